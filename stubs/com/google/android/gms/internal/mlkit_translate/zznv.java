// Stand-in for ML Kit's language-pair builder (zznv, not served): source a, target b.
package com.google.android.gms.internal.mlkit_translate;

public class zznv {
    public String a;
    public String b;
}
