/*
 * Reads and writes the private ads SharedPreferences file that AppInitializer fills on the first
 * start.
 */
package com.melvinor.alldict.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** The splash's stored app state and ads mode: "0" no ads, "1" interstitial. */
public class AdSettings {
    private final SharedPreferences prefs;

    public AdSettings(Activity activity) {
        prefs = activity.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public void setAppState(String state) {
        prefs.edit().putString("appState", state).apply();
    }

    public String getAdsMode() {
        // Falls back to "1", the same value AppInitializer writes, so a missing key and a fresh
        // install read alike.
        return prefs.getString("adsMode", "1");
    }
}
