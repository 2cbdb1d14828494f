/*
 * Handles ChatFragment button clicks, and mode selects the action. Modes 0 and 1 open
 * ActivityChoseLang through pickLanguageLauncher to choose the source or target language. Mode 2
 * swaps the two languages held by the fragment's util and refreshes both labels. Mode 3 and the
 * default start speech recognition in the source or target language and record the side in
 * direction. ParseResultContinuation later reads direction to place the translated chat bubble.
 */
package app.translate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melvinor.alldict.ActivityChoseLang;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements android.view.View.OnClickListener {
    public final ChatFragment screen;
    public final int mode;

    public LanguageClickListener(final ChatFragment screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(final View view) {
        final var mode = this.mode;
        final var screen = this.screen;
        switch (mode) {
            case 0: {
                final var stateNone = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // The picker's result comes back through pickLanguageLauncher's callback, not
                // through this listener.
                final Intent intent = new Intent(screen.requireActivity(), ActivityChoseLang.class);
                // Both language pickers use pickLanguageLauncher; only the "data" extra, "from" or "to",
                // differs.
                intent.putExtra("data", "from");
                screen.pickLanguageLauncher.launch(intent);
                return;
            }
            case 1: {
                final var stateNone = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                final Intent intent = new Intent(screen.requireActivity(), ActivityChoseLang.class);
                intent.putExtra("data", "to");
                screen.pickLanguageLauncher.launch(intent);
                return;
            }
            case 2: {
                final var stateNone = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Swap source and target languages
                final var fromLang = screen.getUtil().getFromLang();
                final var toLang = screen.getUtil().getToLang();
                screen.getUtil().setToLang(fromLang);
                screen.getUtil().setFromLang(toLang);
                screen.updateRightLanguage();
                screen.updateLeftLanguage();
                return;
            }
            case 3: {
                final var stateNone = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Free-form speech input in the source language from util.getFromLang().
                final var intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", screen.getUtil().getFromLang());
                try {
                    // Without a speech activity on the device, launch throws
                    // ActivityNotFoundException, which is shown as a short toast (duration 0 is
                    // LENGTH_SHORT).
                    screen.leftSpeechLauncher.launch(intent);
                }
                catch (final ActivityNotFoundException ex) {
                    Toast.makeText(screen.requireActivity(), ex.toString(), 0).show();
                }
                // Set after launch returns, which is still before the recognizer's result can be
                // delivered. It is also set when the launch failed.
                screen.direction = "LEFT";
                return;
            }
            default: {
                final var stateNone = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                final var intent2 = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent2.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                // Right side: listens in util.getToLang() and reports to rightSpeechLauncher. Any mode other
                // than 0 to 3 lands here.
                intent2.putExtra("android.speech.extra.LANGUAGE", screen.getUtil().getToLang());
                try {
                    screen.rightSpeechLauncher.launch(intent2);
                }
                catch (final ActivityNotFoundException ex2) {
                    Toast.makeText(screen.requireActivity(), ex2.toString(), 0).show();
                }
                // Same as the left side: a failed launch still switches direction to RIGHT.
                screen.direction = "RIGHT";
                return;
            }
        }
    }
}
