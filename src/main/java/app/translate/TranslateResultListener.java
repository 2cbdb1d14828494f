/*
 * Handles what comes back to the translate screen. As an activity-result callback, each branch
 * acts only when the result code is RESULT_OK and ignores everything else. The branches refresh
 * the labels, place a returned text in the input and translate it, or fill the input with the top
 * speech candidate. As a failure listener, it replaces lastText with the error message, hides
 * progress and result, and shows a dialog. The dialog's positive button is an
 * OfflineDataClickListener for the fragment.
 */
package app.translate;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.melvinor.alldict.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import app.offline.DialogNoOpListener;
import app.offline.OfflineDataClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener whose kind picks the behavior: 0 refreshes both language labels, 1 loads a returned
 * text, and any other value reads speech results. It also serves as the failure listener for
 * translation tasks.
 */
public final class TranslateResultListener implements ActivityResultCallback, OnFailureListener {
    public final int kind;
    public final TranslateFragment fragment;

    public TranslateResultListener(TranslateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        TranslateFragment d = this.fragment;
        switch (kind) {
            case 0: {
                // The cast expects an ActivityResult. Any other object throws ClassCastException
                // before the kind's work starts.
                ActivityResult it = (ActivityResult) result;
                int mode = TranslateFragment.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(d, "this$0");
                // -1 is Activity.RESULT_OK. A cancelled or other result changes nothing.
                if (it.getResultCode() == -1) {
                    // Both labels are refreshed because only the result code is checked. The
                    // result is never asked which language changed.
                    d.updateFromLanguage();
                    d.updateToLanguage();
                }
                return;
            }
            case 1: {
                ActivityResult it2 = (ActivityResult) result;
                int mode = TranslateFragment.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(d, "this$0");
                if (it2.getResultCode() == -1) {
                    Intent data2 = it2.getData();
                    // With RESULT_OK, a missing Intent throws NullPointerException here rather
                    // than being skipped.
                    Intrinsics.checkNotNull(data2);
                    String stringExtra = data2.getStringExtra("result");
                    // A null "result" extra leaves the input untouched, and no translation runs.
                    if (stringExtra != null) {
                        d.getBinding().txtInput.setText(stringExtra);
                        // translateText runs after the input is set, so it works on the returned
                        // string.
                        d.translateText();
                    }
                }
                return;
            }
            default: {
                ActivityResult it3 = (ActivityResult) result;
                int mode = TranslateFragment.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(d, "this$0");
                // Any exception here is logged with the "#SPEAK" prefix and swallowed. That
                // includes a null result list or an empty one failing at get(0).
                try {
                    if (it3.getResultCode() == -1) {
                        Intent data3 = it3.getData();
                        // Here a null Intent with RESULT_OK is skipped quietly. The returned-text
                        // branch above throws in the same case.
                        if (data3 != null) {
                            // This key is the standard RecognizerIntent.EXTRA_RESULTS name for the
                            // list of recognized phrases.
                            ArrayList<String> stringArrayListExtra = data3.getStringArrayListExtra("android.speech.extra.RESULTS");
                            TextView v = d.getBinding().txtInput;
                            Intrinsics.checkNotNull(stringArrayListExtra);
                            // Only the first recognition candidate is used.
                            v.setText(stringArrayListExtra.get(0));
                        }
                    }
                } catch (Exception e) {
                    String message = "#SPEAK " + e;
                    Log.e(d.TAG, message);
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // String.valueOf turns a missing message into the text "null", and that becomes lastText.
        String valueOf = String.valueOf(exc.getMessage());
        TranslateFragment d = this.fragment;
        d.getClass();
        // From here on lastText holds the error text, not the last translation. Anything that
        // later reads lastText, such as the speech check, gets the message.
        d.lastText = valueOf;
        Log.d("#ML", String.valueOf(exc.getMessage()));
        // 8 is View.GONE. Progress and the result are hidden before the download dialog appears.
        d.getBinding().indicator.setVisibility(8);
        d.getBinding().layoutResult.setVisibility(8);
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the failure arrives.
        MaterialAlertDialogBuilder b2 = new MaterialAlertDialogBuilder(d.requireContext());
        String string = d.getString(R.string.alertModelNotFound);
        b2.setMessage(string);
        // The positive button goes to OfflineDataClickListener with this fragment. Cancel uses
        // DialogNoOpListener kind 4, so dismissing leaves both views hidden.
        b2.setPositiveButton(d.getString(R.string.download), new OfflineDataClickListener(d));
        b2.setNegativeButton(d.getString(R.string.cancel), new DialogNoOpListener(4));
        b2.show();
    }
}
