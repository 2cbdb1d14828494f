/*
 * Listens to the native-ad request started by BannerAdListener. l() logs the error's b field with
 * an "ADMOB NATIVE" prefix. n() logs and hides the container, which BannerAdListener supplies as
 * its txt_offline view.
 */
package ads2;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.card.MaterialCardView;

public final class NativeAdListener extends AdListener {
    public final int variant;
    public final ViewGroup container;

    public NativeAdListener(ViewGroup container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    @Override
    public final void l(LoadAdError loadAdError) {
        String str = loadAdError.b;
        switch (this.variant) {
            case 0:
                Log.d("#ADMOB", "ADMOB NATIVE " + str);
                return;
            default:
                Log.d("#ADMOB", "ADMOB NATIVE " + str);
                return;
        }
    }

    @Override
    public final void n() {
        // Variant 0 expects a MaterialCardView container and any other value expects a
        // RelativeLayout, and the cast throws ClassCastException on a mismatch. setVisibility(8)
        // is View.GONE.
        switch (this.variant) {
            case 0:
                Log.d("#ADMOB", "ADMOB NATIVE LOADED");
                ((MaterialCardView) this.container).setVisibility(8);
                return;
            default:
                Log.d("#ADMOB", "ADMOB NATIVE LOADED");
                ((RelativeLayout) this.container).setVisibility(8);
                return;
        }
    }
}
