package app.offline;

import async.SuspendTask;

import callbacks.CallbackHolder;

import com.melvinor.alldict.MainActivity;
import com.google.android.gms.tasks.Task;

import core.NoValue;
import coroutine.ResultChecks;
import coroutine.Resumable;
import failure.FailureHandler;
import functions.BinaryFunction;
import query.Query;
import query.QueryClient;
import scope.TaskScope;
import source.QuerySource;

/**
 * Coroutine that submits a lookup and returns without waiting. The result arrives later through
 * task listeners.
 */
public final class LookupCoroutine extends SuspendTask implements BinaryFunction {
    public final QueryClient client;
    public final QuerySource source;
    public final Query query;
    public final String text;
    public final MainActivity activity;

    public LookupCoroutine(QueryClient client, QuerySource source, Query query, String str, MainActivity activity, Resumable completion) {
        super(completion);
        this.client = client;
        this.source = source;
        this.query = query;
        this.text = str;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        LookupCoroutine coroutine = (LookupCoroutine) create((TaskScope) a, (Resumable) b);
        NoValue unit = NoValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        return new LookupCoroutine(this.client, this.source, this.query, this.text, this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object var) {
        ResultChecks.throwIfFailure(var);
        Query query = this.query;
        // invokeSuspend never suspends. It returns as soon as the listeners are attached.
        Task result = this.client.submit(this.source, query);
        CallbackHolder callback = new CallbackHolder(this.text, 1, this.activity);
        // Success hands the result to a CallbackHolder built with the looked-up text and the
        // activity. Failure goes to FailureHandler.
        result.addOnSuccessListener(new SuccessListener(callback, 2)).addOnFailureListener(new FailureHandler(18));
        return NoValue.INSTANCE;
    }
}
