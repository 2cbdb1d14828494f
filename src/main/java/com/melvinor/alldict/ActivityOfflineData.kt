/*
 * Shows two lists of LangItem rows, the downloaded offline languages and the ones still available,
 * each in its own RecyclerView backed by a LangListAdapter over a list this activity owns.
 * onCreate connects both adapters to downloadedList and availableList and then calls refreshList.
 * refreshList empties both lists on the main thread, then runs loadDownloadedLanguages and
 * loadOfflineLanguages while holding the reloading mutex. The adapter-refresh helpers hand their
 * work to callback objects built around this activity. updateStatus shows or hides the empty-list
 * text based on the downloaded list alone.
 */
package com.melvinor.alldict

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads2.LanguageDatabase
import app.lang.LangItem
import app.offline.DelayedAdapterRefresh
import app.offline.MultiClickListener
import app.offline.DownloadedListSource
import app.offline.AvailableListSource
import app.offline.RefreshAvailableAdapter
import app.offline.RefreshDownloadedAdapter
import app.offline.loadDownloadedLanguages
import app.offline.loadOfflineLanguages
import com.google.android.gms.internal.measurement.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ui.lang.LangListAdapter

/** Downloaded offline languages and the ones that can be downloaded. */
class ActivityOfflineData : AppCompatActivity() {

    lateinit var util: AppSettings
    lateinit var dbHelper: LanguageDatabase
    @JvmField val downloadedList = ArrayList<LangItem>()
    @JvmField val availableList = ArrayList<LangItem>()
    lateinit var downloadedItem: LangItem
    lateinit var offlineItem: LangItem
    lateinit var adapterLangDownloaded: LangListAdapter
    lateinit var adapterLangAvailable: LangListAdapter
    /**
     * Held for a whole refreshList run, so a second reload waits until the first has finished
     * loading before it clears the lists.
     */
    private val reloading = Mutex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_data)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(MultiClickListener(this, 2))
        util = AppSettings(this, 16)
        dbHelper = LanguageDatabase(this)
        adapterLangDownloaded = LangListAdapter(downloadedList, DownloadedListSource(this), this)
        adapterLangAvailable = LangListAdapter(availableList, AvailableListSource(this), this)
        findViewById<RecyclerView>(R.id.list_downloaded).apply {
            layoutManager = LinearLayoutManager(this@ActivityOfflineData)
            adapter = adapterLangDownloaded
        }
        findViewById<RecyclerView>(R.id.list_available).apply {
            layoutManager = LinearLayoutManager(this@ActivityOfflineData)
            adapter = adapterLangAvailable
        }
        refreshList()
    }

    /** Clears both lists, then loads them again from lang.db; one reload at a time, so overlapping reloads never double the rows. */
    fun refreshList() {
        CoroutineScope(Dispatchers.IO).launch {
            reloading.withLock {
                // Adapters and views may only be touched on the main thread, so the clear and
                // notify calls switch there. The coroutine itself stays on the IO dispatcher for
                // the loads.
                withContext(Dispatchers.Main) {
                    downloadedList.clear()
                    availableList.clear()
                    adapterLangDownloaded.notifyDataSetChanged()
                    adapterLangAvailable.notifyDataSetChanged()
                    updateStatus()
                }
                // These start only after the main-thread clear has returned, and they still run
                // inside the lock.
                loadDownloadedLanguages()
                loadOfflineLanguages()
            }
        }
    }

    fun reloadOfflineData() = refreshList()

    fun refreshDownloadedAdapter() {
        RefreshDownloadedAdapter(this, null).invoke(null, null)
        updateStatus()
    }

    fun refreshAvailableAdapter() {
        RefreshAvailableAdapter(this, null).invoke(null, null)
    }

    fun delayedAdapterRefresh() {
        DelayedAdapterRefresh(this, null).invoke(null, null)
    }

    fun updateStatus() {
        // After a clear, both lists are empty, so the label shows until the downloaded list has
        // rows and this is called again. The available list has no such label.
        findViewById<View>(R.id.txt_downloaded_empty).visibility =
            if (downloadedList.isEmpty()) View.VISIBLE else View.GONE
    }
}
