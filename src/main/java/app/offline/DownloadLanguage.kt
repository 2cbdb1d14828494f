package app.offline

import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Marks the row as downloading before the load starts.
 */
suspend fun ActivityOfflineData.downloadLanguage(language: String) {
    dbHelper.setDownloading(language)
    // The load is started on the main thread.
    withContext(Dispatchers.Main) {
        MediaLoad2(this@downloadLanguage).execute(language)
    }
}

fun ActivityOfflineData.launchDownloadLanguage(language: String) { CoroutineScope(Dispatchers.IO).launch { downloadLanguage(language) } }
