package app.offline;

import android.util.Log;

import com.melvinor.alldict.ActivityOfflineData;

import dispatch.Dispatch;
import function.OneArgFunction;
import lambda.ArityLambda;
import launch.AdListener2;
import unit.UnitValue;

/**
 * Single-argument callback whose action is fixed by which constructor built it.
 */
public final class DownloadLanguageCallback
  extends ArityLambda
  implements OneArgFunction
{
  // 0: a language download succeeded, 1: the other action on the language
  public final int mode;
  public final ActivityOfflineData data;
  public final String language;

  /**
   * The (data, language) argument order selects mode 1, which launches DeleteLanguage.
   */
  public DownloadLanguageCallback(ActivityOfflineData data, String language)
  {
    super(1);
    mode = 1;
    this.data = data;
    this.language = language;
  }

  /**
   * The (language, data) argument order selects mode 0, which launches DownloadSuccessTask.
   */
  public DownloadLanguageCallback(String language, ActivityOfflineData data)
  {
    super(1);
    mode = 0;
    this.language = language;
    this.data = data;
  }

  public final void runAction()
  {
    int action = mode;
    String str = language;
    ActivityOfflineData activity = data;
    switch (action)
    {
    case 0:
      AdListener2.launch(AdListener2.scopeOf(Dispatch.background), new DownloadSuccessTask(activity, str, null));
      Log.d("#ML", "DOWNLOAD SUKSES " + str);
      return;
    default:
      AdListener2.launch(AdListener2.scopeOf(Dispatch.background), new DeleteLanguage(activity, str, null));
      return;
    }
  }

  @Override
  public final Object invoke(Object value)
  {
    UnitValue unit = UnitValue.INSTANCE;
    switch (mode)
    {
    case 0:
      // A non-null argument that is not a Void throws ClassCastException; both modes ignore the
      // value.
      value = (Void)value;
      runAction();
      return unit;
    default:
      value = (Void)value;
      runAction();
      return unit;
    }
  }
}
