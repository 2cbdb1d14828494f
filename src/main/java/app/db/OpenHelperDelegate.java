/*
 * Builds one DatabaseOpenHelper on first use and hands out its wrapped writable database through
 * the SqlOpenHelper interface. All access to the delegate and to the write-ahead-logging flag goes
 * through lock. A flag set before creation is applied when the helper is first built, and later
 * changes are forwarded to it. Both getWritableDatabase and close go through getDelegate, so
 * either call creates the helper if it does not exist yet.
 */
package app.db;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import java.io.File;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

public final class OpenHelperDelegate implements SqlOpenHelper {
    public final Context context;
    public final String databaseName;
    public final c0_2 callback;
    public final boolean useNoBackupDir;
    /**
     * Guards delegate and writeAheadLoggingEnabled, which are read and written only inside
     * synchronized blocks on it.
     */
    public final Object lock;
    public DatabaseOpenHelper delegate;
    public boolean writeAheadLoggingEnabled;

    public OpenHelperDelegate(final Context context, final String databaseName, final c0_2 callback, final boolean useNoBackupDirectory) {
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.useNoBackupDir = useNoBackupDirectory;
        this.lock = new Object();
    }

    public final DatabaseOpenHelper getDelegate() {
        synchronized (this.lock) {
            if (this.delegate == null) {
                // One-element holder handed to the helper. A new one is made only together with a
                // new helper.
                final var array = new DatabaseWrapper[1];
                final var databaseName = this.databaseName;
                if (databaseName != null) {
                    // With a name and useNoBackupDir set, the helper gets an absolute path: name
                    // "notes.db" becomes the absolute path of notes.db inside
                    // getNoBackupFilesDir(). Otherwise the name is passed unchanged, null
                    // included.
                    if (this.useNoBackupDir) {
                        final var file = new File(this.context.getNoBackupFilesDir(), databaseName);
                        this.delegate = new DatabaseOpenHelper(this.context, file.getAbsolutePath(), array, this.callback);
                        this.delegate.setWriteAheadLoggingEnabled(this.writeAheadLoggingEnabled);
                        return this.delegate;
                    }
                }
                this.delegate = new DatabaseOpenHelper(this.context, this.databaseName, array, this.callback);
                this.delegate.setWriteAheadLoggingEnabled(this.writeAheadLoggingEnabled);
            }
            return this.delegate;
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(final boolean enabled) {
        synchronized (this.lock) {
            final DatabaseOpenHelper delegate = this.delegate;
            if (delegate != null) {
                delegate.setWriteAheadLoggingEnabled(enabled);
            }
            // Stored even when no delegate exists yet, so getDelegate applies it at creation.
            this.writeAheadLoggingEnabled = enabled;
        }
    }

    @Override
    public final SqlDatabase getWritableDatabase() {
        return this.getDelegate().getWrappedDatabase();
    }

    @Override
    public final void close() {
        this.getDelegate().close();
    }
}
