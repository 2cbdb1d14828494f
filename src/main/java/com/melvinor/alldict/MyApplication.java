/*
 * Sets up process-wide services when the app starts by initializing the Audience Network and
 * Mobile Ads SDKs and the analytics trackers, and hands callers the app-level tracker through
 * getDefaultTracker.
 */
package com.melvinor.alldict;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication instance;

    /**
     * Delegates to the shared tracker store, so it relies on onCreate having already called
     * AnalyticsTrackers.initialize.
     */
    public synchronized Tracker getDefaultTracker() {
        return AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AudienceNetworkAds.initialize(this);
        AnalyticsTrackers.initialize(this);

        AnalyticsTrackers analytics = AnalyticsTrackers.getInstance();
        // The returned tracker is discarded; the call only requests the app tracker once during
        // startup.
        analytics.get(AnalyticsTrackers.Target.APP);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
}
