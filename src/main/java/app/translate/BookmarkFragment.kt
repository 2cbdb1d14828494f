/*
 * Shows history rows with sts='1' in a RecyclerView, newest first, and offers settings and delete
 * actions from the options menu. onCreateView binds the layout by hand, builds the settings,
 * database and adapter helpers, registers the fragment as menu provider and then calls
 * loadHistory. loadHistory refills the shared historyList from tb_history and toggles the empty
 * layout. launchUnbookmark starts updateHistoryStatus on the IO dispatcher.
 */
package app.translate

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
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
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lang.LangEntry
import app.offline.DialogNoOpListener
import app.offline.HistoryListSource
import databinding.FragmentBookmarkBinding
import databinding.OfflineBinding
import com.melvinor.alldict.ActivitySettings
import com.melvinor.alldict.R
import com.google.android.gms.internal.measurement.AppSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.lang.LangListAdapter

class BookmarkFragment : Fragment(), MenuProvider {
    companion object {
        const val NONE = 0
    }

    private lateinit var viewBinding: FragmentBookmarkBinding
    private lateinit var views: View
    lateinit var util: AppSettings
    lateinit var dbHelper: LanguageDatabase
    lateinit var adapterLang: LangListAdapter
    /**
     * Handed to LangListAdapter in onCreateView; loadHistory clears and refills this one instance
     * in place, since the val reference never changes.
     */
    @JvmField val historyList = java.util.ArrayList<LangEntry>()
    lateinit var historyItem: LangEntry
    @JvmField var savedIndex = 0
    @JvmField var savedId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bookmark, container, false)
        // Each lookup records its id first, so a missing child is reported by name
        var missingId = R.id.ad_frame
        // Views are looked up in the order ad_frame, ads_palce, iklan, layoutEmpty, listHistory,
        // txt_offline; for example, if iklan is absent, missingId is R.id.iklan when control falls
        // through to the throw.
        val adFrame = view.findViewById<View>(R.id.ad_frame) as FrameLayout?
        if (adFrame != null) {
            missingId = R.id.ads_palce
            val adsPalce = view.findViewById<View>(R.id.ads_palce) as RelativeLayout?
            if (adsPalce != null) {
                missingId = R.id.iklan
                val iklan = view.findViewById<View>(R.id.iklan) as LinearLayout?
                if (iklan != null) {
                    missingId = R.id.layoutEmpty
                    val layoutEmpty = view.findViewById<View>(R.id.layoutEmpty) as RelativeLayout?
                    if (layoutEmpty != null) {
                        missingId = R.id.listHistory
                        val listHistory = view.findViewById<View>(R.id.listHistory) as RecyclerView?
                        if (listHistory != null) {
                            missingId = R.id.txt_offline
                            val txtOffline = view.findViewById<View>(R.id.txt_offline)
                            if (txtOffline != null) {
                                // txt_offline is bound with its own OfflineBinding, which the
                                // fragment binding then holds.
                                val offline = OfflineBinding.bind(txtOffline)
                                // The root cast requires the top view of fragment_bookmark to be a
                                // RelativeLayout; any other type throws ClassCastException here.
                                val binding = FragmentBookmarkBinding(
                                    view as RelativeLayout, adFrame, adsPalce, iklan, layoutEmpty,
                                    listHistory, offline
                                )
                                viewBinding = binding
                                views = binding.root
                                val host = requireActivity()
                                val owner = viewLifecycleOwner
                                // Tying the provider to viewLifecycleOwner removes the menu when
                                // this view is destroyed, so a recreated view does not add a
                                // second copy.
                                host.addMenuProvider(this, owner)
                                util = AppSettings(requireActivity(), 16)
                                dbHelper = LanguageDatabase(requireActivity())
                                val adManager = AdManager(requireActivity())
                                adManager.setupBanner(views)
                                adapterLang = LangListAdapter(historyList, HistoryListSource(this, 1), requireActivity())
                                viewBinding.listHistory.apply {
                                    // Inside apply, this is the RecyclerView, so the labeled this
                                    // is needed to reach the fragment's context.
                                    layoutManager = LinearLayoutManager(this@BookmarkFragment.requireContext())
                                    adapter = adapterLang
                                }
                                // loadHistory reads dbHelper, adapterLang and viewBinding, so it must
                                // run after all three are assigned above.
                                loadHistory()
                                return views
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the recorded id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true for the two handled ids and false for all others, so the host can pass
        // unhandled items elsewhere.
        when (menuItem.itemId) {
            R.id.menu_setting -> {
                startActivity(Intent(requireContext(), ActivitySettings::class.java))
            }
            R.id.menu_his_del -> {
                val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireActivity())
                builder.setMessage(getString(R.string.alertDelete))
                // What happens on confirm is left to DeleteDialogClickListener, given this
                // fragment; cancel uses DialogNoOpListener.
                builder.setPositiveButton(getString(R.string.btnDelete), DeleteDialogClickListener(this, 0))
                builder.setNegativeButton(getString(R.string.cancel), DialogNoOpListener(2))
                builder.show()
            }
            else -> return false
        }
        return true
    }

    /**
     * Clears historyList first, so each call rebuilds it from the database rather than appending;
     * rows with sts='1' are read newest first by descending id_.
     */
    fun loadHistory() {
        historyList.clear()
        try {
            val db = dbHelper.openHistoryDatabase()
            val cursor: Cursor = db.rawQuery(
                "Select * FROM tb_history WHERE sts='1' ORDER BY id_ DESC",
                null
            )
            // The adapter is notified even with no rows, so the cleared list replaces whatever it
            // showed before.
            if (cursor.count == 0) {
                cursor.close()
                db.close()
                adapterLang.notifyDataSetChanged()
                viewBinding.layoutEmpty.setVisibility(View.VISIBLE)
            } else {
                cursor.moveToFirst()
                // moveToFirst above places the cursor on row 0, and the do-while reads it before
                // moveToNext, which returns false after the last row.
                do {
                    // Each entry's constructor argument is its row position as text: the first row
                    // (highest id_) gets "0", the next "1".
                    historyItem = LangEntry(cursor.position.toString())
                    historyItem.itemId = cursor.getString(cursor.getColumnIndex("id_"))
                    historyItem.text = cursor.getString(cursor.getColumnIndex("Asal"))
                    historyItem.translation = cursor.getString(cursor.getColumnIndex("Arti"))
                    historyItem.notes = cursor.getString(cursor.getColumnIndex("baca"))
                    historyItem.source = cursor.getString(cursor.getColumnIndex("lng"))
                    historyList.add(historyItem)
                } while (cursor.moveToNext())
                adapterLang.notifyDataSetChanged()
                cursor.close()
                db.close()
                viewBinding.layoutEmpty.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            // Any failure in opening, querying or reading is logged under the #DB tag and not
            // rethrown.
            Log.e("#DB", e.toString())
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_bookmark, menu)
    }

    /**
     * Starts updateHistoryStatus on the IO dispatcher in a new CoroutineScope and returns without
     * waiting for it.
     */
    fun launchUnbookmark() { CoroutineScope(Dispatchers.IO).launch { updateHistoryStatus() } }

}
