package app.translate

import alert.DialogParams
import android.content.Intent
import android.database.Cursor
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import ads2.AdManager
import ads2.LanguageDatabase
import androidx.appcompat.widget.i4_2
import androidx.fragment.app.a0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lang.LangEntry
import app.offline.DialogNoOpListener
import app.offline.TypedHolder
import binding.OfflineBinding
import com.melvinor.alldict.ActivitySettings
import com.melvinor.alldict.R
import com.google.android.gms.internal.measurement.y_2
import dialog.DialogBuilder
import layout.ViewFinder
import menu.MenuHandler
import ui.lang.LangListAdapter

/**
 * Lists rows of tb_history whose sts is '1', newest id first, and shows the empty-state layout
 * when there are none.
 */
class BookmarkFragment : a0_2(), MenuHandler {
    companion object {
        const val NONE = 0
    }

    private lateinit var rootview: i4_2
    private lateinit var views: View
    private lateinit var utilHelper: y_2
    lateinit var dbHelper: LanguageDatabase
    lateinit var adapterLang: LangListAdapter
    private val historyList = java.util.ArrayList<LangEntry>()
    lateinit var historyItem: LangEntry
    private var savedIndex = 0
    private var savedText: String? = null

    override fun G(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.fragment_bookmark, container, false)
        // Each lookup records its id first, so a missing child is reported by name
        var missingId = R.id.ad_frame
        val adFrame = ViewFinder.findChildView(R.id.ad_frame, view) as FrameLayout?
        if (adFrame != null) {
            missingId = R.id.ads_palce
            val adsPalce = ViewFinder.findChildView(R.id.ads_palce, view) as RelativeLayout?
            if (adsPalce != null) {
                missingId = R.id.iklan
                val iklan = ViewFinder.findChildView(R.id.iklan, view) as LinearLayout?
                if (iklan != null) {
                    missingId = R.id.layoutEmpty
                    val layoutEmpty = ViewFinder.findChildView(R.id.layoutEmpty, view) as RelativeLayout?
                    if (layoutEmpty != null) {
                        missingId = R.id.listHistory
                        val listHistory = ViewFinder.findChildView(R.id.listHistory, view) as RecyclerView?
                        if (listHistory != null) {
                            missingId = R.id.txt_offline
                            val txtOffline = ViewFinder.findChildView(R.id.txt_offline, view)
                            if (txtOffline != null) {
                                val offline = OfflineBinding.bind(txtOffline)
                                // The binding is built only once all six children are found; any
                                // null lookup falls through to the throw below.
                                val binding = i4_2(
                                    view as RelativeLayout, adFrame, adsPalce, iklan, layoutEmpty,
                                    listHistory, offline, 3
                                )
                                rootview = binding
                                views = binding.l()
                                val host = S()
                                val owner = w()
                                host.e_3.addMenuHandler(this, owner)
                                utilHelper = y_2(S(), 16)
                                dbHelper = LanguageDatabase(S())
                                val adManager = AdManager(S())
                                adManager.setupBanner(views)
                                // historyList is a val, so loadHistory refills this one list in
                                // place and then notifies the adapter.
                                adapterLang = LangListAdapter(historyList, TypedHolder(this, 1), S())
                                (rootview.g as RecyclerView).apply {
                                    layoutManager = LinearLayoutManager(this@BookmarkFragment.T())
                                    adapter = adapterLang
                                }
                                // loadHistory reads dbHelper, adapterLang and rootview, so it must
                                // run after all three are assigned above.
                                loadHistory()
                                return views
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds the id of that lookup, so the
        // message names the child that was absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_setting -> {
                X(Intent(T(), ActivitySettings::class.java))
            }
            R.id.menu_his_del -> {
                val builder: DialogBuilder = DialogBuilder(S())
                (builder.params as DialogParams).message = u(R.string.alertDelete)
                builder.setPositiveButton(u(R.string.btnDelete), DeleteDialogClickListener(this, 0))
                builder.setNegativeButton(u(R.string.cancel), DialogNoOpListener(2))
                builder.show()
            }
            else -> return false
        }
        return true
    }

    fun loadHistory() {
        // Cleared first so repeated calls do not append duplicate rows.
        historyList.clear()
        try {
            val cursor: Cursor = dbHelper.openDatabase().rawQuery(
                "Select * FROM tb_history WHERE sts='1' ORDER BY id_ DESC",
                null
            )
            // With zero rows the adapter is still notified, so rows shown earlier disappear before
            // the empty layout appears.
            if (cursor.count == 0) {
                cursor.close()
                dbHelper.openDatabase().close()
                adapterLang.notifyDataSetChanged()
                (rootview.f as RelativeLayout).setVisibility(View.VISIBLE)
            } else {
                cursor.moveToFirst()
                do {
                    // The entry is keyed by its 0-based row index in query order, e.g. the newest
                    // row gets "0" and the third gets "2".
                    historyItem = LangEntry(cursor.position.toString())
                    historyItem.itemId = cursor.getString(cursor.getColumnIndex("id_"))
                    historyItem.text = cursor.getString(cursor.getColumnIndex("Asal"))
                    historyItem.translation = cursor.getString(cursor.getColumnIndex("Arti"))
                    historyItem.notes = cursor.getString(cursor.getColumnIndex("baca"))
                    historyItem.source = cursor.getString(cursor.getColumnIndex("lng"))
                    historyList.add(historyItem)
                } while (cursor.moveToNext())
                // The adapter is notified only after every row has been added, then the empty
                // layout is hidden.
                adapterLang.notifyDataSetChanged()
                cursor.close()
                dbHelper.openDatabase().close()
                (rootview.f as RelativeLayout).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            // Database errors are logged under "#DB" and not rethrown.
            Log.e("#DB", e.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_bookmark, menu)
    }

}
