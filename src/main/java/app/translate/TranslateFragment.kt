package app.translate

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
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
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.melvinor.alldict.ActivityCamera
import com.melvinor.alldict.ActivityHistory
import com.melvinor.alldict.ActivityLanguage
import com.melvinor.alldict.ActivitySettings
import com.melvinor.alldict.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.measurement.y_2
import com.google.android.material.card.MaterialCardView
import databinding.TranslateBinding
import ads2.AdManager
import ads2.LanguageDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranslateFragment : Fragment(), MenuProvider {

    private val TAG = "#Translate"

    private var lastText = ""

    /**
     * Launchers are registered as property initialisers so registration happens while the fragment
     * is being created, before it is started.
     */
    private val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val matches = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first recognition match is used; a null or empty list leaves the input
                // untouched.
                if (!matches.isNullOrEmpty()) {
                    binding.txtInput.setText(matches[0])
                }
            }
        }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without a "text" extra leaves the input unchanged.
                result.data?.getStringExtra("text")?.let { binding.txtInput.setText(it) }
            }
        }

    private val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateFromLanguage()
            updateToLanguage()
        }

    lateinit var binding: TranslateBinding
    private lateinit var rootView: View
    lateinit var util: y_2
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

        // util and dbHelper must be set before updateFromLanguage and updateToLanguage run, as
        // both read these lateinit fields.
        util = y_2(requireActivity(), 16)
        dbHelper = LanguageDatabase(requireActivity())
        adsMediation = AdManager(requireActivity())

        updateFromLanguage()
        updateToLanguage()

        binding.txtInput.textSize = util.n()
        binding.txtTransHasil.textSize = util.n()

        // Tied to viewLifecycleOwner so the menu is removed when this view is destroyed and not
        // added twice on recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        binding.btnLangFrom.setOnClickListener {
            val intent = Intent(requireActivity(), ActivityLanguage::class.java)
            intent.putExtra("code", "from")
            languageLauncher.launch(intent)
        }
        binding.btnLangTo.setOnClickListener {
            val intent = Intent(requireActivity(), ActivityLanguage::class.java)
            intent.putExtra("code", "to")
            languageLauncher.launch(intent)
        }
        binding.btnSwipe.setOnClickListener {
            // The input is copied to a String first because the next line overwrites it.
            val input = binding.txtInput.text.toString()
            binding.txtInput.setText(binding.txtTransHasil.text)
            binding.txtTransHasil.text = input
        }
        binding.btnCamera.setOnClickListener {
            cameraLauncher.launch(Intent(requireActivity(), ActivityCamera::class.java))
        }
        binding.btnTts.setOnClickListener {
            val text = binding.txtTransHasil.text.toString()
            // Empty output is never spoken, shared or copied.
            if (text.length > 0) {
                requireActivity().speak(text, util.x())
            }
        }
        binding.btnBicara.setOnClickListener {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            }
            speechLauncher.launch(intent)
        }
        binding.btnClear.setOnClickListener {
            // Cleared along with both fields so a stale translation is not kept after Clear.
            lastText = ""
            binding.apply {
                txtInput.text = null
                txtTransHasil.text = null
            }
            binding.txtInput.requestFocus()
        }
        binding.btnShare.setOnClickListener {
            val text = binding.txtTransHasil.text.toString()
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
            dbHelper.addFavorite(binding.txtInput.text.toString(), binding.txtTransHasil.text.toString())
        }
        binding.btnTranslate.setOnClickListener { translateText() }

        val ads = adsMediation
        val adsView: View = binding.adsPalce
        val adFrame = adsView.findViewById<FrameLayout>(R.id.ad_frame)
        val resources = adsView.resources
        val displayMetrics = resources.displayMetrics
        // Adaptive banner width in dp
        val adWidth = resources.displayMetrics.widthPixels / (displayMetrics.densityDpi.toFloat() / 160) - 32
        Log.d("#ADMOB", "LEBAR $adWidth")
        val adActivity = ads.activity
        val adSize = AdSize.a(adActivity, adWidth.toInt())
        val offlineCard = adsView.findViewById<MaterialCardView>(R.id.txt_offline)
        offlineCard.findViewById<RelativeLayout>(R.id.btn_ads_download)
            .setOnClickListener { ads.openHouseAd() }
        offlineCard.setOnClickListener { ads.openHouseAd() }
        ads.adViewBanner = AdView(adActivity)
        adFrame.addView(ads.adViewBanner)
        ads.adViewBanner.adUnitId = adActivity.getString(R.string.admobBanner)
        ads.adViewBanner.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        ads.adViewBanner.loadAd(adRequest)
        ads.adViewBanner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The ad container is made visible only after an ad has loaded.
                offlineCard.visibility = View.GONE
                adsView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // On failure the offline card is shown and the container's visibility is left
                // unchanged.
                offlineCard.visibility = View.VISIBLE
            }
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Text size is read again on each resume, so a change to util.n() made while paused takes
        // effect.
        binding.apply {
            txtInput.textSize = util.n()
            txtTransHasil.textSize = util.n()
        }
    }

    fun translateText() {
        val systemService = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager).hideSoftInputFromWindow(binding.btnTranslate.windowToken, 0)

        var text = binding.txtInput.text.toString()

        // Empty input does nothing, so the indicator is never left showing without a lookup.
        if (text.length > 0) {
            binding.indicator.visibility = View.VISIBLE
            // The lookup runs on the IO dispatcher, and the views are updated back on Main.
            CoroutineScope(Dispatchers.IO).launch {
                val result = dbHelper.translate(text, util.v(), util.x())
                withContext(Dispatchers.Main) {
                    lastText = result
                    binding.apply {
                        txtTransHasil.text = result
                        indicator.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false lets other menu providers handle items not listed here.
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

    fun updateFromLanguage() {
        binding.txtLangFrom.text = dbHelper.getLanguageName(util.v())
        binding.labelFrom.text = dbHelper.getLanguageName(util.v())
        try {
            val flag = dbHelper.getFlag(util.v())
            // getIdentifier returns 0 when no drawable has that name, so a fallback image is used
            // instead.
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
            binding.flagFrom.setImageResource(rs)
        } catch (ex: Exception) {
            // On any error the old flag image stays and the name labels are already updated.
            Log.e(TAG, "#Drawable $ex")
        }
    }

    fun updateToLanguage() {
        binding.txtLangTo.text = dbHelper.getLanguageName(util.x())
        binding.labelTo.text = dbHelper.getLanguageName(util.x())
        try {
            val flag = dbHelper.getFlag(util.x())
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
