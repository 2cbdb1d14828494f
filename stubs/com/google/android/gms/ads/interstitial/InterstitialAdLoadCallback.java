// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: callers override the real names or the obfuscated ones (a = failed, b = loaded).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
        a(error);
    }

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void a(LoadAdError error) {
    }

    public void b(Object ad) {
    }
}
