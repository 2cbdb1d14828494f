/*
 * Creates the cursor each time SQLiteDatabase runs a query through this factory. It always returns
 * a plain SQLiteCursor over the driver, edit table and compiled query that the framework passes
 * in.
 */
package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Cursor factory for DatabaseWrapper.query: the queries it gets carry no bind arguments, so each
 * cursor is a plain SQLiteCursor.
 */
public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery query;
    public final int kind;

    public QueryCursorFactory(SupportSQLiteQuery query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // The query parameter is the framework's compiled SQLiteQuery and shadows the stored
        // field. No arguments are bound here before the cursor is made.
        return new SQLiteCursor(driver, editTable, query);
    }
}
