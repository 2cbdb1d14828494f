package app.translate;

import android.util.Log;

import coroutines.AdListener2;
import runtime.AdHost;
import tasks.DispatcherProvider;

/**
 * Handles activity results for ChatFragment. Mode 0 is the language picker; mode 1 and every other
 * mode handle speech recognition.
 */
public final class ActivityResultListener implements androidx.activity.result.c_2 {

    public final int mode;
    public final ChatFragment screen;

    public ActivityResultListener(ChatFragment screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void a(final Object o) {
        final var screen = this.screen;
        int mode = this.mode;
        switch (mode) {
            case 0:
                final androidx.activity.result.b_2 languageResult = (androidx.activity.result.b_2) o;
                final var stateNone = ChatFragment.STATE_NONE;
                AdHost.checkParameter(screen, "this$0");
                // -1 is Activity.RESULT_OK. A cancelled pick leaves both language labels
                // unchanged.
                if (languageResult.c == -1) {
                    screen.updateLeftLanguage();
                    screen.updateRightLanguage();
                }
                return ;
            case 1:
                final androidx.activity.result.b_2 firstSpeechResult = (androidx.activity.result.b_2) o;
                final var stateNone1 = ChatFragment.STATE_NONE;
                AdHost.checkParameter(screen, "this$0");
                try {
                    if (firstSpeechResult.c == -1) {
                        final var data2 = firstSpeechResult.d;
                        if (data2 != null) {
                            // Only the first, highest-ranked recognition result is used. A missing
                            // or empty list throws and is only logged.
                            final var teks = data2.getStringArrayListExtra("android.speech.extra.RESULTS");
                            AdHost.checkNotNull(teks);
                            final Object value = teks.get(0);
                            AdHost.checkExpressionValue(value, "teks!![0]");
                            screen.sourceText = (String)value;
                            // Translation runs on the background dispatcher. The direction set
                            // when recognition was launched decides which side shows the result.
                            AdListener2.launch(AdListener2.createScope(DispatcherProvider.background), new TranslateFetchCoroutine(screen, null));
                            return ;
                        }
                    }
                }
                catch (final Exception cause) {
                    Log.e(screen.tag, "#SPEAK " + cause);
                }
                return ;
            default:
                // Same handling as mode 1, used for the other recognition launcher.
                final androidx.activity.result.b_2 secondSpeechResult = (androidx.activity.result.b_2) o;
                final var stateNone2 = ChatFragment.STATE_NONE;
                AdHost.checkParameter(screen, "this$0");
                try {
                    if (secondSpeechResult.c == -1) {
                        final var data = secondSpeechResult.d;
                        if (data != null) {
                            final var teks2 = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                            AdHost.checkNotNull(teks2);
                            final Object value2 = teks2.get(0);
                            AdHost.checkExpressionValue(value2, "teks!![0]");
                            screen.sourceText = (String)value2;
                            AdListener2.launch(AdListener2.createScope(DispatcherProvider.background), new TranslateFetchCoroutine(screen, null));

                        }
                    }
                }
                catch (final Exception cause2) {
                    Log.e(screen.tag, "#SPEAK " + cause2);
                }

        }
    }
}
