// Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt): see README.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
