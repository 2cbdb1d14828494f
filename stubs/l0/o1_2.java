// Stand-in for ML Kit's queued translate work (l0.o1_2, not served): runs the call and completes the task with its result or failure.
package l0;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.util.concurrent.Callable;

public class o1_2 implements Runnable {
    private final Callable<?> call;
    private final TaskCompletionSource<Object> source;

    public o1_2(TranslateJni jni, CancellationToken token, CancellationTokenSource innerSource, Callable<?> call,
            TaskCompletionSource<Object> source, int kind, int flags) {
        this.call = call;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.trySetResult(call.call());
        } catch (Exception e) {
            source.trySetException(e);
        }
    }
}
