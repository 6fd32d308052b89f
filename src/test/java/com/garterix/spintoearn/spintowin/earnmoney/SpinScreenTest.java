/*
 * Robolectric tests for the wheel screen and the balance and spin count it saves into CoinPrefs,
 * plus three helpers the other screen tests reuse. registerSounds must run before any screen that
 * plays sound is built; idle lets timed work such as the wheel turn and ad answers finish; and
 * spin combines tapping play with idling and returns the reward intent. Tests that need a balance
 * or spin count seed it first, and the others see the defaults, "0" coins and STARTING_SPINS.
 */
package com.garterix.spintoearn.spintowin.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;


import com.garterix.spintoearn.spintowin.earnmoney.Activity.AcclamationActivity;
import com.garterix.spintoearn.spintowin.earnmoney.Activity.PaymentActivity;
import com.garterix.spintoearn.spintowin.earnmoney.Activity.SpinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.local.prefs.CoinPrefs;

/** The wheel screen, as the launcher starts it, and the coins and spins it saves. */
@RunWith(RobolectricTestRunner.class)
public class SpinScreenTest {

    /** The host's part: Robolectric's MediaPlayer needs media info to create a player. */
    static void registerSounds() {
        // Every data source reports a length of 60000 ms and no preparation delay, so any sound a
        // screen loads can be prepared and started at once.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static void idle() {
        // The wheel turns for 1000 ms per round, so ten seconds of simulated time covers a turn of
        // up to ten rounds along with the ad answers that arrive 500 ms after a load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Taps play on a started wheel screen and lets the wheel stop; returns the intent it starts. */
    static Intent spin(SpinActivity spin) {
        spin.findViewById(R.id.play).performClick();
        idle();
        // Returns null if the wheel has not stopped within the idle window.
        return shadowOf(spin).getNextStartedActivity();
    }

    @Before
    public void setUp() {
        registerSounds();
    }

    @Test
    public void launcherStartsTheWheelScreen() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0)) {
            launchers.add(info.activityInfo.name);
        }
        // Both activities are declared as launcher entries, so the check tests membership rather
        // than a single resolved activity.
        assertTrue(launchers.contains(SpinActivity.class.getName()));
        assertTrue(launchers.contains(PaymentActivity.class.getName()));

        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        assertEquals("Spin - " + CoinPrefs.STARTING_SPINS, spin.txtSpinCount.getText().toString());
        assertEquals("0", spin.txtCoin.getText().toString());
        // Nine items give nine sectors, and the wheel reports the box it stops on as 1 to 9.
        assertEquals(9, spin.wheelItems.size());
        idle();
        assertEquals(1, spin.nativeAdContainer.getChildCount());
    }

    @Test
    public void spinAddsTheLandedBoxAndOpensTheRewardScreen() {
        CoinPrefs.setCoins("120");
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.play).performClick();
        // Play is disabled as soon as it is tapped, and nothing starts until the turn ends.
        assertFalse(spin.findViewById(R.id.play).isEnabled());
        assertNull(shadowOf(spin).getNextStartedActivity());

        idle();
        Intent reward = shadowOf(spin).getNextStartedActivity();
        assertEquals(AcclamationActivity.class.getName(), reward.getComponent().getClassName());
        int won = Integer.parseInt(reward.getStringExtra("spin_coin"));
        // Any of the four amounts is accepted, whichever box the wheel lands on.
        assertTrue(won == 10 || won == 20 || won == 30 || won == 40);
        // Worked example: 120 seeded plus a win of 30 saves "150", and the spin count drops from
        // 10 to 9.
        assertEquals(String.valueOf(120 + won), CoinPrefs.getCoins());
        assertEquals(CoinPrefs.STARTING_SPINS - 1, CoinPrefs.getSpinCount());
        assertEquals(String.valueOf(120 + won), spin.txtCoin.getText().toString());
        assertEquals("Spin - " + (CoinPrefs.STARTING_SPINS - 1), spin.txtSpinCount.getText().toString());

        // What the wheel screen saved is what the next start and the other screens read.
        SpinActivity restarted = Robolectric.buildActivity(SpinActivity.class).setup().get();
        assertEquals("Spin - " + (CoinPrefs.STARTING_SPINS - 1), restarted.txtSpinCount.getText().toString());
        PaymentActivity milestones = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        assertEquals(String.valueOf(120 + won), milestones.txtCoin.getText().toString());
    }

    @Test
    public void noSpinsLeftOpensTheCompleteTaskDialog() {
        // Zero spins are saved before the screen starts, so the first tap finds none left.
        CoinPrefs.prefs().edit().putInt("SpinCounts", 0).apply();
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.play).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == spin.completeDialog && dialog.isShowing());
        ((Button) dialog.findViewById(R.id.bt_yes)).performClick();
        assertFalse(dialog.isShowing());
        idle();
        // Confirming the dialog neither spins the wheel nor opens a reward screen, and the balance
        // stays at its default "0".
        assertNull(shadowOf(spin).getNextStartedActivity());
        assertEquals("0", CoinPrefs.getCoins());
    }

    @Test
    public void backWaitsForTheWheelThenClosesTheScreen() {
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        spin.findViewById(R.id.play).performClick();
        spin.onBackPressed();
        // While the wheel turns, back only shows a toast and keeps the screen open, so the screen
        // outlives the turn.
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(spin.isFinishing());

        idle();
        // After idling the wheel has stopped, and back now finishes the screen.
        spin.onBackPressed();
        assertTrue(spin.isFinishing());
    }
}
