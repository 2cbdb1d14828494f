/*
 * Runnable that scrolls ChatFragment's scroolChat view all the way to its bottom.
 */
package app.translate;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToEndRunnable implements Runnable {
    public final int mode;
    public final ChatFragment screen;
    public ScrollToEndRunnable(final ChatFragment screen, final int type) {
        this.mode = type;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // mode is ignored: every value runs the single default arm.
        int type = mode;
        switch (type) {
            default:
                final var stateNone = ChatFragment.STATE_NONE;
                final var screen = this.screen;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // 130 is View.FOCUS_DOWN
                screen.getBinding().scroolChat.fullScroll(130);
                return;
        }
    }
}
