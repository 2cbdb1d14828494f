/*
 * Coroutine body that logs under "#ML" that the database step finished for one language, then has
 * the offline-data activity rebuild its lists through refreshList.
 */
package app.offline;

import android.util.Log;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OfflineDbReadyCallback
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  /**
   * Only used in the log message and copied into each new instance.
   */
  public final String language;
  public final ActivityOfflineData data;

  public OfflineDbReadyCallback(ActivityOfflineData data, String language, Continuation continuation)
  {
    super(2, continuation);
    this.language = language;
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultKt.throwOnFailure(result);
    // The language is appended to the message, so a log line such as "DB SUKSES en" identifies
    // which language completed.
    Log.d("#ML", "DB SUKSES " + language);
    ActivityOfflineData activity = data;
    activity.refreshList();
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((OfflineDbReadyCallback)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    // The body's result is discarded; callers always get Unit.
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation)
  {
    String str = language;
    // Both fields carry over so the new instance logs and refreshes the same things.
    return new OfflineDbReadyCallback(data, str, continuation);
  }
}
