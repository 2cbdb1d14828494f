package app.translate

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller's dispatcher runs the SQL; only refreshHistory is switched to Main.
 */
suspend fun BookmarkFragment.updateHistoryStatus() {
    val helper = dbHelper
    val sql = "Update tb_history set sts='0' where id_=?"
    // savedText is bound as the id_ argument rather than pasted into the SQL.
    helper.openDatabase2().execSQL(sql, arrayOf<Any>(savedText))
    helper.openDatabase2().close()
    Log.d("#SQL", sql)

    withContext(Dispatchers.Main) {
        refreshHistory()
    }
}
