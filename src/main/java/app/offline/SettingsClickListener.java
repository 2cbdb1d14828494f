/*
 * One click listener class serves several settings rows, and the id given at construction picks
 * the action. Ids 0 and 1 open the offline-data and font-size screens, and 2 and 3 open bundled
 * HTML pages in the web screen. Id 4 shows the rate dialog, and any other id shares the app.
 */
package app.offline;

import android.content.Intent;
import android.view.View;

import com.melvinor.alldict.ActivityOfflineData;
import com.melvinor.alldict.ActivitySettings;
import com.melvinor.alldict.ActivitySettingsFontSize;
import com.melvinor.alldict.ActivityWeb;
import com.melvinor.alldict.R;
import com.google.android.gms.internal.measurement.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener
  implements View.OnClickListener
{
  /**
   * Selects the branch in onClick; values outside 0 to 4 all fall to sharing.
   */
  public final int id;
  public final ActivitySettings settings;

  public SettingsClickListener(ActivitySettings settings, int id)
  {
    this.id = id;
    this.settings = settings;
  }

  @Override
  public final void onClick(View view)
  {
    int i = id;
    ActivitySettings activity = settings;
    switch (i)
    {
    case 0:
      i = ActivitySettings.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.startActivity(new Intent(activity, ActivityOfflineData.class));
      return;
    case 1:
      i = ActivitySettings.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.startActivity(new Intent(activity, ActivitySettingsFontSize.class));
      return;
    case 2:
    {
      i = ActivitySettings.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, ActivityWeb.class);
      intent.putExtra("title", activity.getString(R.string.privacy_amp_policy));
      // Loads the page from the app's assets folder rather than the network. The title extra names
      // the page in the web screen.
      intent.putExtra("url", "file:///android_asset/privacy.html");
      activity.startActivity(intent);
      return;
    }
    case 3:
    {
      i = ActivitySettings.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, ActivityWeb.class);
      intent.putExtra("title", activity.getString(R.string.term_amp_conditions));
      intent.putExtra("url", "file:///android_asset/term.html");
      activity.startActivity(intent);
      return;
    }
    case 4:
    {
      i = ActivitySettings.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // util is lateinit on the activity. Clicking before it is set throws instead of showing the
      // dialog.
      AppSettings util = activity.util;
      if (util == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("util");
        throw null;
      }
      util.showRateDialog();
      return;
    }
    // Catches every id not listed, including negatives. A new row given an id without its own case
    // would therefore share the app.
    default:
    {
      i = ActivitySettings.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      AppSettings util = activity.util;
      if (util == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("util");
        throw null;
      }
      util.shareApp();
      return;
    }
    }
  }
}
