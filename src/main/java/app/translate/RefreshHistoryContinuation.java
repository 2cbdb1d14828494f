/*
 * Coroutine body that reloads BookmarkFragment's history list. create copies the fragment
 * reference into a new instance bound to the given continuation. invoke creates one and calls
 * invokeSuspend with Unit directly, so loadHistory runs within invoke with no suspension.
 */
package app.translate;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshHistoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkFragment screen;

    public RefreshHistoryContinuation(final BookmarkFragment screen, final Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new RefreshHistoryContinuation(this.screen, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed result is rethrown before loadHistory is called.
        ResultKt.throwOnFailure(result);
        this.screen.loadHistory();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        RefreshHistoryContinuation refreshHistoryContinuation = (RefreshHistoryContinuation) create((CoroutineScope) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        refreshHistoryContinuation.invokeSuspend(unit);
        return unit;
    }
}
