/*
 * Keeps process-wide state in the companion object: the application context, captured in onCreate,
 * and an in-memory purchase flag that MainActivity sets and reads to gate ads.
 */
package com.solderio.heart.blessing

import android.app.Application
import android.content.Context
import app.ui.ScreenUtil

class App : Application() {

    companion object {
        lateinit var mContext: Context
        /**
         * Starts false on each launch; nothing here persists it.
         */
        private var purchased: Boolean = false

        fun isPurchased(): Boolean {
            return purchased
        }

        fun setPurchased(purchased: Boolean) {
            App.purchased = purchased
        }
    }
    override fun onCreate() {
        super.onCreate()
        ScreenUtil.init(this);
        mContext = applicationContext;
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }
}
