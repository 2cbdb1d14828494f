/*
 * Receives the result of an interstitial load for an AdManager. a() logs the error text and clears
 * owner.interstitialAd. b() stores the loaded ad, calls its e() with the owner's activity, and
 * only then attaches a FullScreenAdCallback through c().
 */
package ads2;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager owner;

    public InterstitialLoadCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(LoadAdError loadAdError) {
        String obj = loadAdError.toString();
        if (obj != null) {
            Log.d(this.owner.tag, obj);
        }
        this.owner.interstitialAd = null;
    }

    @Override
    public final void b(Object loaded) {
        InterstitialAd interstitialAd = (InterstitialAd) loaded;
        Log.d(this.owner.tag, "Ad was loaded.");
        this.owner.interstitialAd = interstitialAd;
        interstitialAd.e(this.owner.activity);
        // The field is checked rather than the local, so c() is skipped whenever
        // owner.interstitialAd is null at this point.
        InterstitialAd currentAd = this.owner.interstitialAd;
        if (currentAd != null) {
            currentAd.c(new FullScreenAdCallback(this.owner));
        }
    }
}
