/*
 * Redemption form for one milestone range: the "rupee" extra picks a coin threshold. Tapping SEND
 * checks that name and mobile number are not empty, then deducts the threshold from the saved
 * balance if it is large enough. The balance is stored as a string and parsed with
 * Integer.valueOf, so a non-numeric value throws NumberFormatException. A banner ad, a native ad
 * and a preloaded interstitial are set up alongside the form.
 */
package com.garterix.spintoearn.spintowin.earnmoney.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garterix.spintoearn.spintowin.earnmoney.R;
import com.garterix.spintoearn.spintowin.earnmoney.ads.AdHelper;

import app.storage.local.prefs.CoinPrefs;

public class RetreatActivity extends AppCompatActivity {

    //Views
    public AdView bannerAd = null;
    public EditText mobileNo, name;
    public Button btnRedeem;
    public TextView txtCoin,txtTitle;

    /**
     * Holds the range label from the intent at first, then is overwritten with the threshold as
     * digits.
     */
    public String rupeeRange;
    /**
     * Balance read at creation for the hint, then read again on every tap.
     */
    public Integer coins;
    /**
     * Coins one redemption costs; the same amount is the minimum balance required.
     */
    public int limitOfCoins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_retreat);

        setupViews();
    }

    /**
     * bannerAd is assigned in setupViews during onCreate, so it is not null here.
     */
    @Override
    public void onDestroy() {
        Log.d("FacebookAds123", "loadNativeAdsFinishing");
        bannerAd.destroy();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    public void setupViews() {
        //Find id
        btnRedeem = findViewById(R.id.btnRedeem);
        mobileNo = findViewById(R.id.edtMobileNumber);
        name = findViewById(R.id.edtName);

        TextView txtBack = findViewById(R.id.txtBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtCoin = findViewById(R.id.txtCoin);

        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);


        //LOAD BANNER AD ...................
        bannerAd = new AdView(this, CoinPrefs.getBannerId(), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

        AdHelper.loadNativeAd(RetreatActivity.this, nativeAdContainer);

        //Facebook interstitials ....................
        try {
            AdHelper.loadInterstitial(RetreatActivity.this);
        } catch (NullPointerException e) {
            Toast.makeText(this, "Please check you internet", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        txtTitle.setText("Milestones");

        //Show the current coins
        txtCoin.setText(CoinPrefs.getCoins());

        //Get the selected range
        rupeeRange = getIntent().getStringExtra("rupee");

        //Map the range to the coins it needs
        rupeeRange = rupeeRange.equals("00000–09999")
                ? "9999"
                : rupeeRange.equals("10000–19999")
                ? "19999"
                : rupeeRange.equals("20000–29999")
                ? "29999"
                : rupeeRange.equals("30000–39999")
                ? "39999"
                : rupeeRange.equals("40000–49999")
                ? "49999" : "99999";
        coins = Integer.valueOf(CoinPrefs.getCoins());

        // Labels must match exactly, en dash included. For example "10000–19999" becomes "19999",
        // so limitOfCoins is 19999; any label not listed becomes 99999. The "rupee" extra must be
        // present, since equals is called on it.
        limitOfCoins = Integer.valueOf(rupeeRange);

        // The hint shows the balance at creation and is not updated after a deduction.
        mobileNo.setHint("Your coins is " + coins);
        Log.i("SEND", coins.toString());

        btnRedeem.setText("SEND");

        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mobileNo.getText().toString();
                String nameText = name.getText().toString();
                // Read again at tap time because an earlier tap may have lowered the stored
                // balance.
                coins = Integer.valueOf(CoinPrefs.getCoins());

                // Only one message is shown per tap. The checks run in the order name, mobile
                // number, balance, and the first one that fails decides the message.
                String toastText = "";

                //Checking if name is empty
                if (nameText.equals(""))
                {
                    toastText = "Please enter valid name";
                }

                //Checking if mobile number is empty
                else if (phone.equals(""))
                {
                    toastText = "Please enter valid mobile number";
                }
                else if (limitOfCoins <= coins) {
                    // Example: a balance of 25000 against a limit of 19999 leaves 5001, which is
                    // shown and saved. A balance equal to the limit leaves 0.
                    int coin = coins - limitOfCoins;
                    txtCoin.setText(coin + "");
                    CoinPrefs.setCoins(String.valueOf(coin));
                    toastText = "if you make high record then we will contact you. \n continue earn coins";

                } else {
                    // Example: a balance of 15000 against a limit of 19999 lands here, and nothing
                    // is saved.
                    toastText ="Please Complete above " + limitOfCoins + " Coins";
                }

                Toast.makeText(RetreatActivity.this, toastText, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
