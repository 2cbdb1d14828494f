/*
 * The translation screen: it takes text that is typed, dictated through the platform speech
 * recognizer or returned by CameraActivity, hides the keyboard and hands the text to
 * fetchTranslation on the IO dispatcher, and lets the result be swapped, shared, copied or
 * cleared. The language pair is read from util, and dbHelper turns it into the names and flags
 * shown on screen. onCreateView assigns binding, util and dbHelper, so every other method and
 * listener relies on it having run first. The three result launchers feed back into the view:
 * speech fills the input, the camera fills it and translates, and the language picker refreshes
 * both labels.
 */
package app.translate

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.melvinor.alldict.CameraActivity
import com.melvinor.alldict.ActivityHistory
import com.melvinor.alldict.ActivityChoseLang
import com.melvinor.alldict.ActivitySettings
import com.melvinor.alldict.R
import com.google.android.gms.internal.measurement.AppSettings
import databinding.TranslateBinding
import ads2.AdManager
import ads2.LanguageDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TranslateFragment : Fragment(), MenuProvider {
    companion object {
        const val MODE_DEFAULT = 0
    }

    /**
     * Used both as the log tag and as the label of copied clips.
     */
    @JvmField val TAG = "#Translate"

    /**
     * In this class lastText is only written: it is emptied by Clear and set to the old input by
     * Swap.
     */
    @JvmField var lastText = ""

    /**
     * The launchers are created as property initializers, so they are registered while the
     * fragment is being constructed, before it is started, as registerForActivityResult requires.
     */
    @JvmField val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the first candidate is used. Dictated text is placed in the input without
                // starting a translation, unlike the camera result.
                val matches = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!matches.isNullOrEmpty()) {
                    binding.txtInput.setText(matches[0])
                }
            }
        }

    @JvmField val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without a "result" extra leaves the input unchanged.
                result.data?.getStringExtra("result")?.let { binding.txtInput.setText(it); translateText() }
            }
        }

    /**
     * Both labels are refreshed whatever the result code, because the picker may have changed
     * util's from or to language before being cancelled.
     */
    @JvmField val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateFromLanguage()
            updateToLanguage()
        }

    lateinit var binding: TranslateBinding
    private lateinit var rootView: View
    lateinit var util: AppSettings
    lateinit var dbHelper: LanguageDatabase
    private lateinit var adsMediation: AdManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = TranslateBinding.inflate(inflater, container, false)

        rootView = binding.root

        // util must exist before dbHelper is queried by the update calls below, since they look up
        // util's language codes.
        util = AppSettings(requireActivity(), 16)
        dbHelper = LanguageDatabase(requireActivity())
        adsMediation = AdManager(requireActivity())

        updateFromLanguage()
        updateToLanguage()

        binding.txtInput.textSize = util.getFontSize()
        binding.txtTransHasil.textSize = util.getFontSize()

        // Tying the provider to viewLifecycleOwner removes the menu entries when this view is
        // destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        binding.btnLangFrom.setOnClickListener {
            val intent = Intent(requireActivity(), ActivityChoseLang::class.java)
            intent.putExtra("data", "from")
            languageLauncher.launch(intent)
        }
        binding.btnLangTo.setOnClickListener {
            val intent = Intent(requireActivity(), ActivityChoseLang::class.java)
            intent.putExtra("data", "to")
            languageLauncher.launch(intent)
        }
        // Swap exchanges the panes. For example, input "hello" with result "hola" becomes input
        // "hola" and result "hello", and lastText becomes "hello".
        binding.btnSwipe.setOnClickListener {
            ButtonClickListener(this, 3).onClick(it)
            val input = binding.txtInput.text.toString()
            binding.txtInput.setText(binding.txtTransHasil.text)
            binding.txtTransHasil.text = input
            lastText = input
        }
        binding.btnCamera.setOnClickListener {
            cameraLauncher.launch(Intent(requireActivity(), CameraActivity::class.java))
        }
        // Nothing is done when there is no translated text.
        binding.btnTts.setOnClickListener {
            val text = binding.txtTransHasil.text.toString()
            if (text.length > 0) {
                ButtonClickListener(this, 5).onClick(it)
            }
        }
        binding.btnBicara.setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                // Both Chinese variants are sent to the recognizer as plain "zh", so "zh-TW" and
                // "zh-CN" give the same EXTRA_LANGUAGE. Any other code is passed unchanged.
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, if (util.getFromLang() == "zh-TW" || util.getFromLang() == "zh-CN") "zh" else util.getFromLang())
            }
            try {
                speechLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireActivity(), e.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnClear.setOnClickListener {
            lastText = ""
            binding.apply {
                txtInput.text = null
                txtTransHasil.text = null
            }
            // Focus returns to the input so that typing can continue after clearing.
            binding.txtInput.requestFocus()
        }
        binding.btnShare.setOnClickListener {
            val text = binding.txtTransHasil.text.toString()
            // Share and Copy both ignore an empty result.
            if (text.length > 0) {
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text)
                startActivity(Intent.createChooser(intent, null))
            }
        }
        binding.btnCopy.setOnClickListener {
            val text = binding.txtTransHasil.text.toString()
            if (text.length > 0) {
                val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(TAG, text))
            }
        }
        binding.btnFav.setOnClickListener {
            ButtonClickListener(this, 10).onClick(it)
        }
        binding.btnTranslate.setOnClickListener { translateText() }

        adsMediation.setupBanner(rootView)

        return rootView
    }

    /**
     * The same font size is applied as in onCreateView. Only the size is refreshed here, not the
     * language labels.
     */
    override fun onResume() {
        super.onResume()

        // Text size is read again on each resume, so a change to util.getFontSize() made while paused takes
        // effect.
        binding.apply {
            txtInput.textSize = util.getFontSize()
            txtTransHasil.textSize = util.getFontSize()
        }
    }

    /**
     * The keyboard is hidden on every call, even when the input is empty. Then nothing further
     * happens.
     */
    fun translateText() {
        val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager).hideSoftInputFromWindow(binding.btnTranslate.windowToken, 0)

        var text = binding.txtInput.text.toString()

        if (text.length > 0) {
            binding.indicator.visibility = View.VISIBLE
            // The text is wrapped in a Ref.ObjectRef because fetchTranslation takes it in that
            // form. The loading indicator is shown here, before the coroutine starts.
            CoroutineScope(Dispatchers.IO).launch {
                fetchTranslation(this@TranslateFragment, Ref.ObjectRef<String>().also { it.element = text })
            }
        }
    }

    /**
     * Like launchPlayAudio, this only starts its suspend function on the IO dispatcher and returns
     * at once.
     */
    fun launchTtsCheck() { CoroutineScope(Dispatchers.IO).launch { checkTtsAvailable(this@TranslateFragment) } }

    fun launchPlayAudio(player: Ref.ObjectRef<MediaPlayer>, url: Ref.ObjectRef<String>) { CoroutineScope(Dispatchers.IO).launch { playAudio(player, url, this@TranslateFragment, TAG) } }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false for other ids lets other menu providers handle them.
        return when (menuItem.itemId) {
            R.id.menu_history -> {
                startActivity(Intent(requireActivity(), ActivityHistory::class.java))
                true
            }
            R.id.menu_setting -> {
                startActivity(Intent(requireContext(), ActivitySettings::class.java))
                true
            }
            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_translate, menu)
    }

    /**
     * The name of the source language is written to two views, txtLangFrom and labelFrom, and its
     * flag is looked up by drawable name.
     */
    fun updateFromLanguage() {
        binding.txtLangFrom.text = dbHelper.getLanguageName(util.getFromLang())
        binding.labelFrom.text = dbHelper.getLanguageName(util.getFromLang())
        try {
            val flag = dbHelper.getFlag(util.getFromLang())
            var rs = resources.getIdentifier(
                flag,
                "drawable",
                context?.packageName
            )
            // getIdentifier returns 0 when no drawable has the flag's name, so an unknown flag
            // falls back to the broken-image icon.
            if (rs == 0) rs = resources.getIdentifier(
                "ic_round_broken_image",
                "drawable",
                context?.packageName
            )
            binding.flagFrom.setImageResource(rs)
        } catch (ex: Exception) {
            Log.e(TAG, "#Drawable $ex")
        }
    }

    /**
     * Mirrors updateFromLanguage for util.getToLang(), with the same fallback and logging.
     */
    fun updateToLanguage() {
        binding.txtLangTo.text = dbHelper.getLanguageName(util.getToLang())
        binding.labelTo.text = dbHelper.getLanguageName(util.getToLang())
        try {
            val flag = dbHelper.getFlag(util.getToLang())
            var rs = resources.getIdentifier(
                flag,
                "drawable",
                context?.packageName
            )
            if (rs == 0) rs = resources.getIdentifier(
                "ic_round_broken_image",
                "drawable",
                context?.packageName
            )
            binding.flagTo.setImageResource(rs)
        } catch (ex: Exception) {
            Log.e(TAG, "#Drawable $ex")
        }
    }
}
