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
public class y_2 {
    public final Context d_4;
    public final SharedPreferences e_3;

    public y_2(Context context, int kind) {
        this.d_4 = context;
        this.e_3 = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The source language code. */
    public String v() {
        return e_3.getString("from", "en");
    }

    /** The target language code. */
    public String x() {
        return e_3.getString("to", "id");
    }

    public void w(String code) {
        e_3.edit().putString("from", code).apply();
    }

    public void y(String code) {
        e_3.edit().putString("to", code).apply();
    }

    /** The text size in sp. */
    public float n() {
        return e_3.getFloat("textSize", 16f);
    }

    public float getFontSize() {
        return n();
    }

    public void setFontSize(float size) {
        e_3.edit().putFloat("textSize", size).apply();
    }

    /** The app language tag; "id-ID" selects the Indonesian names. */
    public String r() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String h(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Shares a text, its translation and its notes. */
    public void H(String text, String translation, String notes) {
        share(text + " \n\n" + translation + " \n\n" + notes);
    }

    /** Copies a text to the clipboard. */
    public void j(String text) {
        ClipboardManager clipboard = (ClipboardManager) d_4.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(d_4.getString(R.string.app_name), text));
    }

    /** Asks for a rating: rate now (2), later (1) or never (0). */
    public void I() {
        new MaterialAlertDialogBuilder(d_4)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new RateDialogClickListener(this, 0))
                .setNeutralButton(R.string.rate_later, new RateDialogClickListener(this, 1))
                .setNegativeButton(R.string.rate_never, new RateDialogClickListener(this, 2))
                .show();
    }

    /** Shares the app's store link. */
    public void J() {
        share("https://play.google.com/store/apps/details?id=" + d_4.getPackageName());
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        d_4.startActivity(Intent.createChooser(intent, null));
    }

    public void E(int state) {
        e_3.edit().putInt("rate", state).apply();
    }
}
