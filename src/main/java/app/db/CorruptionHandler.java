/*
 * Handles SQLite corruption reports for an Android database. It finds a wrapper for the reported
 * SQLiteDatabase, logs the path, then passes each affected file path to c0_2.d. The wrapper is
 * cached in slot 0 of the databases array, so later reports on the same database reuse it. A
 * closed database gets one c0_2.d call on its own path. An open one is closed first, then each
 * attached database path is passed, or the main path if the attached list could not be read.
 */
package app.db;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.widget.c0_2;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseWrapper[] databases;
    public final c0_2 callback;

    public CorruptionHandler(final c0_2 callback, final DatabaseWrapper[] databases) {
        this.callback = callback;
        this.databases = databases;
    }

    @Override
    public final void onCorruption(final SQLiteDatabase sqLiteDatabase) {
        // Slot 0 is reused only when it wraps this exact SQLiteDatabase instance, compared by
        // reference. A null slot or a different instance gets a new wrapper, which is then stored
        // back into the slot.
        DatabaseWrapper refWrapper = this.databases[0];
        if (refWrapper != null) {
            final var database = refWrapper.database;
            if (database == sqLiteDatabase) {
                refWrapper = this.databases[0];
            }
            else {
                refWrapper = new DatabaseWrapper(sqLiteDatabase);
            }
        }
        else {
            refWrapper = new DatabaseWrapper(sqLiteDatabase);
        }
        this.databases[0] = refWrapper;
        // Throws NullPointerException before anything is logged if callback is null.
        this.callback.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + refWrapper.database.getPath());
        final SQLiteDatabase database2 = refWrapper.database;
        if (!database2.isOpen()) {
            c0_2.d(database2.getPath());
            return;
        }
        // Stays null if getAttachedDbs throws SQLiteException, so the finally block falls back to
        // the main database path.
        List<Pair<String, String>> attachedDbs = null;
        try {
            try {
                attachedDbs = database2.getAttachedDbs();
            }
            catch (final SQLiteException ex) {}
            try {
                // Never taken; keeps the IOException handler valid.
                if (1 == 0) {
                    throw new IOException();
                }
                refWrapper.close();
            }
            catch (final IOException ex2) {}
        }
        finally {
            // The finally block runs even if close throws an unchecked exception. Each Pair's
            // second element is a database file path, and the list includes the main database, so
            // main plus one attachment gives two c0_2.d calls.
            if (attachedDbs != null) {
                for (final Pair<String, String> pair : attachedDbs) {
                    c0_2.d(pair.second);
                }
            }
            else {
                c0_2.d(database2.getPath());
            }
        }
    }
}
