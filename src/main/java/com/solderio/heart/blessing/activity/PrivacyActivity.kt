/*
 * Opens the privacy policy page in a WebView as soon as the screen is created.
 */
package com.solderio.heart.blessing.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.solderio.heart.blessing.R

class PrivacyActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy);
        val webView: WebView = findViewById(R.id.web)
        val url = "https://policy.example/privacy"
        webView.loadUrl(url)
    }
}
