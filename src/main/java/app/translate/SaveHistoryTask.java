/*
 * Coroutine body for TranslateFragment that writes one row to tb_history. The row holds the input
 * text from the shared reference, the fragment's lastText and a label of the current language
 * pair. lastText is read when the body runs, so it must already hold the translation by then.
 */
package app.translate;

import android.content.ContentValues;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class SaveHistoryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslateFragment hostFragment;

    public final Ref.ObjectRef $input;

    public SaveHistoryTask(TranslateFragment fragment, Continuation continuation, Ref.ObjectRef input) {
        super(2, continuation);
        this.hostFragment = fragment;
        this.$input = input;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TranslateFragment d = this.hostFragment;
        StringBuilder sb = new StringBuilder();
        // The label joins the two language names with " - ", so the names "English" and "French"
        // give "English - French".
        sb.append(d.getDbHelper().getLanguageName(d.getUtil().getFromLang()));
        sb.append(" - ");
        sb.append(d.getDbHelper().getLanguageName(d.getUtil().getToLang()));
        String sb2 = sb.toString();
        ContentValues values = new ContentValues();
        values.put("Asal", (String) $input.element);
        values.put("Arti", d.lastText);
        // baca is always stored empty and sts always "0", the same values that TranslateTask
        // writes for a web result.
        values.put("baca", "");
        values.put("lng", sb2);
        values.put("sts", "0");
        d.getDbHelper().openHistoryDatabase().insert("tb_history", null, values);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the body on a fresh copy from create, with Unit as the resumed value, and
        // always returns Unit.
        SaveHistoryTask task = (SaveHistoryTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveHistoryTask(this.hostFragment, continuation, this.$input);
    }
}
