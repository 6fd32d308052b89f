package com.garterix.spintoearn.spintowin.earnmoney.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.spintoearn.spintowin.earnmoney.R;
import com.garterix.spintoearn.spintowin.earnmoney.ads.AdHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;

import app.storage.local.prefs.CoinPrefs;


/**
 * Wheel screen. Each spin uses one stored spin, adds the landed box's value to the stored coins,
 * then opens AcclamationActivity.
 */
public class SpinActivity extends AppCompatActivity {


    public Dialog progressDialog;
    public LinearLayout nativeAdContainer;

    //wheel items on the wheel
    public List<d.a.d.a_2> wheelItems = new ArrayList<>();
    //Spinning sound
    public MediaPlayer spinSound;

    //Spin button
    public static Button playButton;
    public TextView txtCoin, txtTitle, txtSpinCount;
    //Spin dialog
    public Dialog internetDialog, completeDialog;

    //Spin is running or not
    public String isSpin = "";
    public int spinCounts = 0;

    @Override
    public void onBackPressed() {
        // Back is ignored while isSpin is non-empty. That lasts from the tap until the stop
        // listener clears it.
        if (isSpin.equals("")) {
            super.onBackPressed();

        } else {
            Toast.makeText(SpinActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
        }
    }


    public void createProgressDialog(Activity activity) {
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.custom_progress);
        progressDialog.setCancelable(false);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_spin);
        playButton = findViewById(R.id.play);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Spin");

        //Spinning sound
        spinSound = MediaPlayer.create(SpinActivity.this, R.raw.wait);

        // Built before the interstitial load, because its failure path shows internetDialog.
        setupInternetDialog();
        try {
            AdHelper.loadInterstitial(this);
        } catch (NullPointerException e) {
            internetDialog.show();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Setup the dialogs
        setupCompleteDialog();
        createProgressDialog(SpinActivity.this);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        AdHelper.loadNativeAd(SpinActivity.this, nativeAdContainer);

        txtCoin = findViewById(R.id.txtCoin);
        txtSpinCount = findViewById(R.id.txtSpinCount);

        //Get Spin count
        spinCounts = CoinPrefs.getSpinCount();

        txtSpinCount.setText("Spin - " + spinCounts);
        txtCoin.setText(CoinPrefs.getCoins());


        final LuckyWheelView luckyWheel = findViewById(R.id.luckyWheel);

        //Each item holds its label in a and its color in d

        //1st box
        d.a.d.a_2 wheelItem1 = new d.a.d.a_2();
        // Labels must parse as integers, because the stop listener adds them to the coin total.
        wheelItem1.a = "10";
        wheelItem1.d = Color.parseColor("#AD0304");
        wheelItems.add(wheelItem1);

        //2nd box
        d.a.d.a_2 wheelItem2 = new d.a.d.a_2();
        wheelItem2.a = "30";
        wheelItem2.d = Color.parseColor("#239615");
        wheelItems.add(wheelItem2);

        //3rd box
        d.a.d.a_2 wheelItem3 = new d.a.d.a_2();
        wheelItem3.a = "20";
        wheelItem3.d = Color.parseColor("#808000");
        wheelItems.add(wheelItem3);

        //4th box
        d.a.d.a_2 wheelItem4 = new d.a.d.a_2();
        wheelItem4.a = "40";
        wheelItem4.d = Color.parseColor("#B10A6E");
        wheelItems.add(wheelItem4);

        //5th box
        d.a.d.a_2 wheelItem5 = new d.a.d.a_2();
        wheelItem5.a = "30";
        wheelItem5.d = Color.parseColor("#DCDCDC");
        wheelItems.add(wheelItem5);

        //6th box
        d.a.d.a_2 wheelItem6 = new d.a.d.a_2();
        wheelItem6.a = "20";
        wheelItem6.d = Color.parseColor("#D14C1A");
        wheelItems.add(wheelItem6);

        //7th box
        d.a.d.a_2 wheelItem7 = new d.a.d.a_2();
        wheelItem7.a = "10";
        wheelItem7.d = Color.parseColor("#2E9B23");
        wheelItems.add(wheelItem7);

        //8th box
        d.a.d.a_2 wheelItem8 = new d.a.d.a_2();
        wheelItem8.a = "30";
        wheelItem8.d = Color.parseColor("#576DDF");
        wheelItems.add(wheelItem8);

        //9th box
        d.a.d.a_2 wheelItem9 = new d.a.d.a_2();
        wheelItem9.a = "10";
        wheelItem9.d = Color.parseColor("#ed8400");
        wheelItems.add(wheelItem9);

        //Add them to the wheel
        luckyWheel.setData(wheelItems);

        //Number of rotations
        luckyWheel.setRound(5);

        //On click, spin the wheel
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stored count of exactly 0 opens the complete dialog; any other value
                // spins.
                if (String.valueOf(CoinPrefs.getSpinCount()).equals("0")) {
                    try {
                        completeDialog.show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Toast.makeText(SpinActivity.this, "Please check you internet", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Disabled so a second tap cannot start another spin. It is static so
                    // AcclamationActivity can enable it again; onResume enables it too.
                    SpinActivity.playButton.setEnabled(false);

                    //Start spinning sound
                    spinSound.start();

                    // The target box is chosen here, before the wheel starts, not by the wheel
                    // itself.
                    int index = pickRandomIndex();

                    //Spin the wheel, index is the random number
                    luckyWheel.b(index);

                    //Set it as spin is running
                    isSpin = "isSpin";
                }
            }
        });


        //When wheel is stopped
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.a_2() {
            @Override
            public void a(int index) {
                // The listener index is shifted down by one to read wheelItems. 0 is clamped so
                // get never sees -1. For example, index 3 reads the third box, "20".
                int spinPos = index - 1;
                if (spinPos == -1) {
                    spinPos = 0;
                }

                //Get the current coins
                int currentCoins = Integer.valueOf(CoinPrefs.getCoins());

                //Add the new coin to the current coins
                int newCoins = currentCoins + Integer.valueOf(wheelItems.get(spinPos).a);

                //Reduce the spin count by 1
                spinCounts = CoinPrefs.getSpinCount();
                // Re-read from storage rather than the field, so the stored count stays the one
                // that is decremented.
                spinCounts -= 1;

                //Spin Activity has stopped spinning
                isSpin = "";

                //Set spinCount to SharedPreferences
                CoinPrefs.prefs().edit().putInt("SpinCounts", spinCounts).apply();

                //Display the spinCount on textview
                txtSpinCount.setText("Spin - " + spinCounts);

                //Display the coins on textview
                txtCoin.setText(newCoins + "");

                //Save the new coins
                CoinPrefs.setCoins(String.valueOf(newCoins));

                //Switch to win dialog to show the status
                Intent intent = new Intent(SpinActivity.this, AcclamationActivity.class);
                // The label passed on is the same one added to the coins. For example, 120 coins
                // landing on "30" saves "150" and passes "30".
                intent.putExtra("spin_coin", wheelItems.get(spinPos).a);
                startActivity(intent);


            }
        });
    }

    @Override
    public void onDestroy() {
        Log.d("FacebookAds123", "loadNativeAdsFinishing");
        spinSound.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on every return, including coming back from AcclamationActivity.
        SpinActivity.playButton.setEnabled(true);
    }

    //Pick a random wheel index to spin to

    public int pickRandomIndex() {
        Random random = new Random();
        // wheelItems needs at least one entry because nextInt needs a positive bound. With nine
        // items the bound is 9, giving 0 to 8.
        return random.nextInt(wheelItems.size());
    }

    //Setup not enough spin complete dialog box
    public void setupCompleteDialog() {
        completeDialog = new Dialog(SpinActivity.this);
        completeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        completeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        completeDialog.setContentView(R.layout.dialog_complete_task);

        // Not cancelable. Its button only dismisses it, leaving the spin screen open.
        completeDialog.setCancelable(false);

        Button button = completeDialog.findViewById(R.id.bt_yes);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                completeDialog.dismiss();
            }
        });
    }

    //Setup no internet connection dialog box
    public void setupInternetDialog() {
        internetDialog = new Dialog(SpinActivity.this);
        internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        internetDialog.setContentView(R.layout.dialog_internet_check);

        // Not cancelable. Its button runs the back handling, which is ignored while a spin is
        // running.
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
