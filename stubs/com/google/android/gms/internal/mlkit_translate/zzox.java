// Stand-in for ML Kit's stopwatch (zzox, not served): c() starts it.
package com.google.android.gms.internal.mlkit_translate;

import android.os.SystemClock;

public class zzox {
    private long startedAt;

    public void c() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
