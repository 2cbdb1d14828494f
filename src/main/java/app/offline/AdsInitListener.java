/*
 * Receives the ads SDK's initialization-complete callback and branches on the mode fixed at
 * construction. In both branches only a local variable changes, so nothing outside the listener is
 * affected.
 */
package app.offline;

import com.melvinor.alldict.ActivitySplash;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener
  implements OnInitializationCompleteListener
{
  /**
   * Chosen by the creator; only 0 has its own case.
   */
  public final int mode;

  public AdsInitListener(int mode)
  {
    this.mode = mode;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus status)
  {
    int i = mode;
    switch (i)
    {
    case 0:
      i = ActivitySplash.CLASS_FLAGS;
      break;
    default:
      break;
    }
  }
}
