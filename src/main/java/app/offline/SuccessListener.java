package app.offline;

import com.google.android.gms.tasks.OnSuccessListener;

import functions.UnaryFunction;
import runtime.AdHost;

/**
 * Passes the task's result straight to the wrapped function. Every kind makes the same call, and
 * only kind 1 first checks that the listener is present.
 */
public final class SuccessListener implements OnSuccessListener {
    public final int kind;
    public final UnaryFunction listener;

    public SuccessListener(UnaryFunction listener, int i) {
        this.kind = i;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        UnaryFunction listener = this.listener;
        switch (i) {
            case 0:
                listener.invoke(obj);
                return;
            case 1:
                AdHost.checkParameterNotNull(listener, "$tmp0");
                listener.invoke(obj);
                return;
            case 2:
                listener.invoke(obj);
                return;
            default:
                listener.invoke(obj);
                return;
        }
    }
}
