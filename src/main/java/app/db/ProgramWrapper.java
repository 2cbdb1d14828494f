/*
 * Forwards parameter binding and close to a wrapped SQLiteProgram. StatementWrapper extends it to
 * run update and delete statements.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class ProgramWrapper implements Closeable {
    public final SQLiteProgram program;

    public ProgramWrapper(final SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Indexes are 1-based SQLite parameter positions, the same for every bind method here.
     */
    public final void bindNull(final int index) {
        this.program.bindNull(index);
    }

    public final void bindLong(final int index, final long value) {
        this.program.bindLong(index, value);
    }

    public final void bindDouble(final int index, final double value) {
        this.program.bindDouble(index, value);
    }

    public final void bindString(final int index, final String value) {
        this.program.bindString(index, value);
    }

    public final void bindBlob(final int index, final byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }
}
