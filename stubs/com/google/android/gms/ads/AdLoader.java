// Stand-in for Google Mobile Ads' AdLoader: no ad server here, every native ad load fails through its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() ->
                adListener.onAdFailedToLoad(new LoadAdError("No ad for native unit " + adUnitId + ": no ad server")));
    }

    public static class Builder {
        private final String adUnitId;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * The native-ad listener is dropped here, while the library's builder hands each loaded
         * native ad to it.
         */
        public Builder b(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder c(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader a() {
            return new AdLoader(adUnitId, adListener);
        }
    }
}
