package app.offline;

import android.util.Log;

import com.melvinor.alldict.ActivityOfflineData;

import continuation.ResultChecks;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import dispatch.TaskScope;
import function.TwoArgFunction;
import unit.UnitValue;

/**
 * Runs once the offline database for one language is ready, then reloads the downloaded and
 * available language lists on the activity.
 */
public final class OfflineDbReadyCallback
  extends SuspendBlock
  implements TwoArgFunction
{
  public final String language;
  public final ActivityOfflineData data;

  public OfflineDbReadyCallback(ActivityOfflineData data, String language, ResumeHandle continuation)
  {
    super(continuation);
    this.language = language;
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultChecks.throwIfFailure(result);
    Log.d("#ML", "DB SUKSES " + language);
    ActivityOfflineData activity = data;
    activity.loadDownloadedLanguages();
    activity.loadAvailableLanguages();
    return UnitValue.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((OfflineDbReadyCallback)create((TaskScope)scope, (ResumeHandle)continuation)).invokeSuspend(UnitValue.INSTANCE);
    return UnitValue.INSTANCE;
  }

  @Override
  public final ResumeHandle create(Object value, ResumeHandle continuation)
  {
    String str = language;
    // The new instance keeps the same language and activity; only the continuation differs.
    return new OfflineDbReadyCallback(data, str, continuation);
  }
}
