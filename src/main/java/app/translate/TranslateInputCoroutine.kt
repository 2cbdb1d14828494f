package app.translate

import android.widget.ImageButton
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves probeTtsUrl for the current input text, then runs SetLeftDirectionTask on the main
 * dispatcher with that result.
 */
suspend fun translateInput(
    translateFragment: ChatFragment,
    inputTextDataInput: TextView,
    btnTranslate: ImageButton?
) {
    val url = Ref.ObjectRef<String>()
    val text: String = inputTextDataInput.text.toString()
    url.element = translateFragment.probeTtsUrl(text)
    withContext(Dispatchers.Main) {
        SetLeftDirectionTask(url, translateFragment, btnTranslate, inputTextDataInput, null).invoke(this, null)
    }
}
