/*
 * Wraps the private "settings" preferences file for language codes, text size and rate state. It
 * also holds app-wide actions built on the stored context: share through a chooser, clipboard
 * copy, a rate dialog, and a static stream reader used for HTTP responses. Setters use apply, so
 * getters in the same process see new values at once while the disk write happens later.
 */
package com.google.android.gms.internal.measurement;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melvinor.alldict.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import ads2.RateDialogClickListener;

/**
 * The app's settings: languages, text size and first start, kept in SharedPreferences, plus the
 * share, copy, rate and share-app actions.
 */
public class AppSettings {
    public final Context appContext;
    public final SharedPreferences preferences;

    public AppSettings(Context context, int kind) {
        this.appContext = context;
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The source language code. */
    public String getFromLang() {
        // Example: on a fresh install with no saved keys, this returns "en" and getToLang returns
        // "id", so the default direction is en to id.
        return preferences.getString("from", "en");
    }

    /** The target language code. */
    public String getToLang() {
        return preferences.getString("to", "id");
    }

    public void setFromLang(String code) {
        preferences.edit().putString("from", code).apply();
    }

    public void setToLang(String code) {
        preferences.edit().putString("to", code).apply();
    }

    /** The text size in sp. */
    public float getFontSize() {
        // 16 is returned until setFontSize stores a value under "textSize".
        return preferences.getFloat("textSize", 16f);
    }

    public void setFontSize(float size) {
        preferences.edit().putFloat("textSize", size).apply();
    }

    /** The app language tag; "id-ID" selects the Indonesian names. */
    public String getAppLanguage() {
        // This reads the device default locale, not a stored preference, so it follows system
        // settings and no setter here changes it.
        return Locale.getDefault().toLanguageTag();
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads at most 4096 bytes per call until read returns -1. The bytes are collected first
        // and decoded once at the end, so a UTF-8 character split across two reads still decodes
        // correctly. Example: a 10000-byte body may arrive as 4096, 4096 and 1808.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Shares a text, its translation and its notes. */
    public void shareTranslation(String text, String translation, String notes) {
        // Example: "hi", "halo" and "x" become hi, a space and a blank line, then halo, a space
        // and a blank line, then x.
        share(text + " \n\n" + translation + " \n\n" + notes);
    }

    /** Copies a text to the clipboard. */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name. The clipboard service is looked up again on each call.
        clipboard.setPrimaryClip(ClipData.newPlainText(appContext.getString(R.string.app_name), text));
    }

    /** Asks for a rating: rate now (2), later (1) or never (0). */
    public void showRateDialog() {
        // Each button gets its own RateDialogClickListener with this settings object and a number,
        // 0, 1 or 2, that tells the listener which button was pressed.
        new MaterialAlertDialogBuilder(appContext)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new RateDialogClickListener(this, 0))
                .setNeutralButton(R.string.rate_later, new RateDialogClickListener(this, 1))
                .setNegativeButton(R.string.rate_never, new RateDialogClickListener(this, 2))
                .show();
    }

    /** Shares the app's store link. */
    public void shareApp() {
        share("https://play.google.com/store/apps/details?id=" + appContext.getPackageName());
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser lets the user pick the receiving app on every share.
        appContext.startActivity(Intent.createChooser(intent, null));
    }

    public void setRateState(int state) {
        // Stored as an int under "rate" in the same preferences file as the languages.
        preferences.edit().putInt("rate", state).apply();
    }
}
