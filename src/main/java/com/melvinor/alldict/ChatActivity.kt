/*
 * Runs a two-way spoken translation chat: tapping either language button starts the platform
 * speech recognizer, the recognized text goes to the Google Translate mobile page, and the
 * translation appears as a chat bubble on the left or right. Control passes through a chain.
 * onActivityResult starts TranslateTask, its onPostExecute starts AudioCheckTask, and that task's
 * onPostExecute adds the bubble, which starts SpeechPlaybackTask to speak the translation. The
 * tasks take no parameters; they read and write the activity fields side, sourceLang, targetLang,
 * spokenText and translatedText, so those must be set before each step starts. Spinner choices are
 * written to AdSettings, and a change to either spinner clears the chat and shows a welcome
 * bubble.
 */
package com.melvinor.alldict

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.melvinor.alldict.m.AdLoader
import com.melvinor.alldict.m.AdSettings
import com.melvinor.alldict.m.WebFetcher
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps all conversation state in mutable fields so the inner AsyncTask classes can read and
 * update it from their pre- and post-execute steps, which run on the main thread.
 */
class ChatActivity : AppCompatActivity(), MoPubInterstitial.InterstitialAdListener {

    /**
     * Created in onCreate and only asked to loadAds there.
     */
    internal lateinit var adManager: AdLoader
    /**
     * Set together with sourceLang by the two microphone buttons; it is the tl parameter of both
     * the translate URL and the TTS URL.
     */
    var targetLang = ""
    var sourceLang = ""
    /**
     * Holds the last translation with the result div's opening tag removed; a TTS button click
     * overwrites it with that bubble's text so playback speaks the clicked bubble.
     */
    var translatedText = ""
    /**
     * Intermediate cut of the fetched page, from the result div marker to the end of the page.
     */
    private var translationResultText = ""
    /**
     * Also decides which playing indicator and TTS button ids SpeechPlaybackTask toggles.
     */
    var side = 0 ///0: left, 1: right
    /**
     * Holds the recognizer's first hypothesis; it is both the top line of a bubble and the text
     * sent for translation.
     */
    var spokenText = ""
    var speechLang = ""
    /**
     * Parallel lists filled by loadLanguages; a spinner position indexes all three.
     */
    lateinit var languageCodes: List<String>
    lateinit var languageNames: List<String>
    lateinit var welcomeTexts: List<String>
    lateinit var inputSpinner: Spinner
    lateinit var outputSpinner: Spinner
    lateinit var currentText: String
    /**
     * 1 when the TTS URL answered HTTP 200 in AudioCheckTask, otherwise 0; it decides whether new
     * bubbles show their TTS button.
     */
    var ttsAvailable = 0
    lateinit var swapButton : ImageView

    /**
     * Matched in onActivityResult so that only results from the speech recognizer start a
     * translation.
     */
    private val REQ_CODE_SPEECH_INPUT = 100
    lateinit var chatContainer: ViewGroup
    lateinit var settings: AdSettings

    /**
     * Asks for free-form recognition in speechLang, which the caller must set first; the result
     * arrives in onActivityResult.
     */
    private fun startSpeechRecognizer() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLang)
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (a: ActivityNotFoundException) {
            // Shown when no activity can handle speech recognition; the first message is used only
            // when speechLang equals "in_id".
            Toast.makeText(
                this,
                if (speechLang == "in_id") "Maaf Handphone anda tidak mendukung fitur suara ke teks" else "Sorry. Your device does not support voice to text",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Empties chat_list, removing the welcome bubble and every translation bubble.
     */
    fun clearChatViews() {
        findViewById<LinearLayout>(R.id.chat_list).removeAllViews()
    }

    fun loadLanguages() {
        // The asset is expected as {"languages": [{"name", "language", "welcome"}, ...]}.
        val text = application.assets.open("lang.json").bufferedReader().use {
            it.readText()
        }
        // New lists are made on each call, so a repeated load replaces rather than appends.
        languageNames = ArrayList<String>()
        languageCodes = ArrayList<String>()
        welcomeTexts = ArrayList<String>()
        try {
            val jsonObjMain = JSONObject(text)
            val jsonArray = jsonObjMain.getJSONArray("languages")
            val N = jsonArray.length()
            for (i in 0 until N) {
                val jsonObj = JSONObject(jsonArray.getJSONObject(i).toString())
                (languageNames as ArrayList<String>).add(jsonObj.getString("name"))
                (languageCodes as ArrayList<String>).add(jsonObj.getString("language"))
                (welcomeTexts as ArrayList<String>).add(jsonObj.getString("welcome"))
            }
        } catch (e: JSONException) {
            // On malformed JSON the lists keep the entries read before the error and the spinners
            // show only those.
            e.printStackTrace()
        }

        // One adapter serves both spinners, so a position means the same language in either.
        var adapter = ArrayAdapter(
            this,
            R.layout.spinner, languageNames as ArrayList<String>
        )
        inputSpinner.adapter = adapter
        outputSpinner.adapter = adapter
        // Restores the saved indices; the listeners set in onCreate write the matching code and
        // name when these selections fire them.
        inputSpinner.setSelection(settings.getInputIndex(), true)
        outputSpinner.setSelection(settings.getOutputIndex(), true)
    }

    /**
     * Builds a left bubble from spokenText and translatedText, speaks it at once and scrolls to
     * the bottom; any exception is swallowed and no bubble is added.
     */
    fun addLeftBubble() {
        try {
            val inflater: LayoutInflater = LayoutInflater.from(this)
            // Inflated against chatContainer only for its layout parameters (attachToRoot false);
            // the view is added to chat_list further down.
            val k = inflater.inflate(R.layout.chat_left, chatContainer, false)
            // Started before the texts are set, but it reads translatedText, targetLang and side
            // in its onPreExecute, so the new translation is what gets spoken.
            SpeechPlaybackTask(k).execute()
            var inputText = k.findViewById<TextView>(R.id.txt_chat_left_1)
            inputText.setText(spokenText)
            var translationText = k.findViewById<TextView>(R.id.txt_chat_left_2)
            // The translation is rendered as HTML, so entities from the fetched page show as
            // characters.
            translationText.setText(Html.fromHtml(translatedText))
            var button = k.findViewById<ImageButton>(R.id.btn_chat_left_tts)
            // Hides replay when AudioCheckTask found the TTS URL unreachable.
            if (ttsAvailable == 0) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
            }
            // side and translatedText are set before execute because SpeechPlaybackTask reads them
            // in onPreExecute; the URL uses whatever targetLang is current at click time.
            k.findViewById<ImageButton>(R.id.btn_chat_left_tts).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    side = 0
                    translatedText = k.findViewById<TextView>(R.id.txt_chat_left_2).text.toString()
                    SpeechPlaybackTask(k).execute()
                }
            })
            findViewById<LinearLayout>(R.id.chat_list).addView(k)
            // Posted so the scroll runs after the new child has been laid out; scrolling at once
            // would stop short of it.
            findViewById<ScrollView>(R.id.chat_scroll).post(object : Runnable {
                override fun run() {
                    findViewById<ScrollView>(R.id.chat_scroll).fullScroll(ScrollView.FOCUS_DOWN)
                }
            })
        } catch (ex: java.lang.Exception) {

        }
    }

    /**
     * Same as addRightBubble's left counterpart but with the right layout and ids, used when side
     * is 1.
     */
    fun addRightBubble() {
        try {
            val inflater: LayoutInflater = LayoutInflater.from(this)
            val k = inflater.inflate(R.layout.chat_right, chatContainer, false)
            SpeechPlaybackTask(k).execute()
            var inputText = k.findViewById<TextView>(R.id.txt_chat_right_1)
            inputText.setText(spokenText)
            var translationText = k.findViewById<TextView>(R.id.txt_chat_right_2)
            translationText.setText(Html.fromHtml(translatedText))
            var button = k.findViewById<ImageButton>(R.id.btn_chat_right_tts)
            if (ttsAvailable == 0) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
            }
            k.findViewById<ImageButton>(R.id.btn_chat_right_tts).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    side = 1
                    translatedText = k.findViewById<TextView>(R.id.txt_chat_right_2).text.toString()
                    SpeechPlaybackTask(k).execute()
                }
            })
            findViewById<LinearLayout>(R.id.chat_list).addView(k)
            findViewById<ScrollView>(R.id.chat_scroll).post(object : Runnable {
                override fun run() {
                    findViewById<ScrollView>(R.id.chat_scroll).fullScroll(ScrollView.FOCUS_DOWN)
                }
            })
        } catch (ex: java.lang.Exception) {

        }
    }

    /**
     * Swaps the stored indices and reselects both spinners; for example input 2 and output 5
     * become input 5 and output 2.
     */
    fun swapLanguages() {
        val selFrom: Int = settings.getInputIndex()
        val selTo: Int = settings.getOutputIndex()
        settings.setInputIndex(selTo)
        settings.setOutputIndex(selFrom)
        inputSpinner.setSelection(settings.getInputIndex(),true)
        outputSpinner.setSelection(settings.getOutputIndex(),true)
    }

    /**
     * Shows the input language's welcome on top and the output language's welcome below, with no
     * TTS button because nothing is spoken.
     */
    fun addWelcomeBubble() {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val k = inflater.inflate(R.layout.chat_left, chatContainer, false)
        var inputText = k.findViewById<TextView>(R.id.txt_chat_left_1)
        inputText.setText(welcomeTexts[inputSpinner.selectedItemPosition])
        var translationText = k.findViewById<TextView>(R.id.txt_chat_left_2)
        translationText.setText(Html.fromHtml(welcomeTexts[outputSpinner.selectedItemPosition]))
        findViewById<LinearLayout>(R.id.chat_list).addView(k)
        var button = k.findViewById<ImageButton>(R.id.btn_chat_left_tts)
        button.visibility = View.GONE
    }

    /**
     * For a successful recognition it takes the first hypothesis and starts the translation chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // If the results extra is missing, spokenText keeps its previous value before
                // TranslateTask runs.
                result?.let {
                    spokenText = result[0]
                }
                TranslateTask().execute()
            }
        }
    }

    /**
     * Also reached from the toolbar's navigation icon.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        // settings must exist before the spinners and buttons use it below.
        settings = AdSettings(this)
        adManager = AdLoader(this)
        currentText = ""
        chatContainer = findViewById(R.id.layout_chat)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        inputSpinner = findViewById(R.id.spin_in)
        outputSpinner = findViewById(R.id.spin_out)
        swapButton = findViewById(R.id.img_swap)


        // Speaking in the input language: side 0 gives a left bubble, translating from input code
        // to output code.
        findViewById<RelativeLayout>(R.id.btn_chat_input).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                speechLang = settings.getInputCode()
                side = 0
                targetLang = settings.getOutputCode()
                sourceLang = settings.getInputCode()
                startSpeechRecognizer()
            }
        })

        // The reverse direction: speech in the output language, translated into the input language
        // and shown as a right bubble.
        findViewById<RelativeLayout>(R.id.btn_chat_out).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                speechLang = settings.getOutputCode()
                side = 1
                targetLang = settings.getInputCode()
                sourceLang = settings.getOutputCode()
                startSpeechRecognizer()
            }
        })

        inputSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                settings.setInputIndex(i)
                settings.setInputCode(languageCodes[i])
                settings.setInputName(languageNames[i])
                var textInputLang = findViewById<TextView>(R.id.txt_chat_btn_input)
                textInputLang.setText(languageNames[i])
                // Any language change wipes the conversation and starts it again with a welcome
                // bubble.
                clearChatViews()
                addWelcomeBubble()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // can leave this empty
            }
        }

        outputSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                settings.setOutputIndex(i)
                settings.setOutputCode(languageCodes[i])
                settings.setOutputName(languageNames[i])
                var textInputLang = findViewById<TextView>(R.id.txt_chat_btn_out)
                textInputLang.setText(languageNames[i])
                clearChatViews()
                addWelcomeBubble()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
                // can leave this empty
            }
        }

        // Runs after the listeners are attached so the selections it makes pass through them.
        loadLanguages()

        // swapLanguages changes both spinners, so their listeners update the stored codes and
        // names.
        swapButton.setOnClickListener {
            swapLanguages()


        }

        adManager.loadAds()

        findViewById<Button>(R.id.btn_consent).setOnClickListener{
            // Runs AdSettings's consent dialog from the consent button.
            settings.showConsentDialog()
        }
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {

    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {

    }

    /**
     * Only the failed and loaded callbacks do anything, each writing a debug log line.
     */
    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, code: MoPubErrorCode?) {
        Log.d("IKLAN","MOPUB FULL FAIL")
    }

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
        Log.d("IKLAN","MOPUB FULL LOAD")
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {

    }

    /**
     * Plays the translation as audio from the TTS URL; the view is the bubble whose indicator and
     * button are toggled.
     */
    private inner class SpeechPlaybackTask(private val view: View) : AsyncTask<String, String, String>() {
        internal var url: String = ""
        private var player: MediaPlayer? = null
        override fun doInBackground(vararg params: String): String? {
            try {
                // setDataSource with a URL and the blocking prepare run here, off the main thread.
                player!!.setDataSource(url)
                player!!.prepare()
                return url

            } catch (ex: Exception) {
                // After a failed prepare the playing indicator stays shown and the button hidden
                // until onPostExecute restores both.
                try {
                    if (side == 0) {
                        (view.findViewById<RelativeLayout>(R.id.playing)).visibility =
                            View.VISIBLE
                        view.findViewById<ImageButton>(R.id.btn_chat_left_tts).visibility = View.GONE
                    } else {
                        (view.findViewById<RelativeLayout>(R.id.playing_right)).visibility =
                            View.VISIBLE
                        view.findViewById<ImageButton>(R.id.btn_chat_right_tts).visibility = View.GONE
                    }

                } catch (ex: Exception) {}
            }
            return null
        }

        /**
         * Restores the bubble's TTS button and hides its playing indicator whether or not playback
         * started.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // A player whose prepare failed cannot start.
            if (result != null) player!!.start() else player!!.release()
            try {
                if (side == 0) {
                    (view.findViewById<RelativeLayout>(R.id.playing)).visibility =
                        View.GONE
                    view.findViewById<ImageButton>(R.id.btn_chat_left_tts).visibility = View.VISIBLE
                } else {
                    (view.findViewById<RelativeLayout>(R.id.playing_right)).visibility =
                        View.GONE
                    view.findViewById<ImageButton>(R.id.btn_chat_right_tts).visibility = View.VISIBLE
                }


            } catch (ex: Exception) {}
        }

        /**
         * Builds the URL from the current translatedText and targetLang; for example "good
         * morning" with target "id" gives q=good+morning&tl=id, because URLEncoder turns spaces
         * into "+".
         */
        override fun onPreExecute() {
            super.onPreExecute()
            var transText:String = ""
            try {
                transText = URLEncoder.encode(translatedText, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            url = "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=" + transText + "&tl=" + targetLang
            Log.d("TTS",url)
            if (side == 0) {
                (view.findViewById<RelativeLayout>(R.id.playing)).visibility =
                    View.VISIBLE
                view.findViewById<ImageButton>(R.id.btn_chat_left_tts).visibility = View.GONE
            } else {
                (view.findViewById<RelativeLayout>(R.id.playing_right)).visibility =
                    View.VISIBLE
                view.findViewById<ImageButton>(R.id.btn_chat_right_tts).visibility = View.GONE
            }
            // A new player per run; the completion listener releases it once playback ends.
            player = MediaPlayer()
            player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player!!.setOnCompletionListener { it.release() }


        }
    }

    /**
     * Checks whether the TTS URL for the current translation answers, stores the outcome in
     * ttsAvailable, then adds the bubble.
     */
    private inner class AudioCheckTask : AsyncTask<String, String, String>() {
        internal var progressDialog: ProgressDialog? = null
        internal var url: String = ""
        /**
         * Sends a GET with a desktop browser User-Agent and keeps only the status code; any
         * exception leaves response at 0.
         */
        override fun doInBackground(vararg params: String): String {
            var response: Int = 0
            try {
                val url1 = URL(url)
                val urlConnection = url1.openConnection() as HttpURLConnection
                urlConnection.setRequestProperty(
                    "User-Agent",
                    "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.1.2) Gecko/20090729 Firefox/3.5.2 (.NET CLR 3.5.30729)"
                )
                urlConnection.requestMethod = "GET"
                urlConnection.connect()
                response = urlConnection.responseCode
                Log.d("MP3", urlConnection.responseCode.toString())
                urlConnection.disconnect()
            } catch (e: Exception) {
                Log.d("MP3x", e.toString())
                try {
                    progressDialog!!.dismiss()
                } catch (e: Exception) {
                }
            }

            // For example status 200 gives "1" and ttsAvailable 1, while 404 or a failed
            // connection gives "0".
            return if (response == 200) "1" else "0"
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            if (result == "0") {
                ttsAvailable = 0
            } else {
                ttsAvailable = 1
            }
            // side picks the bubble; for any other value the method returns before the progress
            // bar is hidden.
            if (side == 0) {
                addLeftBubble()
            } else if (side == 1) {
                addRightBubble()
            } else {
                return
            }
            findViewById<ProgressBar>(R.id.chat_progress).visibility = View.GONE

        }

        override fun onPreExecute() {
            super.onPreExecute()
            var transText = ""
            try {
                transText = URLEncoder.encode(translatedText, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // Same URL as SpeechPlaybackTask builds, so the check tests what playback will
            // request.
            url = "https://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=" + transText + "&tl=" + targetLang

        }

    }
    /**
     * Fetches the Google Translate mobile page for spokenText and cuts the translation out of its
     * HTML.
     */
    private inner class TranslateTask : AsyncTask<String, String, String>() {
        internal var url: String = ""
        override fun doInBackground(vararg params: String): String {
            var result: String = ""
            try {
                // On an exception result stays "", which the cutting step in onPostExecute then
                // rejects.
                result = WebFetcher().fetch(url)

            } catch (e: Exception) {
                Log.e("log_tag", "Error in http connection " + e.toString())
            }

            return result
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                // The text is cut from the first result-container div to the next closing div. For
                // example, '...<div class="result-container">Halo</div>...' gives "Halo". If the
                // marker is missing (including an empty result after a failed fetch), indexOf
                // returns -1 and substring throws. The catch below then hides the progress bar and
                // adds no bubble, so the previous translation is not shown as this one's.
                val startCutting = result!!.indexOf("<div class=\"result-container\">")
                translationResultText = result!!.substring(startCutting)
                val endCutting = translationResultText.indexOf("</div>")

                translatedText = translationResultText.substring(0, endCutting)
                translatedText = translatedText.replace("<div class=\"result-container\">", "")
            } catch (ex: Exception) {
                findViewById<ProgressBar>(R.id.chat_progress).visibility = View.GONE
                return
            }


            try {
                // Runs only after a successful cut; it adds the bubble and hides the progress bar.
                AudioCheckTask().execute()
            } catch (ex: Exception) {
                Log.e("JSON", ex.toString())
                findViewById<ProgressBar>(R.id.chat_progress).visibility = View.GONE
            }

        }

        override fun onPreExecute() {
            super.onPreExecute()
            var encodedText = ""
            try {
                encodedText = URLEncoder.encode(spokenText, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            // For example sourceLang "en", targetLang "id" and "thank you" give
            // sl=en&tl=id&q=thank+you with hl=id as the page's interface language.
            url = "https://translate.google.com/m?sl=" + sourceLang + "&tl=" + targetLang + "&q=" + encodedText + "&hl=id"



        }

    }
}
