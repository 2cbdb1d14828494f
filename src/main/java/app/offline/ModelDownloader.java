/*
 * Starts an on-device language model download for a language code. The code is recorded in the
 * database as requested before the request is sent. The row is marked downloaded only from the
 * task's success listener, and failures are handed to a FailureListener.
 */
package app.offline;

import android.app.Activity;

import ads2.LanguageDatabase;
import listeners.FailureListener;
import models.ModelDownloadConditions;
import models.ModelManager;
import translate.LanguageModel;

/**
 * Setup's offline download: the lang row is marked requested (isDownload 1), and marked
 * downloaded (2) when the model task succeeds.
 */
public final class ModelDownloader {
    public final LanguageDatabase dbHelper;

    public ModelDownloader(Activity activity) {
        this.dbHelper = new LanguageDatabase(activity);
    }

    public final void download(String code) {
        dbHelper.markDownloadRequested(code);
        // Both download conditions are passed as false. The success lambda captures code and
        // dbHelper, so the mark happens later, after download has already returned.
        ModelManager.getInstance().download(new LanguageModel(code), new ModelDownloadConditions(false, false))
                .addOnSuccessListener(result -> dbHelper.markDownloaded(code))
                .addOnFailureListener(new FailureListener(19));
    }
}
