/*
 * Main screen that holds one fragment at a time in fragment_container, with the bottom navigation
 * choosing translate, chat or bookmark. It also starts DownloadLanguagesTask on the IO dispatcher
 * when created.
 */
package com.melvinor.alldict

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ads2.LanguageDatabase
import app.offline.DownloadLanguagesTask
import app.translate.BookmarkFragment
import app.translate.ChatFragment
import app.translate.TranslateFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Hosts the translate, chat and bookmark screens, switched by the bottom navigation. */
class MainActivity : AppCompatActivity() {

    lateinit var dbHelper: LanguageDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        dbHelper = LanguageDatabase(this)

        // Each selection builds a new fragment instance, and any item other than chat or bookmark
        // shows translate. Returning true keeps the tapped item shown as selected.
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnItemSelectedListener {
            show(
                when (it.itemId) {
                    R.id.nav_chat -> ChatFragment()
                    R.id.nav_bookmark -> BookmarkFragment()
                    else -> TranslateFragment()
                }
            )
            true
        }
        // On recreation, the fragment manager restores the fragment that was showing, so the
        // default translate screen is added only on a fresh start.
        if (savedInstanceState == null) show(TranslateFragment())

        // Downloads requested earlier and never finished are started again.
        CoroutineScope(Dispatchers.IO).launch { DownloadLanguagesTask(this@MainActivity, null).invoke(this, null) }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
