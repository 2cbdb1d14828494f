/*
 * Font size screen: the stored size from fontPrefs sets the slider's starting position, and
 * FontSizeChangeListener applies each later change of the slider.
 */
package com.melvinor.alldict

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.offline.FontSizeChangeListener
import app.offline.MultiClickListener
import com.google.android.gms.internal.measurement.AppSettings
import databinding.ActivitySettingsFontSizeBinding

/** The text size of the translate screen: 14, 16, 18 or 20 sp. */
class ActivitySettingsFontSize : AppCompatActivity() {

    companion object {
        const val CLASS_FLAGS = 0
    }

    lateinit var binding: ActivitySettingsFontSizeBinding
    lateinit var fontPrefs: AppSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsFontSizeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 3))
        fontPrefs = AppSettings(this, 16)
        val listener = FontSizeChangeListener(this)
        // Maps a size in sp to a slider step: (18 − 14) / 2 gives 2, so 14, 16, 18 and 20 become
        // steps 0 to 3.
        binding.slider.value = (fontPrefs.getFontSize() - 14f) / 2f
        // Applied once by hand, because the listener is only added on the next line and so never
        // saw the value set above.
        listener.applyFontSize(binding.slider, binding.slider.value)
        binding.slider.addOnChangeListener(listener)
    }
}
