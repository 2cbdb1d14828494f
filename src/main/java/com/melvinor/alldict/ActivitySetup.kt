/*
 * First-run screen that shows the chosen source and target languages, with names and flag images
 * read through util and looked up in dbHelper. The from and to buttons get SetupClickListener
 * instances numbered 0 and 1, and the start button gets 2. When a launched chooser returns,
 * chooseLangLauncher's callback calls showLanguages, so the labels and flags show the new choice.
 */
package com.melvinor.alldict

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import ads2.LanguageDatabase
import app.offline.ModelDownloader
import app.offline.SetupClickListener
import com.google.android.gms.internal.measurement.AppSettings
import databinding.ActivitySetupBinding

/** First start: choose both languages, optionally download their offline models, then start. */
class ActivitySetup : AppCompatActivity() {

    companion object {
        const val CLASS_FLAGS = 0
    }

    lateinit var binding: ActivitySetupBinding
    lateinit var util: AppSettings
    lateinit var dbHelper: LanguageDatabase
    lateinit var modelDownloader: ModelDownloader

    // The chooser stores the choice itself, so the labels are only read again.
    @JvmField val chooseLangLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { showLanguages() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        util = AppSettings(this, 16)
        dbHelper = LanguageDatabase(this)
        modelDownloader = ModelDownloader(this)
        showLanguages()
        binding.btnFrom.setOnClickListener(SetupClickListener(this, 0))
        binding.btnTo.setOnClickListener(SetupClickListener(this, 1))
        binding.btnStart.setOnClickListener(SetupClickListener(this, 2))
    }

    fun showLanguages() {
        binding.txtFrom.text = dbHelper.getLanguageName(util.getFromLang())
        binding.txtTo.text = dbHelper.getLanguageName(util.getToLang())
        binding.flagFrom.setImageResource(flagOf(util.getFromLang()))
        binding.flagTo.setImageResource(flagOf(util.getToLang()))
    }

    private fun flagOf(code: String): Int {
        // getIdentifier returns 0 when no drawable has the name returned by getFlag. In that case
        // an unknown flag name falls back to ic_round_broken_image.
        val id = resources.getIdentifier(dbHelper.getFlag(code), "drawable", packageName)
        return if (id != 0) id else R.drawable.ic_round_broken_image
    }
}
