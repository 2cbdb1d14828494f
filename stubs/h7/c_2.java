// Stand-in for ML Kit's close guard of a translator (h7.c_2, not served); nothing here closes a translator.
package h7;

import com.google.android.gms.internal.ads.d6_2;
import com.google.android.gms.internal.mlkit_common.zzmq;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

public class c_2 {
    public c_2(TranslatorImpl translator, a_2 source, d6_2 closeAction, zzmq logger) {
    }
}
