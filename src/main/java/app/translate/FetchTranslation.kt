/*
 * Fetches a translation page for the text in i, using the saved from and to languages, and reads
 * the whole response as UTF-8. The page, the fragment and i are then passed to TranslateTask on
 * the main thread. Any failure while connecting or reading becomes the string "EE" instead of an
 * exception.
 */
package app.translate

import android.util.Log
import com.google.android.gms.internal.measurement.AppSettings
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchTranslation(h: TranslateFragment, i: Ref.ObjectRef<String>) {
    var text = ""
    try {
        // i holds the text to translate; UTF-8 encoding cannot fail.
        text = URLEncoder.encode(i.element, "UTF-8")
    } catch (ex: UnsupportedEncodingException) {
        ex.printStackTrace()
    }

    var res = ""
    // Only the text is encoded. The language codes are inserted exactly as stored in settings.
    val g =
        "https://translate.google.com/m?sl=" + h.util
            .getFromLang() + "&tl=" + h.util
            .getToLang() + "&q=" + text
    try {
        val url = URL(g)
        val con = url
            .openConnection()
        // http.agent is a JVM-wide property, so it affects later connections in the whole process.
        System.setProperty(
            "http.agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/87.0.4280.66 Safari/537.36"
        )
        val `in` = con.getInputStream()
        h.util
        res = AppSettings.readStream(`in`)
    } catch (e: Exception) {
        Log.e(h.TAG, "#URL $e")
        // "EE" marks a failed fetch for TranslateTask.
        res = "EE"
    }

    // TranslateTask gets either the full page or "EE", together with the same Ref i, so it still
    // has the original input.
    withContext(Dispatchers.Main){ TranslateTask(res, h, i, null).invoke(this, null) }
}
