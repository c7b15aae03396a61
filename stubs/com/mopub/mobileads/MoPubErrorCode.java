// Stand-in for the ad SDK, not the real one: the codes that the stand-in gives.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_CONNECTION
}
