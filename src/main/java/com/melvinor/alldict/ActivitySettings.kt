/*
 * Settings screen whose six rows each get a SettingsClickListener built with the row's position.
 * The toolbar's navigation button goes back through the back-press dispatcher.
 */
package com.melvinor.alldict

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.offline.SettingsClickListener
import com.google.android.gms.internal.measurement.AppSettings

/** Settings rows: offline data, font size, privacy, terms, rate and share. */
class ActivitySettings : AppCompatActivity() {

    companion object {
        const val CLASS_FLAGS = 0
    }

    lateinit var util: AppSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        util = AppSettings(this, 16)
        // Order matters: each row's listener gets its index in this array, so row_offline passes 0
        // and row_share passes 5. Reordering the array changes the index each row hands over.
        val rows = intArrayOf(R.id.row_offline, R.id.row_font_size, R.id.row_privacy, R.id.row_terms, R.id.row_rate, R.id.row_share)
        rows.forEachIndexed { id, row -> findViewById<View>(row).setOnClickListener(SettingsClickListener(this, id)) }
    }
}
