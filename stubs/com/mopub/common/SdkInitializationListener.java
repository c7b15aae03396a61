// Stand-in for the ad SDK, not the real one.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
