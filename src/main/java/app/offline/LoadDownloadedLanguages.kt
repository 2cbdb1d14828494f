/*
 * Reads every lang row whose isDownload is 2 and turns each into a LangItem holding the code, a
 * display name and the flag. Each item is appended to downloadedList, and then the downloaded
 * adapter is refreshed on the main dispatcher. The display name comes from name when the app
 * language is id-ID and from name_en otherwise. Any exception is logged and swallowed, so the list
 * keeps whatever rows were appended before the failure.
 */
package app.offline

import android.util.Log
import app.lang.LangItem
import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only appends rows to downloadedList; clearing the list is left to the caller.
 */
suspend fun ActivityOfflineData.loadDownloadedLanguages() {
    // Refresh downloaded
    val query = "Select * from lang where isDownload='2'"
    try {
        val isIndonesian = util.getAppLanguage() == "id-ID"
        // open the database
        val db = dbHelper.openLangDatabase()
        val cursor = db.rawQuery(query, null)

        // Make sure there are records
        if (cursor.count == 0) {
            cursor.close()
            db
                .close()
            return // exit function
        }

        cursor.moveToFirst()
        do {
            // The id is the zero-based cursor position, so the first row gets "0". A new LangItem
            // is made on each pass, so every list entry is a separate object even though the field
            // is reused.
            downloadedItem = LangItem(cursor.position.toString())

            // language Code
            downloadedItem.text = cursor.getString(
                cursor.getColumnIndex("language")
            )

            // language Long Name English or Indonesia
            if (isIndonesian) {
                downloadedItem.translation = cursor.getString(
                    cursor.getColumnIndex("name")
                )
            } else {
                downloadedItem.translation = cursor.getString(
                    cursor.getColumnIndex("name_en")
                )
            }
            // flag
            downloadedItem.source = cursor.getString(
                cursor.getColumnIndex("flag")
            )

            downloadedList.add(downloadedItem)
        } while (cursor.moveToNext())

        // The adapter refresh runs on the main dispatcher only after the whole cursor has been
        // read.
        withContext(Dispatchers.Main) {
            refreshDownloadedAdapter()
        }
        cursor.close()
        db
            .close()

        Log.d("#DB", "query: $query")
    } catch (e: Exception) {
        Log.e("#DB", e.toString())
    }
}
