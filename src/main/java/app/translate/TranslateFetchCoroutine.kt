package app.translate

import android.util.Log
import com.google.android.gms.internal.measurement.AppSettings
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a translate request from sourceText, fetches it on the caller's dispatcher, and passes
 * the response to ParseResultContinuation on the main dispatcher.
 */
suspend fun translateFetch(translateFragment: ChatFragment) {
    var from = ""
    try {
        from = URLEncoder.encode(translateFragment.sourceText, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    // "LEFT" uses getFromLang() as source and getToLang() as target; any other direction swaps them.
    val to: String? = if (translateFragment.direction == "LEFT") {
        "https://translate.google.com/m?sl=" + translateFragment.util.getFromLang() + "&tl=" + translateFragment.util.getToLang() + "&q=" + from
    } else {
        "https://translate.google.com/m?sl=" + translateFragment.util.getToLang() + "&tl=" + translateFragment.util.getFromLang() + "&q=" + from
    }
    val response = try {
        val url = URL(to)
        val urlConnectionx = url.openConnection()
        // http.agent is a JVM system property, so it affects the whole process, not only this
        // request.
        System.setProperty(
            "http.agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.66 Safari/537.36"
        )
        val inputStream = urlConnectionx.getInputStream()
        // Fails early if the helper was never initialized
        translateFragment.util
        AppSettings.readStream(inputStream)
    } catch (e: Exception) {
        // Any failure while connecting or reading makes the response the literal "EE".
        Log.e("URL", "EE $e")
        "EE"
    }
    withContext(Dispatchers.Main) {
        ParseResultContinuation(response, translateFragment, null).invoke(this, null)
    }
}
