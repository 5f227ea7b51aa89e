package com.galridex.reader.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** The organisation's single sign-on page, opened from its URL extra. */
class SSOActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("URL")?.let { webView.loadUrl(it) }
    }
}
