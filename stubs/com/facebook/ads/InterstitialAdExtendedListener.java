/* Stand-in for the ad SDK's InterstitialAdExtendedListener: an ad service is not rebuilt here. No ad ever loads. */
package com.facebook.ads;

public interface InterstitialAdExtendedListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onRewardedAdServerSucceeded();

    void onRewardedAdServerFailed();

    void onRewardedAdCompleted();

    void onInterstitialActivityDestroyed();
}
