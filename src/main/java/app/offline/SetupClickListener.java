/*
 * Click listener for the first-run setup screen, with the id selecting the action. Ids 0 and 1
 * launch the language chooser through the activity's result launcher, tagged "from" or "to", so
 * the picked language returns to setup. Any other id finishes setup: it optionally downloads both
 * language models, opens the main screen, and records that the first start is done.
 */
package app.offline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.melvinor.alldict.ActivityChoseLang;
import com.melvinor.alldict.ActivitySetup;
import com.melvinor.alldict.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SetupClickListener
  implements View.OnClickListener
{
  public final int id;
  public final ActivitySetup setup;

  public SetupClickListener(ActivitySetup setup, int id)
  {
    this.id = id;
    this.setup = setup;
  }

  @Override
  public final void onClick(View view)
  {
    int i = id;
    ActivitySetup activity = setup;
    switch (i)
    {
    case 0:
    {
      i = ActivitySetup.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, ActivityChoseLang.class);
      // The "data" extra tells the chooser which side of the language pair is being picked.
      intent.putExtra("data", "from");
      activity.chooseLangLauncher.launch(intent);
      return;
    }
    case 1:
    {
      i = ActivitySetup.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, ActivityChoseLang.class);
      intent.putExtra("data", "to");
      activity.chooseLangLauncher.launch(intent);
      return;
    }
    default:
    {
      i = ActivitySetup.CLASS_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (((CheckBox)activity.getBinding().offlineCheckBox).isChecked())
      {
        // Models for both the source and the target language are requested only when the offline
        // box is ticked. Otherwise translation needs no local models at this point.
        activity.getModelDownloader().download(activity.getUtil().getFromLang());
        activity.getModelDownloader().download(activity.getUtil().getToLang());
      }
      Intent intent = new Intent(activity, MainActivity.class);
      // Clearing the task removes setup from the back stack, so Back from the main screen leaves
      // the app.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
      SharedPreferences.Editor editor = ((SharedPreferences)activity.getUtil().preferences).edit();
      // With firstOpen false, the splash timer sends later starts straight to MainActivity. apply
      // writes to disk asynchronously.
      editor.putBoolean("firstOpen", false);
      editor.apply();
      return;
    }
    }
  }
}
