// Stand-in for ML Kit's on-device translate call (a3.b_2, not served): needs both models on the device, then renders "(target) input".
package a3;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.util.concurrent.Callable;

import models.ModelManager;

public class b_2 implements Callable<String> {
    private final TranslateJni jni;
    private final String text;

    public b_2(TranslateJni jni, String text) {
        this.jni = jni;
        this.text = text;
    }

    @Override
    public String call() {
        for (String code : new String[] {jni.source, jni.target}) {
            if (!ModelManager.modelFile(code).exists()) {
                throw new IllegalStateException("The " + code + " translation model is not on this device");
            }
        }
        return "(" + jni.target + ") " + text;
    }
}
