// Stand-in for ML Kit's cancellable executor (e.r0_2, not served): runs work on the translator's executor unless cancelled.
package e;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public class r0_2 implements Executor {
    private final Executor executor;
    private final CancellationToken token;
    private final CancellationTokenSource innerSource;

    public r0_2(Executor executor, CancellationToken token, CancellationTokenSource innerSource, TaskCompletionSource<?> source) {
        this.executor = executor;
        this.token = token;
        this.innerSource = innerSource;
    }

    @Override
    public void execute(Runnable work) {
        if (token.isCancellationRequested()) {
            innerSource.cancel();
        } else {
            executor.execute(work);
        }
    }
}
