package app.offline

import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.Dispatchers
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
