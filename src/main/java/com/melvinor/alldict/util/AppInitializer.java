/*
 * Seeds the ads preferences file with its default mode on the first launch.
 */
package com.melvinor.alldict.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/** Writes the ads defaults on the first start. */
public class AppInitializer {
    private final Activity activity;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        SharedPreferences prefs = activity.getSharedPreferences("ads", Context.MODE_PRIVATE);
        // The contains check keeps any adsMode already stored, so calling this on every start
        // changes nothing after the first time.
        if (!prefs.contains("adsMode")) {
            prefs.edit().putString("adsMode", "1").apply();
        }
    }
}
