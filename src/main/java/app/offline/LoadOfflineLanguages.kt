/*
 * Reads lang rows marked offline='1' whose isDownload is not 2, which are the offline languages
 * not yet listed as downloaded. Each row is mapped into a LangItem in the same way as the
 * downloaded list, and then the available adapter is refreshed on the main dispatcher. The only
 * difference is that the raw offline and isDownload values are also kept, in extra and notes.
 * Exceptions are logged and swallowed.
 */
package app.offline

import android.util.Log
import app.lang.LangItem
import com.melvinor.alldict.ActivityOfflineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only appends rows to availableList; clearing the list is left to the caller.
 */
suspend fun ActivityOfflineData.loadOfflineLanguages() {
    // Refresh Available language
    val query = "Select * from lang where offline='1' AND isDownload != 2"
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
            // The item id is the cursor's zero-based row position, for example "2" for the third
            // row.
            offlineItem = LangItem(cursor.position.toString())


            // language Code
            offlineItem.text = cursor.getString(
                cursor.getColumnIndex("language")
            )
            // language Long Name English or Indonesia
            if (isIndonesian) {
                offlineItem.translation = cursor.getString(
                    cursor.getColumnIndex("name")
                )
            } else {
                offlineItem.translation = cursor.getString(
                    cursor.getColumnIndex("name_en")
                )
            }

            // flag
            offlineItem.source = cursor.getString(
                cursor.getColumnIndex("flag")
            )

            // Given the WHERE clause, this holds the matched offline value, such as "1".
            offlineItem.extra = cursor.getString(
                cursor.getColumnIndex("offline")
            )

            // Holds isDownload as text and is never "2" here; a language reset by deleteLanguage
            // reads "0".
            offlineItem.notes = cursor.getString(
                cursor.getColumnIndex("isDownload")
            )

            availableList.add(offlineItem)
        } while (cursor.moveToNext())

        withContext(Dispatchers.Main) {
            refreshAvailableAdapter()
        }

        cursor.close()
        db
            .close()

        Log.d("#DB", "query: $query")
    } catch (e: Exception) {
        Log.e("#DB", e.toString())
    }
}
