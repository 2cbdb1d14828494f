// Stand-in for ML Kit's translator-create event (zzku, not served).
package com.google.android.gms.internal.mlkit_translate;

public class zzku {
    public zzku(zzks builder) {
    }
}
