// Stand-in for ML Kit's language pair (zznx, not served).
package com.google.android.gms.internal.mlkit_translate;

public class zznx {
    private final String source;
    private final String target;

    public zznx(zznv builder) {
        this.source = builder.a;
        this.target = builder.b;
    }
}
