package app.offline;

import android.os.Handler;

import com.melvinor.alldict.ActivityOfflineData;

import continuation.ResultChecks;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import dispatch.TaskScope;
import function.TwoArgFunction;
import unit.UnitValue;

/**
 * Coroutine body that schedules the activity runnable 100 ms later instead of running it at once.
 */
public final class DelayedAdapterRefresh
  extends SuspendBlock
  implements TwoArgFunction
{
  public final ActivityOfflineData data;

  public DelayedAdapterRefresh(ActivityOfflineData data, ResumeHandle continuation)
  {
    super(continuation);
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultChecks.throwIfFailure(result);
    // new Handler() binds to the calling thread's Looper, so the caller needs one; the boolean
    // from postDelayed becomes the result.
    return new Handler().postDelayed(new OfflineDataRunnable(data, 1), 100L);
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    return ((DelayedAdapterRefresh)create((TaskScope)scope, (ResumeHandle)continuation)).invokeSuspend(UnitValue.INSTANCE);
  }

  @Override
  public final ResumeHandle create(Object value, ResumeHandle continuation)
  {
    return new DelayedAdapterRefresh(data, continuation);
  }
}
