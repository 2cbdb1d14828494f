/*
 * Works with two SQLite files bundled as assets, db.db and lang.db. Each is copied into the app's
 * database directory the first time it is opened and is opened read-write from there afterwards.
 * Every lookup or update method opens its own connection through openLangDatabase or
 * openHistoryDatabase and closes it before returning, so no connection is shared between calls.
 * getLanguageName, getFlag and the two isDownload setters act on the lang table, and addBookmark
 * changes tb_history.
 */
package ads2;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.internal.measurement.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LanguageDatabase {
    public final Activity activity;
    /**
     * Read only by getLanguageName, which asks it for the app language on each row it visits.
     */
    public final AppSettings prefs;

    public LanguageDatabase(Activity hostActivity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostActivity, "context");
        this.activity = hostActivity;
        this.prefs = new AppSettings(hostActivity, 16);
    }

    public final SQLiteDatabase openHistoryDatabase() {
        SQLiteDatabase openDatabase;
        Activity hostActivity = this.activity;
        // The file's presence is the only check. An existing db.db is opened as it is, so a newer
        // asset never replaces a file that is already on the device.
        File databasePath = hostActivity.getDatabasePath("db.db");
        if (!databasePath.exists()) {
            try {
                // Creating and closing an empty database first makes the databases directory and
                // file exist, so the FileOutputStream in copyDbFromAssets can overwrite it. Mode 0
                // is Context.MODE_PRIVATE.
                SQLiteDatabase openOrCreateDatabase = hostActivity.openOrCreateDatabase("db.db", 0, (SQLiteDatabase.CursorFactory) null);
                if (openOrCreateDatabase != null) {
                    openOrCreateDatabase.close();
                }
                copyDbFromAssets(databasePath);
            } catch (IOException e) {
                // An IOException from the copy is rethrown unchecked, so callers do not have to
                // declare it.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        // Flag 0 is SQLiteDatabase.OPEN_READWRITE. The caller owns the returned connection and
        // must close it.
        openDatabase = SQLiteDatabase.openDatabase(databasePath.getPath(), (SQLiteDatabase.CursorFactory) null, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openDatabase, "openDatabase(dbFile.path\u2026eDatabase.OPEN_READWRITE)");
        return openDatabase;
    }

    /**
     * Copies the db.db asset byte for byte in chunks of up to 1024 bytes until read returns no
     * more data. For example, a 2500-byte asset is written as 1024, 1024 and 452 bytes, with one
     * log line per chunk.
     */
    public final void copyDbFromAssets(File dbFile) throws IOException {
        InputStream open = this.activity.getAssets().open("db.db");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(DB_NAME2)");
        FileOutputStream fileOutputStream = new FileOutputStream(dbFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = open.read(buffer)) > 0) {
            fileOutputStream.write(buffer, 0, length);
            Log.d("#DB", "writing>>");
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        open.close();
        Log.d("#DB", "completed..");
    }

    /**
     * Same first-use copy as openHistoryDatabase, applied to lang.db.
     */
    public final SQLiteDatabase openLangDatabase() {
        SQLiteDatabase openDatabase;
        Activity hostActivity = this.activity;
        File databasePath = hostActivity.getDatabasePath("lang.db");
        if (!databasePath.exists()) {
            try {
                SQLiteDatabase openOrCreateDatabase = hostActivity.openOrCreateDatabase("lang.db", 0, (SQLiteDatabase.CursorFactory) null);
                if (openOrCreateDatabase != null) {
                    openOrCreateDatabase.close();
                }
                copyLangFromAssets(databasePath);
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        openDatabase = SQLiteDatabase.openDatabase(databasePath.getPath(), (SQLiteDatabase.CursorFactory) null, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openDatabase, "openDatabase(dbFile.path\u2026eDatabase.OPEN_READWRITE)");
        return openDatabase;
    }

    /**
     * Uses the same chunked copy as copyDbFromAssets, reading the lang.db asset instead.
     */
    public final void copyLangFromAssets(File dbFile) throws IOException {
        InputStream open = this.activity.getAssets().open("lang.db");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(open, "context.assets.open(DB_NAME)");
        FileOutputStream fileOutputStream = new FileOutputStream(dbFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = open.read(buffer)) > 0) {
            fileOutputStream.write(buffer, 0, length);
            Log.d("#DB", "writing>>");
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        open.close();
        Log.d("#DB", "completed..");
    }

    /**
     * Returns the "name" column when this.prefs.getAppLanguage() equals "id-ID", otherwise "name_en". When
     * several rows match, the last one wins. No match returns "".
     */
    public final String getLanguageName(String id) {
        SQLiteDatabase openLangDatabase = openLangDatabase();
        // The id is bound as a query parameter. String.valueOf turns a null id into the text
        // "null", which then matches only a row with that language value.
        Cursor rawQuery = openLangDatabase.rawQuery("Select * from lang where language  =  ?", new String[]{String.valueOf(id)});
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawQuery, "openDatabaseLang().rawQuery(query, null)");
        String str = "";
        // When no row matches, the cursor and the connection are both closed and the empty string
        // is returned.
        if (rawQuery.getCount() == 0) {
            rawQuery.close();
            openLangDatabase.close();
        } else {
            rawQuery.moveToFirst();
            do {
                // The language setting is read again for each row, so the column is chosen row by
                // row rather than once per call.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.prefs.getAppLanguage(), "id-ID")) {
                    String string = rawQuery.getString(rawQuery.getColumnIndex("name_en"));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(cursor.getColumnIndex(\"name_en\"))");
                    str = string;
                } else {
                    String string2 = rawQuery.getString(rawQuery.getColumnIndex("name"));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(cursor.getColumnIndex(\"name\"))");
                    str = string2;
                }
            } while (rawQuery.moveToNext());
            rawQuery.close();
            openLangDatabase.close();
        }
        return str;
    }

    public final String getFlag(String id) {
        SQLiteDatabase openLangDatabase = openLangDatabase();
        // Selects only the flag column for rows whose language equals id. With several matches the
        // last row's flag is returned, and with none the result is the empty string.
        Cursor rawQuery = openLangDatabase.rawQuery("Select flag from lang where language  =  ?", new String[]{String.valueOf(id)});
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawQuery, "openDatabaseLang().rawQuery(query, null)");
        String str = "";
        if (rawQuery.getCount() == 0) {
            rawQuery.close();
            openLangDatabase.close();
        } else {
            rawQuery.moveToFirst();
            do {
                // An exception while reading one row's flag is swallowed, leaving str as the
                // previous row's value or the empty string.
                try {
                    String string = rawQuery.getString(rawQuery.getColumnIndex("flag"));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(cursor.getColumnIndex(\"flag\"))");
                    str = string;
                } catch (Exception unused) {
                }
            } while (rawQuery.moveToNext());
            rawQuery.close();
            openLangDatabase.close();
        }
        return str;
    }

    /**
     * Sets isDownload to 2 here and to 1 in markDownloadRequested. A language with no row changes nothing.
     * Each call opens and closes its own connection.
     */
    public final void markDownloaded(String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "lang");
        ContentValues contentValues = new ContentValues();
        contentValues.put("isDownload", 2);
        SQLiteDatabase openLangDatabase = openLangDatabase();
        openLangDatabase.update("lang", contentValues, "language = ?", new String[]{id});
        openLangDatabase.close();
    }

    public final void markDownloadRequested(String id) {
        // checkNotNullParameter throws NullPointerException for a null id before any database is
        // opened, the same as in markDownloaded.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "lang");
        ContentValues contentValues = new ContentValues();
        contentValues.put("isDownload", 1);
        SQLiteDatabase openLangDatabase = openLangDatabase();
        openLangDatabase.update("lang", contentValues, "language = ?", new String[]{id});
        openLangDatabase.close();
    }

    /**
     * Sets sts to '1' on the tb_history row whose id_ equals id. execSQL binds id as a parameter;
     * the concatenated statement text is only logged afterwards.
     */
    public final void addBookmark(String id) {
        String i;
        i = "Update tb_history set sts='1' where id_='" + id + "' ";
        SQLiteDatabase openHistoryDatabase = openHistoryDatabase();
        openHistoryDatabase.execSQL("Update tb_history set sts='1' where id_=?", new Object[]{String.valueOf(id)});
        openHistoryDatabase.close();
        Log.d("#SQL", i);
    }
}
