/*
 * Marks a language as not downloaded by setting isDownload to 0 on its lang rows, then refreshes
 * the adapter on the main dispatcher; launchDeleteLanguage runs this on an IO coroutine.
 */
package app.offline

import android.content.ContentValues
import android.util.Log
import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ActivityOfflineData.deleteLanguage(language: String) {
    val values = ContentValues()
    // set blank
    values.put("isDownload", 0)
    // ready for query
    dbHelper.openLangDatabase().apply {
        // A code with no matching row updates nothing, but the refresh still runs.
        update(
            "lang", values,
            "language = ?",
            arrayOf(language)
        )
        close()
    }

    withContext(Dispatchers.Main) {
        delayedAdapterRefresh()
    }
    Log.d("#ML", "DELETE SUKSES $language")
}

fun ActivityOfflineData.launchDeleteLanguage(language: String) { CoroutineScope(Dispatchers.IO).launch { deleteLanguage(language) } }
