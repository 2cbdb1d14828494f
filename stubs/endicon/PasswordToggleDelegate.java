// Stand-in for Material's password-toggle end icon of a TextInputLayout: the icon is checked while the password is shown.
package endicon;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText textField;
    public View icon;

    public void refreshIcon() {
        icon.setActivated(!(textField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
