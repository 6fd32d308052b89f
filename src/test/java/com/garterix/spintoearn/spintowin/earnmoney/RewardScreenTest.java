/*
 * Robolectric tests for the reward screen a spin opens, covering its text, its native-ad overlay,
 * its alternation with an interstitial, and how it behaves offline. Each reward screen is built
 * from the intent SpinScreenTest.spin gets by really spinning the wheel, so the won amount and the
 * balance come from an actual spin. Sound media is registered first so the screen's MediaPlayer
 * can be created.
 */
package com.garterix.spintoearn.spintowin.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.garterix.spintoearn.spintowin.earnmoney.Activity.AcclamationActivity;
import com.garterix.spintoearn.spintowin.earnmoney.Activity.SpinActivity;
import com.garterix.spintoearn.spintowin.earnmoney.ads.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.storage.local.prefs.CoinPrefs;

/** The reward screen a spin opens, and its ads. */
@RunWith(RobolectricTestRunner.class)
public class RewardScreenTest {

    private SpinActivity spin;

    @Before
    public void setUp() {
        SpinScreenTest.registerSounds();
        // The flag is static, so without this reset the test order would decide whether a first
        // visit gets the overlay or the interstitial.
        AdHelper.nativeShown = false;
        spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
    }

    private AcclamationActivity rewardAfterSpin() {
        // Reuses the wheel screen built in setUp, so each call is one more spin on that screen and
        // uses up one of its spins.
        return Robolectric.buildActivity(AcclamationActivity.class, SpinScreenTest.spin(spin)).setup().get();
    }

    private static ShadowMediaPlayer.State sound(AcclamationActivity reward) {
        return shadowOf(reward.receiveSound).getState();
    }

    @Test
    public void overlayVisitShowsTheNativeAdThenClosesAndReenablesPlay() {
        AcclamationActivity reward = rewardAfterSpin();
        String won = reward.spinCoin;
        assertEquals("Congratulations", reward.txtTitle.getText().toString());
        assertEquals(CoinPrefs.getCoins(), reward.txtCoin.getText().toString());
        assertEquals("You got " + won + " coins for spin",
                ((android.widget.TextView) reward.findViewById(R.id.txtCongText)).getText().toString());
        // Before the looper runs the load is still pending: the dialog is up and the overlay is
        // GONE.
        assertTrue(AdHelper.loadingDialog.isShowing());
        assertEquals(View.GONE, reward.nativeAdLayout.getVisibility());

        SpinScreenTest.idle();
        assertFalse(AdHelper.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, reward.nativeAdLayout.getVisibility());
        assertEquals(1, reward.nativeAdContainer.getChildCount());

        // Yes hides the overlay first, like back.
        reward.findViewById(R.id.bt_yes).performClick();
        assertEquals(View.GONE, reward.nativeAdLayout.getVisibility());
        assertFalse(reward.isFinishing());
        // Play stays disabled while the reward screen is open; it is enabled again only once back
        // finishes that screen.
        assertFalse(spin.findViewById(R.id.play).isEnabled());

        reward.onBackPressed();
        assertTrue(reward.isFinishing());
        assertTrue(spin.findViewById(R.id.play).isEnabled());
    }

    @Test
    public void closeHidesTheOverlayAndPlaysTheSound() {
        AcclamationActivity reward = rewardAfterSpin();
        SpinScreenTest.idle();
        reward.btn_close.performClick();
        assertEquals(View.GONE, reward.nativeAdLayout.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound(reward));
    }

    @Test
    public void visitsAlternateWithTheInterstitial() {
        rewardAfterSpin();
        SpinScreenTest.idle();
        AcclamationActivity second = rewardAfterSpin();
        // The first visit flipped nativeShown, so this second visit takes the interstitial path,
        // which also raises the loading dialog.
        assertTrue(AdHelper.loadingDialog.isShowing());
        SpinScreenTest.idle();
        // Loaded, displayed, then dismissed: the dialog goes and the sound plays.
        assertFalse(AdHelper.loadingDialog.isShowing());
        // show() clears the loaded flag, so false here means the interstitial was shown and not
        // just loaded.
        assertFalse(second.interstitialAd.isAdLoaded());
        assertEquals(View.GONE, second.nativeAdLayout.getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound(second));

        // A stored "1" always takes the interstitial and leaves the alternation alone.
        CoinPrefs.prefs().edit().putString("con_native_fulls", "1").apply();
        AcclamationActivity third = rewardAfterSpin();
        SpinScreenTest.idle();
        // The stored "1" skips the flip, so nativeShown stays false and the overlay never appears.
        assertFalse(AdHelper.nativeShown);
        assertEquals(View.GONE, third.nativeAdLayout.getVisibility());
    }

    @Test
    public void offlineLoadsFailAndTheScreenStillWorks() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every ad load answers with onError.
        shadowOf(manager).setActiveNetworkInfo(null);
        AcclamationActivity reward = rewardAfterSpin();
        SpinScreenTest.idle();
        // The failed native load still dismisses the dialog, so the offline screen is not stuck
        // behind it.
        assertFalse(AdHelper.loadingDialog.isShowing());
        assertEquals(View.GONE, reward.nativeAdLayout.getVisibility());
        assertEquals(0, reward.nativeAdContainer.getChildCount());

        // Forces the interstitial path for the next visit without needing a successful first
        // visit.
        AdHelper.nativeShown = true;
        AcclamationActivity interstitialVisit = rewardAfterSpin();
        SpinScreenTest.idle();
        assertFalse(AdHelper.loadingDialog.isShowing());
        // Even a failed interstitial ends with the dialog gone and the sound started.
        assertEquals(ShadowMediaPlayer.State.STARTED, sound(interstitialVisit));

        reward.onBackPressed();
        assertTrue(reward.isFinishing());
    }
}
