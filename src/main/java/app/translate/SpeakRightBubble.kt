/*
 * Follows the same path as the left bubble but ends in SetRightDirectionTask. The view text is
 * read and probeTtsUrl is called on the calling thread. The result travels to Main in a Ref, and a
 * null speakButton is passed through as is.
 */
package app.translate

import android.widget.ImageButton
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves probeTtsUrl for the bubble's translation, then runs SetRightDirectionTask on the main
 * dispatcher with that result.
 */
suspend fun speakRightBubble(
    translateFragment: ChatFragment,
    translationView: TextView,
    speakButton: ImageButton?
) {
    val url = Ref.ObjectRef<String>()
    val text: String = translationView.text.toString()
    url.element = translateFragment.probeTtsUrl(text)
    withContext(Dispatchers.Main) {
        SetRightDirectionTask(url, translateFragment, speakButton, translationView, null).invoke(this, null)
    }
}
