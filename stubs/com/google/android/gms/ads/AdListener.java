// Stand-in for Google Mobile Ads' AdListener: callers override the real names or the obfuscated ones (l = failed, n = loaded).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        l(error);
    }

    public void f() {
    }

    public void h() {
    }

    public void l(LoadAdError error) {
    }

    public void n() {
    }

    public void o() {
    }
}
