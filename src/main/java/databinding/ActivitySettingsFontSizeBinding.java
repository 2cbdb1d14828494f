/*
 * View holder for activity_settings_font_size. inflate builds the layout, and the constructor
 * looks up the toolbar, slider, size label and sample text by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.slider.Slider;
import com.melvinor.alldict.R;

/** Views of the font size layout. */
public final class ActivitySettingsFontSizeBinding {
    public final View root;
    public final Toolbar toolbar;
    public final Slider slider;
    public final TextView sizeLabel;
    public final TextView sampleText;

    private ActivitySettingsFontSizeBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        slider = root.findViewById(R.id.slider);
        sizeLabel = root.findViewById(R.id.size_label);
        sampleText = root.findViewById(R.id.sample_text);
    }

    public static ActivitySettingsFontSizeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached, because the activity passes root to
        // setContentView itself. A missing id leaves its field null, since findViewById returns
        // null.
        return new ActivitySettingsFontSizeBinding(inflater.inflate(R.layout.activity_settings_font_size, null, false));
    }
}
