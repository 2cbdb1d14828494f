/*
 * View holder for the activity_setup layout. inflate builds the layout without a parent, and the
 * constructor finds each view once by id, so the activity reads fields instead of repeating
 * lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvinor.alldict.R;

/** Views of the setup layout. */
public final class ActivitySetupBinding {
    public final View root;
    public final View btnFrom;
    public final View btnTo;
    public final View btnStart;
    public final TextView txtFrom;
    public final TextView txtTo;
    public final ImageView flagFrom;
    public final ImageView flagTo;
    /**
     * Looked up from the id offlineCheckBox, unlike the snake_case ids used for the other views.
     */
    public final CheckBox offlineCheckBox;

    private ActivitySetupBinding(View root) {
        this.root = root;
        btnFrom = root.findViewById(R.id.btn_from);
        btnTo = root.findViewById(R.id.btn_to);
        btnStart = root.findViewById(R.id.btn_start);
        txtFrom = root.findViewById(R.id.txt_from);
        txtTo = root.findViewById(R.id.txt_to);
        flagFrom = root.findViewById(R.id.flag_from);
        flagTo = root.findViewById(R.id.flag_to);
        offlineCheckBox = root.findViewById(R.id.offlineCheckBox);
    }

    public static ActivitySetupBinding inflate(LayoutInflater inflater) {
        // The root is not attached here; ActivitySetup passes it to setContentView itself.
        return new ActivitySetupBinding(inflater.inflate(R.layout.activity_setup, null, false));
    }
}
