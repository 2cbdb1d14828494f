// Stand-in for Material's clear-text end icon of a TextInputLayout: the icon shows only while the field holds text.
package endicon;

import android.view.View;
import android.widget.EditText;

public class ClearTextDelegate {
    public EditText editText;
    public View icon;

    public void refreshIcon() {
        icon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
