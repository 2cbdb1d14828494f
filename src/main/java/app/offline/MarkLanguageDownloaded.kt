/*
 * Marks a language as downloaded in the database and then refreshes the offline lists.
 * launchMarkLanguageDownloaded runs this on a new IO coroutine, so the database write stays off
 * the main thread. Only the refresh is handed to Main.
 */
package app.offline

import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Marks the row as downloaded, then reloads the lists.
 */
suspend fun ActivityOfflineData.markLanguageDownloaded(language: String) {
    dbHelper.markDownloaded(language)
    // The load is started on the main thread.
    withContext(Dispatchers.Main) {
        ReloadAfterDownload(this@markLanguageDownloaded).execute(language)
    }
}

fun ActivityOfflineData.launchMarkLanguageDownloaded(language: String) { CoroutineScope(Dispatchers.IO).launch { markLanguageDownloaded(language) } }
