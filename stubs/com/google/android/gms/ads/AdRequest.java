// Stand-in for Google Mobile Ads' AdRequest: an empty request, there is no ad server to send it to.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The builder is ignored, so no targeting or extras are carried, unlike the library's
     * AdRequest.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
