/*
 * Slider listener for the font-size settings screen. It turns each slider step into a size label
 * and a stored font size, then resizes the sample text from the stored value. The activity's
 * binding and font preferences are the shared state between the slider, the label and the sample.
 */
package app.offline;

import android.widget.TextView;

import com.melvinor.alldict.ActivitySettingsFontSize;
import com.melvinor.alldict.R;
import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class FontSizeChangeListener
  implements Slider.OnChangeListener
{
  public final ActivitySettingsFontSize fontSizeActivity;

  public FontSizeChangeListener(ActivitySettingsFontSize activity)
  {
    fontSizeActivity = activity;
  }

  @Override
  public final void onValueChange(Slider slider, float value, boolean fromUser)
  {
    // fromUser is ignored, so a value set from code is applied the same way as a user drag.
    applyFontSize(slider, value);
  }

  public final void applyFontSize(Object source, float fontSize)
  {
    Slider slider = (Slider)source;
    int i = ActivitySettingsFontSize.CLASS_FLAGS;
    ActivitySettingsFontSize fontSizeActivity = this.fontSizeActivity;
    Intrinsics.checkNotNullParameter(fontSizeActivity, "this$0");
    Intrinsics.checkNotNullParameter(slider, "slider");
    // Slider steps 0..3 map to 14, 16, 18 and 20 sp
    if (fontSize == 0.0F)
    {
      ((TextView)fontSizeActivity.getBinding().sizeLabel).setText(fontSizeActivity.getString(R.string.small));
      fontSizeActivity.getFontPrefs().setFontSize(14.0F);
    }
    else if (fontSize == 1.0F)
    {
      ((TextView)fontSizeActivity.getBinding().sizeLabel).setText(fontSizeActivity.getString(R.string.def));
      fontSizeActivity.getFontPrefs().setFontSize(16.0F);
    }
    else if (fontSize == 2.0F)
    {
      ((TextView)fontSizeActivity.getBinding().sizeLabel).setText(fontSizeActivity.getString(R.string.Bigger));
      fontSizeActivity.getFontPrefs().setFontSize(18.0F);
    }
    else if (fontSize == 3.0F)
    {
      ((TextView)fontSizeActivity.getBinding().sizeLabel).setText(fontSizeActivity.getString(R.string.Biggest));
      fontSizeActivity.getFontPrefs().setFontSize(20.0F);
    }
    // The size is re-read from preferences rather than taken from the branch above. A value
    // outside the four steps, such as 1.5, changes neither label nor preference, and the sample
    // keeps the previously stored size. setTextSize(float) interprets the value in sp.
    float spSize = fontSizeActivity.getFontPrefs().getFontSize();
    ((TextView)fontSizeActivity.getBinding().sampleText).setTextSize(spSize);
  }
}
