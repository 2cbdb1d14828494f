/*
 * Runs when the camera screen's text-to-speech engine finishes starting. Status 0 is
 * TextToSpeech.SUCCESS, and the engine's language is then set to US English; any other status is
 * only logged.
 */
package app.offline;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.melvinor.alldict.CameraActivity;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final CameraActivity activity;

    public TtsInitListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        CameraActivity activity = this.activity;
        if (status == 0) {
            Log.d("OnInitListener", "Text to speech engine started successfully.");
            activity.textToSpeech.setLanguage(Locale.US);
        } else {
            Log.d("OnInitListener", "Error starting the text to speech engine.");
        }
    }
}
