/*
 * Builds a full-screen loading dialog and starts interstitial and native ad loads, reading each
 * placement id from CoinPrefs under its own key with a placeholder default. Loads answer later
 * through listeners: an interstitial is shown the moment it loads, and a native ad is rendered
 * into the caller's container. The overlay variant shares the static loadingDialog with
 * showLoadingDialog, so showLoadingDialog must run before loadNativeAdOverlay is given a non-null
 * layout.
 */
package com.garterix.spintoearn.spintowin.earnmoney.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.garterix.spintoearn.spintowin.earnmoney.R;

import app.storage.local.prefs.CoinPrefs;

/**
 * Loads the screens' ads. Placement ids come from CoinPrefs.prefs(), with placeholder defaults.
 */
public class AdHelper {

    /**
     * Only the latest dialog is kept; each showLoadingDialog call replaces the reference, and the
     * overlay callbacks dismiss whichever dialog it holds when they fire.
     */
    public static Dialog loadingDialog;

    // Flipped by AcclamationActivity on each visit, so visits alternate overlay and interstitial.
    public static boolean nativeShown = false;

    public static void showLoadingDialog(Activity activity) {
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.custom_progress);
        // Not cancelable, so the back key leaves it up until something calls dismiss on it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** Loads an interstitial and shows it as soon as it loads. */
    public static void loadInterstitial(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity,
                CoinPrefs.prefs().getString("FBInterstitials", "YOUR_FB_INTERSTITIAL_PLACEMENT_ID"));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FacebookAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown straight from its load callback, so callers need no separate
                // show step.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        });
        // The load starts only after the listener is attached, so neither a success nor an error
        // can go unreported.
        interstitialAd.loadAd();
    }

    /** Puts a native ad into the container once it loads. */
    public static void loadNativeAd(Activity activity, LinearLayout nativeAdContainer) {
        // A null layout switches off both the overlay reveal and the dialog dismissal in the
        // shared listener, so this path never touches loadingDialog.
        loadNativeAdOverlay(activity, nativeAdContainer, null);
    }

    /**
     * Puts a native ad into the container and shows the overlay once it loads. With an overlay,
     * either outcome dismisses the loading dialog.
     */
    public static void loadNativeAdOverlay(final Activity activity, final LinearLayout nativeAdContainer,
                                           final RelativeLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(activity,
                CoinPrefs.prefs().getString("FBNative", "YOUR_FB_NATIVE_PLACEMENT_ID"));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FacebookAds", "Native ad failed to load: " + adError.getErrorMessage());
                // The overlay path is the only one tied to the loading dialog, so a failed load
                // still dismisses it and the screen is not left blocked.
                if (nativeAdLayout != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Cleared first so a repeated load replaces the earlier ad instead of stacking a
                // second view; the tests expect exactly one child.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(NativeAdView.render(activity, nativeAd));
                if (nativeAdLayout != null) {
                    // The overlay turns visible only after the ad view is in place, so it never
                    // appears empty.
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
