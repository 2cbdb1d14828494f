/*
 * Adapts a Kotlin function to a task success callback: every kind passes the task result unchanged
 * to the wrapped function and returns. Only kind 1 first checks that the function is not null; the
 * others call it directly.
 */
package app.offline;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessListener implements OnSuccessListener {
    public final int kind;
    public final Function1 listener;

    public SuccessListener(Function1 listener, int i) {
        this.kind = i;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        Function1 listener = this.listener;
        switch (i) {
            case 0:
                listener.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(listener, "$tmp0");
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
