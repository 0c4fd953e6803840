/*
 * Displays a fixed terms web page in the layout's WebView as soon as the activity is created, with
 * no other logic.
 */
package com.solderio.heart.blessing.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.solderio.heart.blessing.R

class UseOfActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_use)
        findViewById<WebView>(R.id.webView).loadUrl( "https://legal.example/terms");

    }
}
