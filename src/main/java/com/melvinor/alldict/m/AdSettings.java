/*
 * Preference wrapper for the chat screen, over the private SharedPreferences file named chat. It
 * holds the input and output language indexes, codes and names, plus a consent flag set from a
 * dialog. Getters return fixed defaults when nothing has been stored yet. Setters write with
 * apply, which saves in the background.
 */
package com.melvinor.alldict.m;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melvinor.alldict.R;

/** The chat screen's chosen languages and the ads consent, kept in SharedPreferences. */
public class AdSettings {
    private final Context context;
    private final SharedPreferences prefs;

    public AdSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
    }

    public int getInputIndex() {
        return prefs.getInt("inputIndex", 0);
    }

    public int getOutputIndex() {
        // Defaults of 0 and 1 keep the two sides on different entries before anything is stored.
        return prefs.getInt("outputIndex", 1);
    }

    public void setInputIndex(int index) {
        prefs.edit().putInt("inputIndex", index).apply();
    }

    public void setOutputIndex(int index) {
        prefs.edit().putInt("outputIndex", index).apply();
    }

    public String getInputCode() {
        // Codes are stored apart from the indexes, and nothing here keeps the two in step.
        return prefs.getString("inputCode", "en");
    }

    public String getOutputCode() {
        return prefs.getString("outputCode", "id");
    }

    public void setInputCode(String code) {
        prefs.edit().putString("inputCode", code).apply();
    }

    public void setOutputCode(String code) {
        prefs.edit().putString("outputCode", code).apply();
    }

    public void setInputName(String name) {
        prefs.edit().putString("inputName", name).apply();
    }

    public void setOutputName(String name) {
        prefs.edit().putString("outputName", name).apply();
    }

    /** Asks whether ads may be personalised and stores the answer. */
    public void showConsentDialog() {
        // Only a button tap writes consent; dismissing the dialog any other way leaves an earlier
        // answer in place.
        new MaterialAlertDialogBuilder(context)
                .setMessage(R.string.consent_message)
                .setPositiveButton(R.string.consent_yes, (dialog, which) -> prefs.edit().putBoolean("consent", true).apply())
                .setNegativeButton(R.string.consent_no, (dialog, which) -> prefs.edit().putBoolean("consent", false).apply())
                .show();
    }
}
