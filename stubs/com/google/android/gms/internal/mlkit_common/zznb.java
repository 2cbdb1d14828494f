// Stand-in for ML Kit's common logger factory (zznb, not served).
package com.google.android.gms.internal.mlkit_common;

public class zznb {
    public static zzmq a() {
        return new zzmq();
    }
}
