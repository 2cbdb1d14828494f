/*
 * Adds executeUpdateDelete to ProgramWrapper and keeps a typed SQLiteStatement reference for that
 * call.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

public final class StatementWrapper extends ProgramWrapper {
    public final SQLiteStatement statement;

    public StatementWrapper(final SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the number of rows the statement changed.
     */
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
