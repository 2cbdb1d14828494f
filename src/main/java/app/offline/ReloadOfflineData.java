/*
 * Coroutine body that reloads the offline-data activity's language lists via refreshList and
 * completes with Unit. invoke always goes through create, so each call runs on a fresh instance.
 */
package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ReloadOfflineData
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final ActivityOfflineData data;

  public ReloadOfflineData(ActivityOfflineData data, Continuation continuation)
  {
    super(2, continuation);
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    // A failed resume value is rethrown here instead of reloading.
    ResultKt.throwOnFailure(result);
    ActivityOfflineData activity = data;
    // Same reload as OfflineDbReadyCallback, but without its log line.
    activity.refreshList();
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((ReloadOfflineData)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    // Callers receive Unit regardless of the body's result.
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation)
  {
    // Only the activity reference is copied.
    return new ReloadOfflineData(data, continuation);
  }
}
