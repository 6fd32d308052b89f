/*
 * Shows the reward screen after a spin: it reads the won amount from the "spin_coin" extra and
 * shows it with the saved coin total, then runs one ad step per opening. When the
 * "con_native_fulls" preference is not "1", the static AdHelper.nativeShown flag makes successive
 * openings alternate between a native ad overlay and an interstitial; otherwise every opening
 * loads an interstitial. The receive sound plays when the ad step ends: the interstitial fails,
 * the interstitial is dismissed, or the overlay is closed. Leaving the screen re-enables
 * SpinActivity's static play button, so that activity must have created it first.
 */
package com.garterix.spintoearn.spintowin.earnmoney.Activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garterix.spintoearn.spintowin.earnmoney.R;
import com.garterix.spintoearn.spintowin.earnmoney.ads.AdHelper;

import app.storage.local.prefs.CoinPrefs;

public class AcclamationActivity extends AppCompatActivity {
    public TextView txtTitle,txtCoin;
    public String spinCoin;
    public Button btn_close;
    /**
     * Stays null unless loadInterstitialAd ran, so onDestroy checks it before destroying.
     */
    public InterstitialAd interstitialAd;

    /**
     * Created in onCreate and released in onDestroy; every ad callback and close path starts this
     * same player.
     */
    public MediaPlayer receiveSound;

    public LinearLayout nativeAdContainer;
    public RelativeLayout nativeAdLayout;

    /**
     * The loading dialog shown here is closed by the listener on error or once the ad is
     * displayed. A loaded ad is shown at once rather than kept. The placement id comes from the
     * "FBInterstitials" preference, with the given default when it is unset.
     */
    public void loadInterstitialAd(Activity activity) {
        AdHelper.showLoadingDialog(activity);
        interstitialAd = new InterstitialAd(activity, CoinPrefs.prefs().getString("FBInterstitials", "YOUR_FB_INTERSTITIAL_PLACEMENT_ID"));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (AdHelper.loadingDialog.isShowing()){
                    AdHelper.loadingDialog.dismiss();
                }
                // A failed load still plays the sound, so the reward is heard even with no ad.
                receiveSound.start();

                Log.e("FacebookAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FacebookAds", "Interstitial ad is loaded and ready to be displayed!");
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FacebookAds", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FacebookAds", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (AdHelper.loadingDialog.isShowing()){
                    AdHelper.loadingDialog.dismiss();
                }
                Log.e("FacebookAds", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FacebookAds", "Interstitial ad dismissed.");

                receiveSound.start();
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Back works in two steps. While the native overlay is visible, back only hides it and plays
     * the sound. The next back closes the screen.
     */
    public void onBackPressed() {
        if (nativeAdLayout.getVisibility() == View.VISIBLE){
            nativeAdLayout.setVisibility(View.GONE);
            receiveSound.start();
        } else {
            super.onBackPressed();
            // SpinActivity disables this button when a spin starts, so it must be turned back on
            // here or no further spin could start.
            SpinActivity.playButton.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_acclamation);

        //Music
        receiveSound = MediaPlayer.create(this, R.raw.receive);

        txtTitle = findViewById(R.id.txtTitle);
        btn_close = findViewById(R.id.btnClose);
        nativeAdLayout = findViewById(R.id.rl_nativeads);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        txtTitle.setText("Congratulations");

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAdLayout.setVisibility(View.GONE);
                receiveSound.start();
            }
        });
        try {
            //Alternate between the native ad overlay and an interstitial
            if (!CoinPrefs.prefs().getString("con_native_fulls", "").equals("1")) {
                // Example of the alternation: with nativeShown false, the first opening shows the
                // overlay and sets the flag true. The second opening sets it false and loads an
                // interstitial. The third opening shows the overlay again.
                if (!AdHelper.nativeShown){
                    AdHelper.showLoadingDialog(AcclamationActivity.this);
                    AdHelper.nativeShown = true;
                    AdHelper.loadNativeAdOverlay(AcclamationActivity.this, nativeAdContainer, nativeAdLayout);
                } else {
                    AdHelper.nativeShown = false;
                    loadInterstitialAd(AcclamationActivity.this);
                }
            } else {
                loadInterstitialAd(AcclamationActivity.this);
            }
        }catch (NullPointerException e)
        {
            e.printStackTrace();
            // A NullPointerException from the ad setup is taken as a connection problem and only
            // reported by a toast; the rest of onCreate still runs.
            Toast.makeText(this, "Please check you internet", Toast.LENGTH_SHORT).show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        TextView txtSpinCoin = findViewById(R.id.txtSpinCoin);

        txtCoin = findViewById(R.id.txtCoin);

        //Set coins on textview
        txtCoin.setText(CoinPrefs.getCoins());

        // If the launching intent lacks this extra, the value is null and the message below reads
        // "null".
        spinCoin = getIntent().getStringExtra("spin_coin");

        TextView txtCongText = findViewById(R.id.txtCongText);

        //Set spinned coins message
        txtCongText.setText("You got " + spinCoin + " coins for spin");

        Button button =findViewById(R.id.bt_yes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the back logic, so a first tap may only hide a visible overlay.
                onBackPressed();
            }
        });

    }

    @Override
    public void onDestroy() {
        Log.d("FacebookAds123", "loadNativeAdsFinishing");
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        receiveSound.release();
        super.onDestroy();
    }
}
