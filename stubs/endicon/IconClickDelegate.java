// Stand-in for Material's dropdown-menu end icon of a TextInputLayout: a click opens or closes the dropdown.
package endicon;

import android.widget.AutoCompleteTextView;

public class IconClickDelegate {
    public AutoCompleteTextView dropdown;

    public void onIconClicked() {
        if (dropdown.isPopupShowing()) {
            dropdown.dismissDropDown();
        } else {
            dropdown.showDropDown();
        }
    }
}
