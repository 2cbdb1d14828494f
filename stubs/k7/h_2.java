// Stand-in for ML Kit's translate-call logger (k7.h_2, not served): no telemetry here, a finished call is not recorded.
package k7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

public class h_2 implements OnCompleteListener<Object> {
    public h_2(TranslatorImpl translator, String text, boolean firstCall, long startedAt) {
    }

    @Override
    public void onComplete(Task<Object> task) {
    }
}
