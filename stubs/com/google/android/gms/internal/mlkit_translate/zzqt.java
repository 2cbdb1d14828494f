// Stand-in for ML Kit's remote config (zzqt, not served): no config server here; c is the executor config work runs on.
package com.google.android.gms.internal.mlkit_translate;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public class zzqt {
    public static long m;
    public final Executor c = ForkJoinPool.commonPool();
}
