/*
 * Shows the main layout and hands its banner_container frame to a banner that is loaded on create
 * and destroyed in onDestroy, before the activity's own teardown.
 */
package com.melnovio.parkingfury

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    private val bannerAd = BannerAd.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bannerAd.loadAd(this, findViewById<FrameLayout>(R.id.banner_container))
    }

    override fun onDestroy() {
        bannerAd.destroy()
        super.onDestroy()
    }
}
