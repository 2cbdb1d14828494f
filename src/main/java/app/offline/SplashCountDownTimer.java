/*
 * Countdown timer for the splash screen that ticks once per second. On each tick it shows the
 * activity's countdown value and then decrements it. When time runs out, it cancels the activity's
 * stored timer and opens setup on the first start or the main screen otherwise, clearing the task.
 * The countdown counter and the preferences live on the activity, which this timer only reads and
 * updates.
 */
package app.offline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;


import com.melvinor.alldict.ActivitySetup;
import com.melvinor.alldict.ActivitySplash;
import com.melvinor.alldict.MainActivity;
import com.google.android.gms.internal.measurement.AppSettings;

import databinding.ActivitySplashBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SplashCountDownTimer
  extends CountDownTimer
{
  public final ActivitySplash splash;

  public SplashCountDownTimer(ActivitySplash splash, long millisInFuture)
  {
    // Ticks every 1000 ms, so a 3000 ms duration gives about three onTick calls before onFinish.
    super(millisInFuture, 1000L);
    this.splash = splash;
  }

  @Override
  public final void onFinish()
  {
    ActivitySplash activity = splash;
    CountDownTimer timer = activity.countDownTimer;
    if (timer == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
      throw null;
    }
    // countDownTimer is lateinit on the activity; if it was never assigned, finishing throws here
    // before any navigation.
    timer.cancel();
    AppSettings util = activity.util;
    if (util == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("util");
      throw null;
    }
    // The setup screen is shown only on the first start
    if (((SharedPreferences)util.preferences).getBoolean("firstOpen", true))
    {
      Intent intent = new Intent(activity, ActivitySetup.class);
      // Clearing the task removes the splash screen, so Back cannot return to it.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
    }
    else
    {
      Intent intent = new Intent(activity, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
    }
    Log.d(activity.tag, "Activity On FInish");
  }

  @Override
  public final void onTick(long millisUntilFinished)
  {
    ActivitySplash activity = splash;
    ActivitySplashBinding binding = activity.binding;
    if (binding == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    ((TextView)binding.txtCount).setText("Start in " + activity.countdown);
    activity.countdown -= 1;
  }
}
