/*
 * Routes an AdEvent to the target object according to kind: kind 0 forwards it to an EventSink,
 * kind 1 shows or defers a dialog on a DialogHolder, and any other kind does nothing with the
 * event. The target is cast on every call, so its runtime type must match the kind given to the
 * constructor or a ClassCastException is thrown.
 */
package ads;

import android.app.Activity;

import i4.AdHost;

public final class DispatchListener implements MessageHandler {
    public final int kind;
    public final Object target;

    public DispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // ads.MessageHandler
    public final void handle(AdEvent adEvent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((EventSink) target).receive(adEvent);
                return;
            case 1:
                // A dialog needs an initialized host whose context is an Activity; otherwise the
                // event is neither stored nor shown, and only the message below is passed to
                // a_2.w.
                if (AdHost.isInitialized() && (AdHost.context instanceof Activity)) {
                    // Events flagged "on_resume" are kept until the activity resumes
                    if (adEvent.data.getBoolean("on_resume")) {
                        ((DialogHolder) target).pendingEvent = adEvent;
                        return;
                    } else {
                        ((DialogHolder) target).showDialog(adEvent);
                        return;
                    }
                }
                com.google.android.gms.internal.clearcut.a_2.w(true,
                        ((StringBuilder) com.google.android.gms.internal.clearcut.a_2.m(2,
                        "Missing Activity reference, can't build AlertDialog.").builder).toString(), 0, 0);
                return;
            default:
                ((ResourceHolder) target).getClass();
                return;
        }
    }
}
