/*
 * View holder for the splash layout, whose count text, version text and progress bar are found by
 * id once when inflate builds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvinor.alldict.R;

/** Views of the splash layout. */
public final class ActivitySplashBinding {
    public final View root;
    public final TextView txtCount;
    public final TextView txtVer;
    public final ProgressBar progresLoading;

    private ActivitySplashBinding(View root) {
        this.root = root;
        txtCount = root.findViewById(R.id.txt_count);
        txtVer = root.findViewById(R.id.txt_ver);
        progresLoading = root.findViewById(R.id.progres_loading);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // The layout file is splash, not activity_splash. The root is left unattached so the
        // activity can hand it to setContentView.
        return new ActivitySplashBinding(inflater.inflate(R.layout.splash, null, false));
    }
}
