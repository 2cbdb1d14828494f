/*
 * Copies every row of the lang table into LangItem objects once, in onCreate. The display-name
 * column is chosen by the device language. The list is shown in a RecyclerView whose adapter gets
 * a LanguageSelection built from the "data" extra. The cursor and database are closed before the
 * list is shown, so the adapter works only on the copied items.
 */
package com.melvinor.alldict

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads2.LanguageDatabase
import app.lang.LangItem
import app.offline.LanguageSelection
import app.offline.MultiClickListener
import com.google.android.gms.internal.measurement.AppSettings
import ui.lang.LangListAdapter

/** Lists every language; a tap stores it as the "from" or "to" language given in the "data" extra. */
class ActivityChoseLang : AppCompatActivity() {

    lateinit var util: AppSettings
    lateinit var dbHelper: LanguageDatabase
    @JvmField val langList = ArrayList<LangItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chose_lang)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(MultiClickListener(this, 0))
        // The settings are ready before the loop below, which calls getAppLanguage for every row.
        util = AppSettings(this, 16)
        dbHelper = LanguageDatabase(this)

        val db = dbHelper.openLangDatabase()
        val cursor = db.rawQuery("Select * from lang", null)
        while (cursor.moveToNext()) {
            // The item id is the cursor row position as text, so ids run "0", "1", "2" in query
            // order, not the table's own keys.
            val item = LangItem(cursor.position.toString())
            item.text = cursor.getString(cursor.getColumnIndexOrThrow("language"))
            // Example: with the device tag "id-ID" the name column is read. Any other tag, even
            // "id" or "in-ID", reads name_en.
            item.translation = cursor.getString(cursor.getColumnIndexOrThrow(if (util.getAppLanguage() == "id-ID") "name" else "name_en"))
            item.source = cursor.getString(cursor.getColumnIndexOrThrow("flag"))
            // isDownload and offline are read with getString, so the adapter receives them as
            // text.
            item.notes = cursor.getString(cursor.getColumnIndexOrThrow("isDownload"))
            item.extra = cursor.getString(cursor.getColumnIndexOrThrow("offline"))
            langList.add(item)
        }
        cursor.close()
        db.close()

        val list = findViewById<RecyclerView>(R.id.list_lang)
        list.layoutManager = LinearLayoutManager(this)
        // A missing "data" extra passes null into LanguageSelection.
        list.adapter = LangListAdapter(langList, LanguageSelection(intent.getStringExtra("data"), this), this)
    }
}
