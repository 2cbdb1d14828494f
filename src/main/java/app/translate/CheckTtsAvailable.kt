/*
 * Checks whether speech audio can be fetched for the fragment's lastText. It URL-encodes the text,
 * sends a GET to the translate service's speech endpoint for the target language, and reduces the
 * HTTP status to "1" or "0". The flag travels in a Ref to ToggleLoadingTask on Main. The request
 * itself runs on whatever dispatcher calls this function.
 */
package app.translate

import android.util.Log
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkTtsAvailable(h: TranslateFragment) {
    val output = Ref.ObjectRef<String>()
    var text = ""
    try {
        // If encoding ever failed, text would stay empty and the request would still go out with
        // an empty q.
        text = URLEncoder.encode(h.lastText, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }

    // Always puts h.util.getToLang() in tl, whatever the direction. The text comes from h.lastText.
    val urls = "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=$text&tl=${h.util.getToLang()}"

    Log.d(h.TAG, "#URL $urls")
    // This stays 0 on any exception, so a network failure reports "0".
    var status = 0

    try {
        val url = URL(urls)
        val con = url.openConnection() as HttpURLConnection
        con.setRequestProperty(
            "User-Agent",
            "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.1.2) Gecko/20090729 Firefox/3.5.2 (.NET CLR 3.5.30729)"
        )
        con.requestMethod = "GET"
        con.connect()
        status = con.responseCode
        Log.d(h.TAG, "#MP3 ${con.responseCode}")
        con.disconnect()

    } catch (e: Exception) {
        Log.e(h.TAG, "#MP3 $e")
    }

    // Example: status 200 gives "1". A 404, or the 0 left by an exception, gives "0".
    output.element = if (status == 200) "1" else "0"

    // ToggleLoadingTask gets "1" or "0" on the main thread, where view updates must run.
    withContext(Dispatchers.Main) {
        ToggleLoadingTask(h, null, output).invoke(this, null)
    }
}
