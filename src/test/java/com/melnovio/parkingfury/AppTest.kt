/*
 * Robolectric tests that drive the splash screen, the main screen, the interstitial from
 * InterstitialAd.getInstance() and fresh banners against the ad stubs. The stubs answer on the
 * main looper, so tests call idle() to run those callbacks before checking. offline() clears the
 * active network so the stubs report failure. The listener records what it heard in order, and
 * releaseAd destroys the interstitial after each test.
 */
package com.melnovio.parkingfury

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.mopub.mobileads.MoPubView
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * The activity is built but never created, and the interstitial tests only pass it as context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).get()
    private val ad = InterstitialAd.getInstance()
    private val heard = mutableListOf<String>()
    private val listener = object : InterstitialAd.OnAdLoadListener {
        override fun onLoaded() { heard += "loaded" }
        override fun onError() { heard += "error" }
    }

    @After
    fun releaseAd() = ad.destroy()

    /**
     * Runs every task posted to the main looper, which is where the stubs deliver their ad
     * callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * With no active network the stubs' isOnline check is false, so loads fail with NO_CONNECTION.
     */
    private fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        .setActiveNetworkInfo(null)

    // App start and main screen

    private fun assertSplashOpensMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashOpensMainScreen() = assertSplashOpensMainScreen()

    @Test
    fun splashOpensMainScreenOffline() {
        offline()
        assertSplashOpensMainScreen()
    }

    @Test
    fun splashClosedBeforeTheAdStartsNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java)
        splash.get().finish()
        // Finishing before create checks that a splash closed early starts no activity, even after
        // the looper runs.
        splash.create()
        idle()
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun mainScreenHoldsTheBannerInItsSlot() {
        val slot = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .findViewById<FrameLayout>(R.id.banner_container)!!
        assertEquals(1, slot.childCount)
        assertTrue(slot.getChildAt(0) is MoPubView)
    }

    // Interstitial

    @Test
    fun interstitialIgnoresLoadInFlightAndReportsReadyAdAtOnce() {
        ad.loadAd(activity, listener)
        // The second call comes while the first load is still posted, so only one "loaded" is
        // heard.
        ad.loadAd(activity, listener)
        idle()
        assertEquals(listOf("loaded"), heard)
        assertTrue(ad.isLoaded)
        // Now an ad is ready, so the listener hears "loaded" at once, without idle().
        ad.loadAd(activity, listener)
        assertEquals(listOf("loaded", "loaded"), heard)
    }

    @Test
    fun interstitialOfflineReportsError() {
        offline()
        ad.loadAd(activity, listener)
        idle()
        assertEquals(listOf("error"), heard)
        assertFalse(ad.isLoaded)
    }

    @Test
    fun showAdLoadsWhenNothingIsReadyAndReplacesTheDismissedAd() {
        // Counts onInterstitialShown entries logged under tag xha, which is how the test sees a
        // show.
        val shown = { ShadowLog.getLogsForTag("xha").count { it.msg == "onInterstitialShown" } }
        // Nothing is ready, so the first showAd only starts a load and shows nothing.
        ad.showAd(activity)
        idle()
        assertEquals(0, shown())
        assertTrue(ad.isLoaded)
        ad.showAd(activity)
        idle()
        assertEquals(1, shown())
        assertTrue(ad.isLoaded)
        // After a dismissal the ad is loaded again, but with the activity finishing the test
        // expects no replacement.
        activity.finish()
        ad.showAd(activity)
        idle()
        assertFalse(ad.isLoaded)
    }

    // Banner

    private fun bannerParent() = FrameLayout(activity).apply {
        // The TextView fills the parent first, so after the load the single child shows whether
        // the banner replaced it.
        addView(TextView(activity))
        BannerAd.newInstance().loadAd(activity, this)
        idle()
        assertEquals(1, childCount)
    }

    @Test
    fun bannerLoadedIsAloneInItsParent() = assertTrue(bannerParent().getChildAt(0) is MoPubView)

    @Test
    fun bannerOfflineLeavesTheParentAsItWas() {
        offline()
        assertTrue(bannerParent().getChildAt(0) is TextView)
    }
}
