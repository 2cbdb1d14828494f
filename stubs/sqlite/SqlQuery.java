// Stand-in for androidx.sqlite's SupportSQLiteQuery: app.db reads only its SQL text.
package sqlite;

public interface SqlQuery {
    String getSql();
}
