/*
 * Runs a chat-style translation screen: it builds the view binding by hand from required views,
 * shows the current source and target language names and flags, and appends left or right bubbles
 * built from the shared fields sourceText and translatedHtml. Those fields and direction are read
 * when a bubble is added or a speech URL is built, so callers set them first. onCreateView must
 * run before any other method here, because binding, util, dbHelper and bubbleParent are lateinit
 * and every other method reads them. Network, speech and translation work is launched on
 * Dispatchers.IO coroutines so the calling thread returns at once.
 */
package app.translate

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.melvinor.alldict.ActivitySettings
import com.melvinor.alldict.R
import com.google.android.gms.internal.measurement.AppSettings
import com.google.android.material.card.MaterialCardView
import databinding.FragmentChatBinding
import ads2.AdManager
import ads2.LanguageDatabase
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import databinding.OfflineBinding

class ChatFragment : Fragment(), MenuProvider {
    companion object {
        const val STATE_NONE = 0
    }

    /**
     * Shown as plain text in the first TextView of the next bubble; it is read at the moment
     * addLeftChat or addRightChat runs.
     */
    @JvmField var sourceText = ""
    /**
     * Parsed with Html.fromHtml in legacy mode into the second TextView of the next bubble; that
     * TextView is then handed to the speak helper and to the bubble's tap listener.
     */
    @JvmField var translatedHtml = ""
    /**
     * "LEFT" puts util.getToLang() in the TTS tl parameter; any other value uses util.getFromLang().
     */
    @JvmField var direction = "LEFT"

    /**
     * Assigned only in onCreateView; reading binding earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentChatBinding
    lateinit var views: View
    lateinit var util: AppSettings
    lateinit var dbHelper: LanguageDatabase
    lateinit var bubbleParent: ViewGroup
    @JvmField val TAG = "#Translate"

    val binding: FragmentChatBinding
        get() = viewBinding

    /**
     * The three launchers are registered as field initializers, during construction, because the
     * Activity Result API requires registration before the fragment is started; one listener class
     * serves all three, told apart by the codes 0, 1 and 2.
     */
    @JvmField val pickLanguageLauncher =

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultListener(this, 0)
        )

    @JvmField val rightSpeechLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultListener(this, 1)
        )

    @JvmField val leftSpeechLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultListener(this, 2)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with attachToRoot false; the root is later cast to RelativeLayout, so a layout
        // with another root type fails with ClassCastException.
        val view = inflater.inflate(R.layout.fragment_chat, container, false)

        // a missing view fails the same way the generated binding does
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        //widget
        val ad_frame = findRequired<FrameLayout>(R.id.ad_frame)
        val ads_palce = findRequired<RelativeLayout>(R.id.ads_palce)
        val btnLangFrom = findRequired<RelativeLayout>(R.id.btnLangFrom)
        val btnLangTo = findRequired<RelativeLayout>(R.id.btnLangTo)
        val btn_speak_left = findRequired<RelativeLayout>(R.id.btn_speak_left)
        val btn_speak_right = findRequired<RelativeLayout>(R.id.btn_speak_right)
        val btn_swipe = findRequired<RelativeLayout>(R.id.btn_swipe)
        val cardLang = findRequired<MaterialCardView>(R.id.cardLang)
        val chat_control = findRequired<LinearLayout>(R.id.chat_control)
        val chat_left = findRequired<ImageView>(R.id.chat_left)
        val chat_right = findRequired<ImageView>(R.id.chat_right)
        val flag_from = findRequired<ImageView>(R.id.flag_from)
        val flag_to = findRequired<ImageView>(R.id.flag_to)
        val iklan = findRequired<LinearLayout>(R.id.iklan)
        val layout_chat = findRequired<LinearLayout>(R.id.layout_chat)
        val scrool_chat = findRequired<ScrollView>(R.id.scrool_chat)
        val btn_input = findRequired<TextView>(R.id.txt_chat_btn_input)
        val btn_out = findRequired<TextView>(R.id.txt_chat_btn_out)
        val lang_from = findRequired<TextView>(R.id.txt_lang_from)
        val lang_to = findRequired<TextView>(R.id.txt_lang_to)
        val offline = findRequired<View>(R.id.txt_offline)
        OfflineBinding.bind(offline)

        // Arguments are positional and must follow the order of FragmentChatBinding's constructor,
        // or views land in the wrong properties.
        viewBinding = FragmentChatBinding(
            view as RelativeLayout,
            ad_frame,
            btnLangFrom,
            btnLangTo,
            btn_speak_left,
            btn_speak_right,
            btn_swipe,
            flag_from,
            flag_to,
            layout_chat,
            scrool_chat,
            btn_input,
            btn_out,
            lang_from,
            lang_to
        )

        views = binding.root
        // util and dbHelper must be assigned before the two update calls below, which read both.
        util = AppSettings(requireActivity(), 16)
        dbHelper = LanguageDatabase(requireActivity())

        val adManager = AdManager(requireActivity())
        adManager.setupBanner(views)

        updateLeftLanguage()
        updateRightLanguage()

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add a second copy of the menu.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // This is the same view as binding.layoutChat; it is passed only as the inflate parent so
        // bubble layout params resolve, while the actual add goes through binding.layoutChat.
        bubbleParent = views.findViewById(R.id.layout_chat)

        // One listener class handles all five buttons, with the int code choosing the action;
        // codes 0 to 4 must stay matched to the branches of LanguageClickListener.
        binding.btnLangFrom.setOnClickListener(LanguageClickListener(this, 0))
        binding.btnLangTo.setOnClickListener(LanguageClickListener(this, 1))
        binding.btnSwipe.setOnClickListener(LanguageClickListener(this, 2))
        binding.btnSpeakLeft.setOnClickListener(LanguageClickListener(this, 3))
        binding.btnSpeakRight.setOnClickListener(LanguageClickListener(this, 4))

        return views
    }

    /**
     * Appends a bubble with the chat_left layout, then speaks it on the IO dispatcher. The scroll
     * is posted so it runs on the UI thread after the current call returns. The TTS button's click
     * listener is set after the coroutine is launched.
     */
    fun addLeftChat() {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.chat_left, bubbleParent, false)

        val chat1 = view.findViewById<View>(R.id.txt_chat_left_1) as TextView
        val chat2 = view.findViewById<View>(R.id.txt_chat_left_2) as TextView
        val button = view.findViewById<View>(R.id.btn_chat_left_tts) as ImageButton

        chat1.text = sourceText
        chat2.text = Html.fromHtml(translatedHtml, Html.FROM_HTML_MODE_LEGACY)

        binding.layoutChat.addView(view)
        binding.scroolChat.post(ScrollToEndRunnable(this, 1))

        CoroutineScope(Dispatchers.IO).launch {
            speakLeftBubble(this@ChatFragment, chat2, button)
        }

        button.setOnClickListener(ResultClickListener(this, chat2, 1))
    }

    /**
     * Mirrors addLeftChat with the chat_right layout, speakRightBubble, and code 0 in place of 1
     * for both the scroll runnable and the click listener.
     */
    fun addRightChat() {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(R.layout.chat_right, bubbleParent, false)

        val chat1 = view.findViewById<View>(R.id.txt_chat_right_1) as TextView
        val chat2 = view.findViewById<View>(R.id.txt_chat_right_2) as TextView
        val button = view.findViewById<View>(R.id.btn_chat_right_tts) as ImageButton

        chat1.text = sourceText
        chat2.text = Html.fromHtml(translatedHtml, Html.FROM_HTML_MODE_LEGACY)

        binding.layoutChat.addView(view)
        binding.scroolChat.post(ScrollToEndRunnable(this, 0))

        CoroutineScope(Dispatchers.IO).launch {
            speakRightBubble(this@ChatFragment, chat2, button)
        }

        button.setOnClickListener(ResultClickListener(this, chat2, 0))
    }

    /**
     * Writes the source language name into both labels, then resolves the flag name from the
     * database as a drawable. getIdentifier returns 0 when no drawable matches, so a stored name
     * without a resource shows ic_round_broken_image. Any exception is logged and leaves the
     * previous image in place.
     */
    fun updateLeftLanguage() {

        binding.txtLangFrom.text = dbHelper.getLanguageName(util.getFromLang())
        binding.txtChatBtnInput.text = dbHelper.getLanguageName(util.getFromLang())

        try {
            var imageResource = resources.getIdentifier(dbHelper.getFlag(util.getFromLang()), "drawable", context?.packageName)
            if (imageResource == 0)imageResource = resources.getIdentifier("ic_round_broken_image", "drawable", context?.packageName)
            binding.flagFrom.setImageResource(imageResource)
        } catch (e: Exception) {
            Log.e(TAG, "#Drawable $e")
        }
    }

    /**
     * Same steps as updateLeftLanguage, but for util.getToLang, txtLangTo, txtChatBtnOut and
     * flagTo.
     */
    fun updateRightLanguage() {
        binding.txtLangTo.text = dbHelper.getLanguageName(util.getToLang())
        binding.txtChatBtnOut.text = dbHelper.getLanguageName(util.getToLang())
        try {
            var imageResource = resources.getIdentifier(dbHelper.getFlag(util.getToLang()), "drawable", context?.packageName)
            if (imageResource == 0)imageResource = resources.getIdentifier("ic_round_broken_image", "drawable", context?.packageName)
            binding.flagTo.setImageResource(imageResource)
        } catch (e: Exception) {
            Log.e(TAG, "#Drawable $e")
        }
    }

    // Returns "1" when the TTS endpoint answers with HTTP 200, otherwise "0".
    fun probeTtsUrl(txt: String): String {

        // Stays 0 if opening or connecting throws, so a failed connection reports "0" just like
        // any non-200 code, such as 404.
        var status = 0

        var urls = ""
        var text =""
        try {
            // URLEncoder turns spaces into plus signs, so "hello world" becomes q=hello+world; if
            // encoding throws, text stays empty and the request is sent with an empty q.
            text = URLEncoder.encode(txt, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // With direction "LEFT", tl takes the target language; with any other value, it takes the
        // source language.
        urls = if (direction == "LEFT")
            "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=$text&tl=${util.getToLang()}"
        else
            "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=$text&tl=${util.getFromLang()}"


        // The call is blocking network I/O, so on Android it must not run on the main thread,
        // where it fails with NetworkOnMainThreadException.
        Log.d(TAG, "#URL $urls")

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
            Log.d(TAG, "#MP3 ${con.responseCode}")
            // Only the status code is read; the connection is closed without reading the response
            // body.
            con.disconnect()

        } catch (e: Exception) {
            Log.e(TAG, "#MP3 $e")
        }

        return if (status == 200) "1"
        else "0"

    }

    /**
     * Builds the same URL as probeTtsUrl, with the same direction rule, and returns at once after
     * launching playAudio on the IO dispatcher.
     */
    fun speakText(data: String) {
        // Mutable holders shared with playAudio, which runs on the IO dispatcher.
        val player = Ref.ObjectRef<MediaPlayer>()
        val urls = Ref.ObjectRef<String>()
        // Unlike probeTtsUrl, this call is not wrapped in try; the JVM always supports the UTF-8
        // charset.
        val text = URLEncoder.encode(data, "UTF-8")
        urls.element = if (direction == "LEFT")
            "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=$text&tl=${util.getToLang()}"
        else
            "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=$text&tl=${util.getFromLang()}"

        CoroutineScope(Dispatchers.IO).launch {
            playAudio(player, urls, this@ChatFragment, TAG)
        }
    }

    /**
     * Returns immediately; translateFetch receives the fragment itself and runs on the IO
     * dispatcher.
     */
    fun launchTranslate() { CoroutineScope(Dispatchers.IO).launch { translateFetch(this@ChatFragment) } }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflates menu_chat into the host menu each time the host builds its menu while the view
        // is alive.
        menuInflater.inflate(R.menu.menu_chat, menu)
    }

    /**
     * Returns true only for menu_setting, after starting ActivitySettings; false leaves every
     * other item for the host or other providers to handle.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_setting -> {
                startActivity(Intent(requireContext(), ActivitySettings::class.java))
                true
            }



            else -> false
        }
    }


}
