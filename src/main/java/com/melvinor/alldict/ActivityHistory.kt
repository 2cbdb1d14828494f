/*
 * Lists history rows whose sts is '0', loading them from the history database into historyList and
 * refreshing the adapter. The adapter holds that same list, so reloadHistory clears and refills it
 * in place and must not replace it. The options menu offers a delete with a confirmation dialog
 * and a way into settings.
 */
package com.melvinor.alldict

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads2.LanguageDatabase
import app.lang.LangEntry
import app.offline.DialogNoOpListener
import app.offline.HistoryDialogListener
import app.offline.MultiClickListener
import app.offline.HistoryListSource
import com.google.android.gms.internal.measurement.AppSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.lang.LangListAdapter

/** Lists the translation history, newest first. */
class ActivityHistory : AppCompatActivity() {

    lateinit var util: AppSettings
    lateinit var dbHelper: LanguageDatabase
    lateinit var adapterLang: LangListAdapter
    @JvmField val historyList = ArrayList<LangEntry>()
    @JvmField var savedIndex = 0
    @JvmField var savedId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(MultiClickListener(this, 1))
        util = AppSettings(this, 16)
        dbHelper = LanguageDatabase(this)
        // The adapter is handed historyList itself, so later clears and adds appear after
        // notifyDataSetChanged.
        adapterLang = LangListAdapter(historyList, HistoryListSource(this, 0), this)
        val list = findViewById<RecyclerView>(R.id.list_history)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapterLang
        // The first load runs on the main thread during onCreate, after the adapter is attached,
        // so the rows appear in the first layout.
        reloadHistory()
    }

    fun reloadHistory() {
        // Clearing first keeps a second call from showing every row twice.
        historyList.clear()
        val db = dbHelper.openHistoryDatabase()
        // Only rows with sts '0' are listed, highest id_ first. Example: ids 3, 7 and 5 show as 7,
        // 5, 3.
        val cursor = db.rawQuery("Select * FROM tb_history WHERE sts='0' ORDER BY id_ DESC", null)
        while (cursor.moveToNext()) {
            // The id_ value, as text, becomes the entry's id, unlike the language list, which uses
            // row positions.
            val entry = LangEntry(cursor.getString(cursor.getColumnIndexOrThrow("id_")))
            entry.text = cursor.getString(cursor.getColumnIndexOrThrow("Asal"))
            entry.translation = cursor.getString(cursor.getColumnIndexOrThrow("Arti"))
            entry.notes = cursor.getString(cursor.getColumnIndexOrThrow("baca"))
            entry.source = cursor.getString(cursor.getColumnIndexOrThrow("lng"))
            historyList.add(entry)
        }
        cursor.close()
        db.close()
        adapterLang.notifyDataSetChanged()
        // The empty layout shows exactly when no row matched and is hidden again once any row
        // exists.
        findViewById<View>(R.id.layout_empty).visibility = if (historyList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bookmark, menu)
        // Returning true makes the inflated menu appear.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Deletion waits for confirmation. The positive button, labelled btnDelete, goes to
            // HistoryDialogListener kind 0, and cancel goes to DialogNoOpListener kind 1.
            R.id.menu_his_del -> MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.alertDelete))
                .setPositiveButton(getString(R.string.btnDelete), HistoryDialogListener(this, 0))
                .setNegativeButton(getString(R.string.cancel), DialogNoOpListener(1))
                .show()
            R.id.menu_setting -> startActivity(Intent(this, ActivitySettings::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items return true so the selection is not passed on. Other ids return the
        // superclass result from the else branch.
        return true
    }
}
