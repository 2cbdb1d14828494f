// Stand-in for androidx.sqlite's SupportSQLiteDatabase: app.db's DatabaseWrapper implements only its close.
package sqlite;

public interface SqlDatabase {
    void close();
}
