/*
 * Coroutine body that asks the model manager to download one language model under the given
 * conditions. Success is routed to a SuccessListener in mode 0 that wraps a LanguageModelCallback
 * for the language and activity. Failure goes to a FailureListener.
 */
package app.offline;

import com.melvinor.alldict.ActivityOfflineData;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import listeners.FailureListener;
import models.ModelDownloadConditions;
import models.ModelManager;
import translate.LanguageModel;
import kotlin.Unit;

public final class StartLanguageDownload
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final ModelManager client;
  public final LanguageModel request;
  public final ModelDownloadConditions options;
  public final String language;
  public final ActivityOfflineData data;

  public StartLanguageDownload(ModelManager client, LanguageModel request, ModelDownloadConditions options, String language, ActivityOfflineData data, Continuation continuation)
  {
    super(2, continuation);
    this.client = client;
    this.request = request;
    this.options = options;
    this.language = language;
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultKt.throwOnFailure(result);
    ModelDownloadConditions conditions = options;
    // download returns a Task immediately, so the body returns Unit long before the download
    // finishes. The listeners below carry the outcome.
    Task task = client.download(request, conditions);
    // The (language, data) constructor selects mode 0, so a successful download launches
    // markLanguageDownloaded.
    LanguageModelCallback callback = new LanguageModelCallback(language, data);
    // The failure listener is attached to the Task returned by addOnSuccessListener, so both
    // listeners watch the same download.
    task.addOnSuccessListener(new SuccessListener(callback, 0)).addOnFailureListener(new FailureListener(16));
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((StartLanguageDownload)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    // Callers always get Unit.
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation)
  {
    // All five captured values carry over, so a re-created instance starts the same download.
    return new StartLanguageDownload(client, request, options, language, data, continuation);
  }
}
