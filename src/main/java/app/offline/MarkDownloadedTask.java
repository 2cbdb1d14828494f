/*
 * Coroutine body that reads dbHelper from the activity and marks the stored code as downloaded.
 * invoke makes a fresh copy through create with the given completion and runs invokeSuspend once.
 * Because invokeSuspend never suspends, all the work happens on the dispatcher that launched it,
 * which is IO when MarkDownloadedCallback starts it. The activity and the code are carried into
 * every copy, so all copies share the same activity.
 */
package app.offline;

import ads2.LanguageDatabase;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.melvinor.alldict.MainActivity;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that marks a language code as downloaded in the activity's database.
 */
public final class MarkDownloadedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String code;

    public MarkDownloadedTask(MainActivity activity, String code, Continuation completion) {
        // The 2 is the arity: a scope and a continuation.
        super(2, completion);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Each invoke builds a new copy bound to the given completion and runs it directly. The
        // return value is always Unit.
        MarkDownloadedTask coroutine = (MarkDownloadedTask) create((CoroutineScope) a, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not kept. Copies differ only in their completion.
        return new MarkDownloadedTask(this.activity, this.code, completion);
    }

    @Override
    public final Object invokeSuspend(Object var) {
        // A resume carrying a failure is rethrown before the database is touched.
        ResultKt.throwOnFailure(var);
        LanguageDatabase dbHelper = this.activity.dbHelper;
        if (dbHelper != null) {
            String code = this.code;
            // code must not be null. An unset dbHelper throws instead of being skipped.
            Intrinsics.checkNotNullExpressionValue(code, "code");
            dbHelper.markDownloaded(code);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
        // throwUninitializedPropertyAccessException always throws, so this line is never reached.
        // It only ends the method under Java's flow rules.
        throw null;
    }
}
