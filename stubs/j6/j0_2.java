// Stand-in for ML Kit's translator event logger (j6.j0_2, not served): no telemetry here, events are not sent.
package j6;

import com.google.android.gms.internal.mlkit_translate.zzle;
import com.google.android.gms.internal.mlkit_translate.zzne;
import com.google.android.gms.internal.mlkit_translate.zznx;
import com.google.android.gms.internal.mlkit_translate.zzps;
import com.google.android.gms.internal.mlkit_translate.zzpu;

public class j0_2 {
    public final zznx e;

    public j0_2(zzps settingsA, zzpu settingsB, zznx languagePair) {
        this.e = languagePair;
    }

    public void s(zzne event, zzle type) {
    }
}
