/*
 * Web page screen: the caller's intent extras supply the toolbar title and the URL that the
 * WebView loads.
 */
package com.melvinor.alldict

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.offline.MultiClickListener

/** Shows a bundled page under the given title. */
class ActivityWeb : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = intent.getStringExtra("title")
        toolbar.setNavigationOnClickListener(MultiClickListener(this, 4))
        // The url extra is required: the !! throws NullPointerException when it is absent. A
        // missing title only leaves the toolbar without one.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url")!!)
    }
}
