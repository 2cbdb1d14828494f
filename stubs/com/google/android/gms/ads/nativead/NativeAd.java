// Stand-in for Google Mobile Ads' NativeAd: no native ad is ever loaded here.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.zzbrk;

public abstract class NativeAd {
    public abstract void a();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(zzbrk ad);
    }
}
