// Stand-in for ML Kit's task queue (ads.t2_2, not served): j hands the work to the given executor.
package ads;

import java.util.concurrent.Executor;

public class t2_2 {
    public void j(Runnable work, Executor executor) {
        executor.execute(work);
    }
}
