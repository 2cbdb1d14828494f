/*
 * Opens both databases once through LanguageDatabase so they are prepared before use.
 */
package com.melvinor.alldict.util;

import android.app.Activity;

import ads2.LanguageDatabase;

/** Copies both bundled databases on the first start by opening them once. */
public class DataLoader {
    private final Activity activity;

    public DataLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        LanguageDatabase db = new LanguageDatabase(activity);
        // Each handle is closed right away, because only the opening matters here.
        db.openHistoryDatabase().close();
        db.openLangDatabase().close();
    }
}
