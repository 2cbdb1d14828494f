/*
 * Coroutine body that asks a ModelManager to download a language model under the given conditions
 * and wires up the outcome. Success goes through a SuccessListener to a MarkDownloadedCallback for
 * text and the activity, and failure goes to a FailureListener. invoke builds a fresh copy through
 * create, carrying all five fields, and runs invokeSuspend once. The coroutine has already
 * completed by the time the database write happens.
 */
package app.offline;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import callbacks.MarkDownloadedCallback;

import com.melvinor.alldict.MainActivity;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import listeners.FailureListener;
import kotlin.jvm.functions.Function2;
import models.ModelDownloadConditions;
import models.ModelManager;
import kotlinx.coroutines.CoroutineScope;
import translate.LanguageModel;

/**
 * Coroutine that submits a lookup and returns without waiting. The result arrives later through
 * task listeners.
 */
public final class ResumeModelDownload extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModelManager client;
    public final LanguageModel source;
    public final ModelDownloadConditions query;
    public final String text;
    public final MainActivity activity;

    public ResumeModelDownload(ModelManager client, LanguageModel source, ModelDownloadConditions query, String str, MainActivity activity, Continuation completion) {
        // The 2 is the arity: a scope and a continuation.
        super(2, completion);
        this.client = client;
        this.source = source;
        this.query = query;
        this.text = str;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The cast to CoroutineScope throws if the first argument is another type. create then
        // discards the scope.
        ResumeModelDownload coroutine = (ResumeModelDownload) create((CoroutineScope) a, (Continuation) b);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResumeModelDownload(this.client, this.source, this.query, this.text, this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object var) {
        // A failure result passed in on resume is rethrown before any download is requested.
        ResultKt.throwOnFailure(var);
        ModelDownloadConditions query = this.query;
        // invokeSuspend never suspends. It returns as soon as the listeners are attached.
        Task result = this.client.download(this.source, query);
        // text becomes the code that MarkDownloadedTask later writes as downloaded, so it must be
        // a language code and not free text.
        MarkDownloadedCallback callback = new MarkDownloadedCallback(this.text, 1, this.activity);
        // Success hands the result to a MarkDownloadedCallback built with the looked-up text and the
        // activity. Failure goes to FailureListener.
        result.addOnSuccessListener(new SuccessListener(callback, 2)).addOnFailureListener(new FailureListener(18));
        return Unit.INSTANCE;
    }
}
