/*
 * Keeps one process-wide MoPub interstitial, loads it on demand, and preloads a new one after each
 * dismissal so an ad is ready for the next show. An AtomicBoolean allows only one load at a time.
 * It is set when a request starts and cleared by the loaded or failed callback. showAd shows a
 * ready ad, or otherwise starts a load and returns. The shared instance is created lazily through
 * a holder class.
 */
package com.melnovio.parkingfury;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAd {

    private static final String TEST_UNIT_ID = "YOUR_TEST_INTERSTITIAL_AD_UNIT_ID";

    private static final String UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private InterstitialAd() {
    }

    public static InterstitialAd getInstance() {
        return InterstitialAdHolder.INSTANCE;
    }

    /**
     * True from the start of a request until MoPub reports loaded or failed; loadAd calls made
     * during that window return at once.
     */
    private AtomicBoolean loading = new AtomicBoolean();

    private MoPubInterstitial mInterstitial;


    public void loadAd(final Activity activity, final OnAdLoadListener listener) {
        // If an ad is already ready, the listener is told immediately and no new request is made.
        if (isLoaded()) {
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }

        // getAndSet claims the load atomically; a caller that loses the race returns, and its
        // listener is never called.
        if (loading.getAndSet(true)) {
            return;
        }

        // Releases any existing interstitial that is not ready before creating its replacement.
        destroy();
        mInterstitial = new MoPubInterstitial(activity, UNIT_ID);


        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.d("xha", "onInterstitialLoaded");
                loading.set(false);
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.d("xha", "onInterstitialFailed: " + errorCode.toString());
                loading.set(false);
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                Log.d("xha", "onInterstitialShown");
                // Interstitial has been shown
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                Log.d("xha", "onInterstitialClicked");
                // Interstitial has been clicked
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.d("xha", "onInterstitialDismissed");
                // The shown ad cannot be shown again, so it is released first; this makes isLoaded
                // false, which lets the loadAd below pass its first check.
                destroy();
                // Interstitial ad has been dismissed.
                // Preload new interstitials.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Preloading happens only while the activity is alive, because the new
                    // interstitial is built on it.
                    loadAd(activity, null);
                }
            }
        });

        mInterstitial.load();
    }

    public boolean isLoaded() {
        // False while a load is pending, after destroy, and before the first load.
        return this.mInterstitial != null && this.mInterstitial.isReady();
    }

    public void showAd(Activity activity) {
        // When no ad is ready, nothing is shown; a listener-free load starts, and the caller must
        // call showAd again later.
        if(!isLoaded()) {
            loadAd(activity, null);
            return ;
        }

        if (mInterstitial != null) {
            mInterstitial.show();
        }
    }

    public void destroy() {
        if (mInterstitial != null) {
            mInterstitial.destroy();
            // Nulling the field makes isLoaded false and makes repeated destroy calls harmless.
            mInterstitial = null;
        }
    }

    /**
     * 加载回调接口
     */
    public interface OnAdLoadListener {
        /**
         * Called either at once when an ad was already ready, or from the loaded callback.
         */
        void onLoaded();

        /**
         * loading has already been cleared by this point, so a new loadAd from here can retry.
         */
        void onError();
    }

    /**
     * The JVM initializes INSTANCE on the first getInstance call, and class initialization is
     * thread-safe.
     */
    private static class InterstitialAdHolder {
        private static InterstitialAd INSTANCE = new InterstitialAd();
    }
}
