/*
 * Wraps an already inflated offline card and its btn_ads_download button.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvinor.alldict.R;

/** Views of the offline layout (the house-ad card included as txt_offline). */
public final class OfflineBinding {
    public final RelativeLayout root;
    public final RelativeLayout btnAdsDownload;

    private OfflineBinding(RelativeLayout root, RelativeLayout btnAdsDownload) {
        this.root = root;
        this.btnAdsDownload = btnAdsDownload;
    }

    public static OfflineBinding bind(View view) {
        // The view must be a RelativeLayout, or the cast throws ClassCastException. A missing
        // button id leaves btnAdsDownload null.
        return new OfflineBinding((RelativeLayout) view, view.findViewById(R.id.btn_ads_download));
    }
}
