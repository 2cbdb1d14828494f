/*
 * Coroutine body for TranslateFragment that sets btnTts's visibility from a shared string flag,
 * read when the body runs rather than when the task is built.
 */
package app.translate;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shows or hides btnTts depending on the shared flag.
 */
public final class ToggleLoadingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with the code that computes the flag; create hands the same reference to each copy.
     */
    public final Ref.ObjectRef $input;

    public final TranslateFragment hostFragment;

    public ToggleLoadingTask(TranslateFragment fragment, Continuation continuation, Ref.ObjectRef input) {
        super(2, continuation);
        this.$input = input;
        this.hostFragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only the exact string "0" hides the button; any other value, such as "1" or null, shows
        // it.
        boolean f = Intrinsics.areEqual($input.element, "0");
        TranslateFragment d = this.hostFragment;
        if (f) {
            int mode = TranslateFragment.MODE_DEFAULT;
            // 8 is View.GONE, so the hidden button also gives up its layout space; the 0 below is
            // View.VISIBLE.
            d.getBinding().btnTts.setVisibility(8);
        } else {
            int mode = TranslateFragment.MODE_DEFAULT;
            d.getBinding().btnTts.setVisibility(0);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a copy through create and runs it at once, so the button has changed by the
        // time invoke returns.
        ToggleLoadingTask task = (ToggleLoadingTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Ref.ObjectRef input = this.$input;
        return new ToggleLoadingTask(this.hostFragment, continuation, input);
    }
}
