// Stand-in for ML Kit's translator log event (zzne, not served): the event a and the language pair b.
package com.google.android.gms.internal.mlkit_translate;

public class zzne {
    public zzku a;
    public zznx b;
}
