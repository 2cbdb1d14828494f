/*
 * Click handler that has ChatFragment speak the current text of one result TextView, after marking
 * which side is speaking.
 */
package app.translate;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ResultClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final TextView textView;
    public final ChatFragment screen;

    public ResultClickListener(final ChatFragment screen, final TextView textView, final int type) {
        this.mode = type;
        this.screen = screen;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        var mode2 = this.mode;
        ChatFragment chatFragment = this.screen;
        TextView textView2 = this.textView;

        switch (mode2) {
            default:
                final var stateNone2 = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // The switch has only a default arm, so every mode runs this code. Only mode 1
                // maps to "LEFT"; mode 0 or 2 gives "RIGHT".
                chatFragment.direction = mode2 == 1 ? "LEFT" : "RIGHT";
                chatFragment.speakText(textView2.getText().toString());
                return;
        }
    }
}
