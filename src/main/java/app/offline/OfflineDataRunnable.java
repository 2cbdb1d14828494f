/*
 * Runnable that refreshes the offline data screen by updating its status and then its list, in
 * that order. Every kind runs the same two calls; only kind 0 checks the activity for null first,
 * throwing if it is.
 */
package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineDataRunnable implements Runnable {
    public final int kind;
    public final ActivityOfflineData activity;

    public OfflineDataRunnable(ActivityOfflineData activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ActivityOfflineData activity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.updateStatus();
                activity.refreshList();
                return;
            default:
                activity.updateStatus();
                activity.refreshList();
                return;
        }
    }
}
