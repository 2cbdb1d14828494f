/*
 * Thin wrapper that exposes an Android SQLiteDatabase through the SqlDatabase interface and
 * forwards queries, raw SQL, transactions and close to it.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import sqlite.SqlDatabase;

public final class DatabaseWrapper implements SqlDatabase {
    /**
     * One shared empty array, so rawQueryWithFactory never gets positional selection arguments
     * from this class.
     */
    public static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public final Cursor query(SupportSQLiteQuery query) {
        QueryCursorFactory factory = new QueryCursorFactory(query, 0);
        return this.database.rawQueryWithFactory(factory, query.getSql(), NO_ARGS, null);
    }

    public final Cursor query(String query) {
        return this.query(new SimpleSQLiteQuery(query));
    }

    public final void execSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public final void close() {
        database.close();
    }

    /**
     * The usual order is beginTransaction, the work, setTransactionSuccessful, then endTransaction
     * in a finally. Ending without the success mark rolls the work back.
     */
    public final void beginTransaction() {
        database.beginTransaction();
    }

    public final void endTransaction() {
        database.endTransaction();
    }

    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
