// Stand-in for Google Mobile Ads' LoadAdError: the message of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public String b;

    public LoadAdError(String message) {
        this.b = message;
    }

    public String c() {
        return b;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + b;
    }
}
