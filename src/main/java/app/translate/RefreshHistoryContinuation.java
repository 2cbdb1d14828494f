package app.translate;

import base.UnitValue;
import continuations.Resumable;
import continuations.ResultChecks;
import functions.BinaryFunction;
import suspendable.SuspendBlock;
import tasks.TaskScope;

/**
 * Coroutine body that reloads the bookmark history. It has a single step and never suspends.
 */
public final class RefreshHistoryContinuation extends SuspendBlock implements BinaryFunction {
    public final BookmarkFragment screen;

    public RefreshHistoryContinuation(final BookmarkFragment screen, final Resumable continuation) {
        super(continuation);
        this.screen = screen;
    }

    @Override
    public final Resumable create(final Object o, final Resumable continuation) {
        return new RefreshHistoryContinuation(this.screen, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed result is rethrown before loadHistory runs.
        ResultChecks.throwOnFailure(result);
        this.screen.loadHistory();
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invocation builds a fresh copy bound to the given continuation and runs it at once.
        RefreshHistoryContinuation refreshHistoryContinuation = (RefreshHistoryContinuation) create((TaskScope) o, (Resumable) o2);
        UnitValue unit = UnitValue.INSTANCE;
        refreshHistoryContinuation.invokeSuspend(unit);
        return unit;
    }
}
