// Stand-in for ML Kit's translator close action (d6_2, R8-merged into this package; not served), a type only here.
package com.google.android.gms.internal.ads;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

public class d6_2 {
    public d6_2(TranslatorImpl translator, int kind) {
    }
}
