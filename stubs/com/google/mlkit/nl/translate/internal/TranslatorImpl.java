// Stand-in for ML Kit's TranslatorImpl (not served): a translator bound to a lifecycle.
package com.google.mlkit.nl.translate.internal;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.tasks.CancellationTokenSource;

import h7.c_2;
import j6.j0_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class TranslatorImpl implements LifecycleObserver {
    public final AtomicReference<TranslateJni> c;
    public final j0_2 d;
    public final Executor e;
    public final CancellationTokenSource f = new CancellationTokenSource();
    public c_2 g;

    public TranslatorImpl(TranslateJni jni, j0_2 logger, Executor executor, k7.r_2 flags) {
        this.c = new AtomicReference<>(jni);
        this.d = logger;
        this.e = executor;
    }
}
