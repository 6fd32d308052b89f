/*
 * Lists the redemption milestone ranges from the redeem string array through RedeemAdapter in a
 * vertical RecyclerView, under a banner ad and the saved coin total. setupInternetDialog must run
 * before setupViews, because a NullPointerException while preloading the interstitial shows that
 * dialog. The coin total is read again in onResume, so a balance changed on another screen is
 * current whenever this one returns to the foreground.
 */
package com.garterix.spintoearn.spintowin.earnmoney.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garterix.spintoearn.spintowin.earnmoney.R;
import com.garterix.spintoearn.spintowin.earnmoney.adapter.RedeemAdapter;
import com.garterix.spintoearn.spintowin.earnmoney.ads.AdHelper;

import app.storage.local.prefs.CoinPrefs;

public class PaymentActivity extends AppCompatActivity {
    /**
     * Created in setupViews during onCreate, so it is set by the time onDestroy destroys it.
     */
    public AdView bannerAd;

    //Views
    public Dialog internetDialog;
    public TextView txtTitle, txtCoin;
    public RecyclerView recyclerView;
    public String[] redeem;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_payment);

        setupInternetDialog();
        setupViews();
    }

    @Override
    public void onDestroy() {
        Log.d("FacebookAds123", "loadNativeAdsFinishing");
        bannerAd.destroy();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate on first start, so this single line keeps the
        // total current in every case.
        txtCoin.setText(CoinPrefs.getCoins());
    }

    public void setupViews() {
        //Find id
        TextView txtBack = findViewById(R.id.txtBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtCoin = findViewById(R.id.txtCoin);
        recyclerView = findViewById(R.id.recyclerView);

        //LOAD BANNER AD ...................
        bannerAd = new AdView(this, CoinPrefs.getBannerId(), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();
        //Facebook interstitials ....................
        try {
            AdHelper.loadInterstitial(PaymentActivity.this);
        } catch (NullPointerException e) {
            // A NullPointerException in the interstitial preload is taken as no connection. The
            // dialog then blocks the screen until its button is pressed.
            internetDialog.show();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        txtTitle.setText("Milestones range");

        redeem = getResources().getStringArray(R.array.redeem);

        RedeemAdapter redeemAdapter = new RedeemAdapter(this, redeem);

        // Tells the RecyclerView its own size does not depend on adapter contents; the list length
        // comes only from the array.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(redeemAdapter);
    }

    public void setupInternetDialog(){
        internetDialog = new Dialog(PaymentActivity.this);
        internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        internetDialog.setContentView(R.layout.dialog_internet_check);

        // Not cancelable, so back or an outside tap cannot close it. The only exit is its button,
        // which goes through the activity's back handling and leaves the screen.
        internetDialog.setCancelable(false);

        Button button = internetDialog.findViewById(R.id.bt_yes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
