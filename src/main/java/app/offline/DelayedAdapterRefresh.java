/*
 * Coroutine body that schedules OfflineDataRunnable in mode 1 against the offline-data activity
 * 100 ms later. invoke builds a fresh instance through create and runs its body at once, because
 * the body never suspends.
 */
package app.offline;

import android.os.Handler;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DelayedAdapterRefresh
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final ActivityOfflineData data;

  public DelayedAdapterRefresh(ActivityOfflineData data, Continuation continuation)
  {
    super(2, continuation);
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultKt.throwOnFailure(result);
    // The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
    // that has one. The Boolean from postDelayed becomes the coroutine's result.
    return new Handler().postDelayed(new OfflineDataRunnable(data, 1), 100L);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    return ((DelayedAdapterRefresh)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation continuation)
  {
    // Only the activity reference carries over to the new instance.
    return new DelayedAdapterRefresh(data, continuation);
  }
}
