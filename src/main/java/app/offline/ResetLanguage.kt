package app.offline

import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityOfflineData.resetLanguage(language: String) {
    // Marks the language as downloaded, then reloads on the main thread.
    dbHelper.setDownloaded(language)

    withContext(Dispatchers.Main) {
        reloadOfflineData()
    }
}
