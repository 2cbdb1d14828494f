/*
 * Records a download request for a language and reloads the offline data on the main thread.
 * launchLanguageDownload wraps this and then starts the download itself within the same IO
 * coroutine.
 */
package app.offline

import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ActivityOfflineData.markLanguageRequested(language: String) {
    // Marks the language as requested, then reloads on the main thread.
    dbHelper.markDownloadRequested(language)

    // reloadOfflineData is switched to Main only after the IO write has completed, so the reload
    // sees the new row state.
    withContext(Dispatchers.Main) {
        reloadOfflineData()
    }
}

// The row is marked (1) first and the download starts after, in one coroutine, so a quick
// success (2) is never overwritten by the mark.
fun ActivityOfflineData.launchLanguageDownload(language: String, download: StartLanguageDownload) { CoroutineScope(Dispatchers.IO).launch { markLanguageRequested(language); download.invoke(this, null) } }
