/* Stand-in for the ad SDK's InterstitialAd: an ad service is not rebuilt here. No ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public void show() {
    }

    public void setAdListener(InterstitialAdExtendedListener listener) {
    }
}
