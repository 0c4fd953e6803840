/*
 * Shows a splash layout for half a second, then opens the next screen based on the stored
 * "new_user" flag and closes itself.
 */
package com.solderio.heart.blessing.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.solderio.heart.blessing.R
import app.ui.PrefsUtils

class SplshActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler().postDelayed({ goToNextScreen() }, 500)
    }

    private fun goToNextScreen() {
        // A missing or false "new_user" leads to FristActivity; only a stored true leads to
        // MainActivity.
        if (!PrefsUtils.getBoolean(this, "new_user", false)) {
            startActivity(Intent(this, FristActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

}
