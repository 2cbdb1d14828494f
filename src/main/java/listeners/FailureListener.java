/*
 * Logs a failed Play services task at error level under the "#ML" tag. The exception text is
 * prefixed with the caller's kind, so log lines from callers that share this listener can be told
 * apart.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed model task. kind tells the callers apart (16 download, 17 delete, 18 resumed
 * download, 19 setup download); the row keeps its isDownload value.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.e("#ML", kind + " " + e);
    }
}
