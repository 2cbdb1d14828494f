/*
 * Creates, listens to and loads one interstitial ad, using the ad unit from the string resource
 * mopub_full.
 */
package com.melvinor.alldict.m;

import android.app.Activity;

import com.melvinor.alldict.R;
import com.mopub.mobileads.MoPubInterstitial;

/** Loads the chat screen's interstitial; the screen itself listens for it. */
public class AdLoader {
    private final Activity activity;
    private MoPubInterstitial interstitial;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadAds() {
        interstitial = new MoPubInterstitial(activity, activity.getString(R.string.mopub_full));
        // The activity itself is cast to the listener, so an activity that does not implement
        // InterstitialAdListener causes a ClassCastException. Each call to loadAds replaces the
        // previous interstitial.
        interstitial.setInterstitialAdListener((MoPubInterstitial.InterstitialAdListener) activity);
        interstitial.load();
    }
}
