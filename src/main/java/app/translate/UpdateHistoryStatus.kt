package app.translate

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller's dispatcher runs the SQL; only RefreshHistoryContinuation is switched to Main.
 */
suspend fun BookmarkFragment.updateHistoryStatus() {
    val helper = dbHelper
    val sql = "Update tb_history set sts='0' where id_=?"
    // savedId is bound as the id_ argument rather than pasted into the SQL.
    val db = helper.openHistoryDatabase()
    db.execSQL(sql, arrayOf<Any?>(savedId))
    db.close()
    Log.d("#SQL", sql)

    withContext(Dispatchers.Main) {
        RefreshHistoryContinuation(this@updateHistoryStatus, null).invoke(this, null)
    }
}
