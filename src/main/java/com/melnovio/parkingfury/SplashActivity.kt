/*
 * Splash screen that starts the MoPub SDK, then loads an interstitial ad through InterstitialAd
 * once the SDK reports it is ready, and moves on to MainActivity once the ad load either succeeds
 * or fails.
 */
package com.melnovio.parkingfury

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        MoPub.initializeSdk(
            this, SdkConfiguration.Builder("123").build(),
            object : SdkInitializationListener {
                override fun onInitializationFinished() {
                    // The ad is requested only inside the SDK initialization callback, so loading
                    // never starts before initialization finishes.
                    InterstitialAd.getInstance().loadAd(this@SplashActivity, object : InterstitialAd.OnAdLoadListener {
                        override fun onLoaded() {
                            launch()
                            InterstitialAd.getInstance().showAd(this@SplashActivity)
                        }

                        override fun onError() {
                            // A failed load still calls launch(), so the user reaches MainActivity
                            // without an ad.
                            launch()
                        }
                    })
                }
            }
        )
    }

    private fun launch() {
        // This skips navigation when a callback arrives after the splash is already finishing or
        // destroyed, such as after the user left it. finish() then takes the splash off the back
        // stack.
        if (!isFinishing && !isDestroyed) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
