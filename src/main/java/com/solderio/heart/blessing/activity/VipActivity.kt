/*
 * Only inflates the VIP layout; this class adds no logic of its own.
 */
package com.solderio.heart.blessing.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solderio.heart.blessing.R

class VipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
    }
}
