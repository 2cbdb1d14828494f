package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

import continuation.ResultChecks;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import dispatch.TaskScope;
import function.TwoArgFunction;
import unit.UnitValue;

/**
 * Coroutine body that reloads the downloaded and available language lists on the activity.
 */
public final class ReloadOfflineData
  extends SuspendBlock
  implements TwoArgFunction
{
  public final ActivityOfflineData data;

  public ReloadOfflineData(ActivityOfflineData data, ResumeHandle continuation)
  {
    super(continuation);
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultChecks.throwIfFailure(result);
    ActivityOfflineData activity = data;
    // Same two reloads, in the same order, as OfflineDbReadyCallback, but without its log line.
    activity.loadDownloadedLanguages();
    activity.loadAvailableLanguages();
    return UnitValue.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((ReloadOfflineData)create((TaskScope)scope, (ResumeHandle)continuation)).invokeSuspend(UnitValue.INSTANCE);
    return UnitValue.INSTANCE;
  }

  @Override
  public final ResumeHandle create(Object value, ResumeHandle continuation)
  {
    return new ReloadOfflineData(data, continuation);
  }
}
