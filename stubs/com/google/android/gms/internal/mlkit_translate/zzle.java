// Stand-in for ML Kit's event types (zzle, not served).
package com.google.android.gms.internal.mlkit_translate;

public enum zzle {
    ON_DEVICE_TRANSLATOR_CREATE
}
