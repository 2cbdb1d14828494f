// Stand-in for ML Kit's remote-config fetch (zzqp, not served): no config server here, the fetch completes with no config.
package com.google.android.gms.internal.mlkit_translate;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Date;

public class zzqp implements Runnable {
    private final TaskCompletionSource<Object> source;

    public zzqp(zzqt config, Date date, long period, zzox timer, TaskCompletionSource<Object> source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(null);
    }
}
