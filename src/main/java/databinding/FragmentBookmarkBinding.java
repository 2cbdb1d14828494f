/*
 * Holder for the views of the bookmark screen. Unlike the inflate-based bindings, its public
 * constructor takes views that were already found and stores them unchanged, null values included.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the fragment_bookmark layout; BookmarkFragment looks them up and builds this. */
public final class FragmentBookmarkBinding {
    public final RelativeLayout root;
    public final FrameLayout adFrame;
    public final RelativeLayout adsPalce;
    public final LinearLayout iklan;
    public final RelativeLayout layoutEmpty;
    public final RecyclerView listHistory;
    /**
     * A binding of its own for the included offline card, not a plain view, so its button is
     * reached through txtOffline.btnAdsDownload.
     */
    public final OfflineBinding txtOffline;

    public FragmentBookmarkBinding(RelativeLayout root, FrameLayout adFrame, RelativeLayout adsPalce, LinearLayout iklan,
            RelativeLayout layoutEmpty, RecyclerView listHistory, OfflineBinding txtOffline) {
        this.root = root;
        this.adFrame = adFrame;
        this.adsPalce = adsPalce;
        this.iklan = iklan;
        this.layoutEmpty = layoutEmpty;
        this.listHistory = listHistory;
        this.txtOffline = txtOffline;
    }
}
