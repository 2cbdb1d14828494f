/*
 * Logs each of the five callback methods under the owner's tag. b() and c(), whose messages report
 * dismissal and failure to show, also set owner.interstitialAd to null so the finished ad is no
 * longer held by the AdManager.
 */
package ads2;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdManager owner;

    public FullScreenAdCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        Log.d(this.owner.tag, "Ad was clicked.");
    }

    @Override
    public final void b() {
        Log.d(this.owner.tag, "Ad dismissed fullscreen content.");
        this.owner.interstitialAd = null;
    }

    @Override
    public final void c(AdError adError) {
        Log.e(this.owner.tag, "Ad failed to show fullscreen content.");
        this.owner.interstitialAd = null;
    }

    @Override
    public final void d() {
        Log.d(this.owner.tag, "Ad recorded an impression.");
    }

    @Override
    public final void e() {
        Log.d(this.owner.tag, "Ad showed fullscreen content.");
    }
}
