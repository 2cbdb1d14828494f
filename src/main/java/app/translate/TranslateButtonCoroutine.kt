package app.translate

import android.widget.ImageButton
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves probeTtsUrl for the current input text, then calls setRightDirection on the main
 * dispatcher with that result.
 */
suspend fun translateButton(
    translateFragment: ChatFragment,
    inputTextDataInput: TextView,
    btnTranslate: ImageButton?
) {
    val url = Ref.ObjectRef<Any>()
    val text: String = inputTextDataInput.text.toString()
    url.element = translateFragment.probeTtsUrl(text)
    withContext(Dispatchers.Main) {
        setRightDirection(url, translateFragment, btnTranslate, inputTextDataInput)
    }
}
