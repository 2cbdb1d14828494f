// Stand-in for androidx.sqlite's SimpleSQLiteQuery (R8-named y_2): a query of fixed SQL text.
package sqlite;

public final class y_2 implements SqlQuery {
    public final String sql;

    public y_2(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }
}
