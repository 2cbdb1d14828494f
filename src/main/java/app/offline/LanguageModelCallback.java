/*
 * Wraps one language action as a one-argument Kotlin function so it can serve as a task callback.
 * Invoking it ignores the argument and calls runAction. runAction passes the activity and the
 * language code to launchMarkLanguageDownloaded or to launchDeleteLanguage, depending on the mode
 * fixed by the constructor.
 */
package app.offline;

import android.util.Log;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Single-argument callback whose action is fixed by which constructor built it.
 */
public final class LanguageModelCallback
  extends Lambda
  implements Function1
{
  // 0: a language download succeeded, 1: the other action on the language
  public final int mode;
  public final ActivityOfflineData data;
  public final String language;

  /**
   * The (data, language) argument order selects mode 1, which launches DeleteLanguage.
   */
  public LanguageModelCallback(ActivityOfflineData data, String language)
  {
    // The 1 is the lambda's arity: one argument.
    super(1);
    mode = 1;
    this.data = data;
    this.language = language;
  }

  /**
   * The (language, data) argument order selects mode 0, which launches markLanguageDownloaded.
   */
  public LanguageModelCallback(String language, ActivityOfflineData data)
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
    // Any mode other than 0 falls to launchDeleteLanguage, so the switch needs no separate case
    // for 1.
    switch (action)
    {
    case 0:
      MarkLanguageDownloadedKt.launchMarkLanguageDownloaded(activity, str);
      // This log line is written as soon as the launch call returns, because
      // launchMarkLanguageDownloaded only starts an IO coroutine. It does not wait for the marking
      // to finish.
      Log.d("#ML", "DOWNLOAD SUKSES " + str);
      return;
    default:
      DeleteLanguageKt.launchDeleteLanguage(activity, str);
      return;
    }
  }

  @Override
  public final Object invoke(Object value)
  {
    Unit unit = Unit.INSTANCE;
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
