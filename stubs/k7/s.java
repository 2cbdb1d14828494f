// Stand-in for ML Kit's translator settings (k7.s, not served): the two logging settings a and b.
package k7;

import com.google.android.gms.internal.mlkit_translate.zzps;
import com.google.android.gms.internal.mlkit_translate.zzpu;

public class s {
    public final zzps a = new zzps();
    public final zzpu b = new zzpu();
}
