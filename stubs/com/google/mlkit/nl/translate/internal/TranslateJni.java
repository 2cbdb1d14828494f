// Stand-in for ML Kit's TranslateJni (not served): the native translator of one language pair.
package com.google.mlkit.nl.translate.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ads.t2_2;

public class TranslateJni {
    public final t2_2 a = new t2_2();
    public final AtomicInteger b = new AtomicInteger();
    public final AtomicBoolean c = new AtomicBoolean();
    public final String source;
    public final String target;

    public TranslateJni(String source, String target) {
        this.source = source;
        this.target = target;
    }
}
