/*
 * Receives activity results for ChatFragment and picks its reaction by mode. Mode 0 refreshes both
 * language labels after a successful language pick. Mode 1 and every other mode take the first
 * speech-recognition match, store it in the fragment's sourceText and start a translation.
 * Failures on the speech paths are logged under the fragment's TAG and do not propagate.
 */
package app.translate;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultListener implements ActivityResultCallback<ActivityResult> {

    public final int mode;
    public final ChatFragment screen;

    public ActivityResultListener(ChatFragment screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onActivityResult(final ActivityResult o) {
        final var screen = this.screen;
        int mode = this.mode;
        switch (mode) {
            case 0:
                final ActivityResult languageResult = (ActivityResult) o;
                final var stateNone = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // -1 is Activity.RESULT_OK, so a cancelled pick leaves the labels as they are.
                if (languageResult.getResultCode() == -1) {
                    screen.updateLeftLanguage();
                    screen.updateRightLanguage();
                }
                return ;
            case 1:
                final ActivityResult firstSpeechResult = (ActivityResult) o;
                final var stateNone1 = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                try {
                    if (firstSpeechResult.getResultCode() == -1) {
                        final var data2 = firstSpeechResult.getData();
                        if (data2 != null) {
                            // Matches arrive as a list under the recognizer's results key, best
                            // match first. A missing or empty list throws inside the try, so it is
                            // only logged and no translation starts.
                            final var teks = data2.getStringArrayListExtra("android.speech.extra.RESULTS");
                            Intrinsics.checkNotNull(teks);
                            final Object value = teks.get(0);
                            Intrinsics.checkNotNullExpressionValue(value, "teks!![0]");
                            screen.sourceText = (String)value;
                            screen.launchTranslate();
                            return ;
                        }
                    }
                }
                catch (final Exception cause) {
                    Log.e(screen.TAG, "#SPEAK " + cause);
                }
                // Reached when the result is not OK or carries no data intent; nothing is
                // translated.
                return ;
            // Same steps as mode 1. Which chat side the text belongs to is not decided here but by
            // the fragment's direction field, which LanguageClickListener sets when it launches
            // recognition.
            default:
                final ActivityResult secondSpeechResult = (ActivityResult) o;
                final var stateNone2 = ChatFragment.STATE_NONE;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                try {
                    if (secondSpeechResult.getResultCode() == -1) {
                        final var data = secondSpeechResult.getData();
                        if (data != null) {
                            final var teks2 = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                            Intrinsics.checkNotNull(teks2);
                            final Object value2 = teks2.get(0);
                            Intrinsics.checkNotNullExpressionValue(value2, "teks!![0]");
                            screen.sourceText = (String)value2;
                            screen.launchTranslate();

                        }
                    }
                }
                catch (final Exception cause2) {
                    Log.e(screen.TAG, "#SPEAK " + cause2);
                }

        }
    }
}
