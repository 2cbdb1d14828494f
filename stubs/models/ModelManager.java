// Stand-in for ML Kit's RemoteModelManager (not served): a downloaded translation model is a file <files dir>/mlkit_models/<code> on the device.
package models;

import android.app.ActivityThread;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;

import translate.LanguageModel;

public class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    public static File modelFile(String code) {
        return new File(new File(ActivityThread.currentApplication().getFilesDir(), "mlkit_models"), code);
    }

    public Task<Void> download(LanguageModel model, ModelDownloadConditions conditions) {
        File file = modelFile(model.code);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> deleteDownloadedModel(LanguageModel model) {
        modelFile(model.code).delete();
        return Tasks.forResult(null);
    }
}
