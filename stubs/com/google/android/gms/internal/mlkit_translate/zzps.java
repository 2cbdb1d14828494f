// Stand-in for ML Kit's logging setting (zzps, not served), a type only here.
package com.google.android.gms.internal.mlkit_translate;

public class zzps {
}
