// Stand-in for Google Analytics' Tracker: no analytics service here, nothing is sent.
package com.google.android.gms.analytics;

public class Tracker {
}
