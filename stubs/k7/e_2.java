// Stand-in for ML Kit's remote-config holder (k7.e_2, not served).
package k7;

import com.google.android.gms.internal.mlkit_translate.zzqt;

public class e_2 {
    public final zzqt a = new zzqt();
}
