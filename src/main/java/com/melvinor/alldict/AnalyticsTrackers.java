/*
 * Process-wide holder of analytics trackers. initialize creates the single instance once,
 * getInstance hands it out, and get creates one Tracker per Target the first time that target is
 * asked for.
 */
package com.melvinor.alldict;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/** One analytics tracker per target, created on first use. */
public final class AnalyticsTrackers {
    public enum Target { APP }

    private static AnalyticsTrackers instance;
    private final Map<Target, Tracker> trackers = new HashMap<>();

    private AnalyticsTrackers(Context context) {
    }

    /**
     * Later calls are ignored, so only the first caller's context ever reaches the constructor.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AnalyticsTrackers(context);
        }
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            // Calling getInstance before initialize fails here instead of returning null.
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    /**
     * Synchronized, so two threads asking for the same target receive the same Tracker.
     */
    public synchronized Tracker get(Target target) {
        Tracker tracker = trackers.get(target);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(target, tracker);
        }
        return tracker;
    }
}
