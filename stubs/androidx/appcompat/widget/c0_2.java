// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Callback (R8-named c0_2): app.db calls only its database-file delete.
package androidx.appcompat.widget;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class c0_2 {
    public static void d(String path) {
        SQLiteDatabase.deleteDatabase(new File(path));
    }
}
