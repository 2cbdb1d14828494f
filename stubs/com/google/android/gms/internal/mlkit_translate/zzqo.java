// Stand-in for ML Kit's remote-config apply step (zzqo, not served): there is no config to apply.
package com.google.android.gms.internal.mlkit_translate;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class zzqo implements SuccessContinuation<Object, Void> {
    public zzqo(zzqt config) {
    }

    @Override
    public Task<Void> then(Object fetched) {
        return Tasks.forResult(null);
    }
}
