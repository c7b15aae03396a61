/*
 * Creates a MoPub banner view, starts loading an ad into it, and puts it into the given parent
 * container only after the load succeeds. The single field holds the view from the latest loadAd
 * so that destroy can release it.
 */
package com.melnovio.parkingfury;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class BannerAd {

    private static final String TEST_UNIT_ID = "YOUR_TEST_BANNER_AD_UNIT_ID";

    private static final String UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";


    /**
     * Null before the first loadAd and after destroy; otherwise the banner created by the latest
     * loadAd.
     */
    private MoPubView moPubView;

    /**
     * The private constructor forces creation through newInstance, and each call returns a
     * separate object rather than a shared one.
     */
    private BannerAd() {}

    public static BannerAd newInstance() {
        return new BannerAd();
    }

    public void loadAd(Context context, final ViewGroup parent) {

        moPubView = new MoPubView(context);
        moPubView.setAdUnitId(UNIT_ID); // Enter your Ad Unit ID from www.mopub.com
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);

        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                Log.d("xha", "onBannerLoaded");
                // Clearing the parent first means the container holds only this banner, replacing
                // whatever it showed before.
                parent.removeAllViews();
                parent.addView(banner);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                // Failure is only logged, so the parent keeps its current children.
                Log.e("xha", "onBannerFailed: " + errorCode.toString());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                Log.d("xha", "onBannerClicked");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                Log.d("xha", "onBannerExpanded");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                Log.d("xha", "onBannerCollapsed");
            }
        });

        // Call this to load the ad
        moPubView.loadAd();
    }

    /**
     * Destroys the banner view and releases it.
     */
    public void destroy() {
        if (moPubView != null) {
            moPubView.destroy();
            // Nulling the field makes a second destroy call do nothing.
            moPubView = null;
        }
    }
}
