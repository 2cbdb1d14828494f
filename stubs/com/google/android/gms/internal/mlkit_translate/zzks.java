// Stand-in for ML Kit's event builder (zzks, not served), a type only here.
package com.google.android.gms.internal.mlkit_translate;

public class zzks {
}
