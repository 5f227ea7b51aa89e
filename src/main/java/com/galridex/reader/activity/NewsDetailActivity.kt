/*
 * Opens the link of the RSSItem passed as ITEM in a full-screen WebView; a missing item, another
 * type or a null link leaves the page blank.
 */
package com.galridex.reader.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.galridex.reader.entities.RSSItem

/** Shows a blog or news item's page. */
class NewsDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        (intent.getSerializableExtra("ITEM") as? RSSItem)?.link?.let { webView.loadUrl(it) }
    }
}
