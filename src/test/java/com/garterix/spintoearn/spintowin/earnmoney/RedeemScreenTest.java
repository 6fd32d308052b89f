/*
 * Robolectric tests for the milestones list and the redeem screen it opens, using real activities
 * and the shared CoinPrefs store. tapRange clicks a row and collects the intent that click would
 * start, and redeemScreen builds a fresh RetreatActivity from that intent, so every redeem screen
 * is opened the way a tap opens it. Each test seeds the balance before building any screen, so its
 * expectations rest on its own numbers.
 */
package com.garterix.spintoearn.spintowin.earnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garterix.spintoearn.spintowin.earnmoney.Activity.PaymentActivity;
import com.garterix.spintoearn.spintowin.earnmoney.Activity.RetreatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.storage.local.prefs.CoinPrefs;

/** The milestones list, as the launcher starts it, and the redeem screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class RedeemScreenTest {

    /** Taps the range at position on the milestones screen; returns the intent it starts. */
    private static Intent tapRange(PaymentActivity milestones, int position) {
        // The row must already be laid out after setup(), because findViewHolderForAdapterPosition
        // returns null for a row that is not.
        milestones.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the start instead of launching anything, so the caller has to build
        // the activity from this intent.
        return shadowOf(milestones).getNextStartedActivity();
    }

    private static RetreatActivity redeemScreen(int position) {
        PaymentActivity milestones = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        return Robolectric.buildActivity(RetreatActivity.class, tapRange(milestones, position)).setup().get();
    }

    @Test
    public void milestonesListTheRangesAndATapOpensItsRedeemScreen() {
        CoinPrefs.setCoins("700");
        PaymentActivity milestones = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        assertEquals("Milestones range", milestones.txtTitle.getText().toString());
        assertEquals("700", milestones.txtCoin.getText().toString());
        assertEquals(6, milestones.recyclerView.getAdapter().getItemCount());
        // Runs the main looper forward so the banner's delayed load answers before its child count
        // is checked.
        SpinScreenTest.idle();
        assertEquals(1, milestones.bannerAd.getChildCount());

        Intent redeem = tapRange(milestones, 1);
        assertEquals(RetreatActivity.class.getName(), redeem.getComponent().getClassName());
        assertEquals("10000–19999", redeem.getStringExtra("rupee"));
        RetreatActivity retreat = Robolectric.buildActivity(RetreatActivity.class, redeem).setup().get();
        // The upper end of the tapped range "10000–19999" becomes the limit, 19999.
        assertEquals(19999, retreat.limitOfCoins);
        assertEquals("700", retreat.txtCoin.getText().toString());
    }

    @Test
    public void redeemDeductsTheLimitOnlyWhenTheBalanceCoversIt() {
        CoinPrefs.setCoins("25000");
        ActivityController<PaymentActivity> milestones = Robolectric.buildActivity(PaymentActivity.class).setup();
        RetreatActivity retreat = Robolectric.buildActivity(RetreatActivity.class,
                tapRange(milestones.get(), 1)).setup().get();
        retreat.name.setText("Asha");
        retreat.mobileNo.setText("9876543210");
        retreat.btnRedeem.performClick();
        // Worked numbers: 25000 minus the limit 19999 leaves 5001, which is both saved and shown.
        assertEquals("5001", CoinPrefs.getCoins());
        assertEquals("5001", retreat.txtCoin.getText().toString());

        // A second tap, with 5001 now below 19999, is refused with a toast and leaves the balance
        // unchanged.
        retreat.btnRedeem.performClick();
        assertEquals("Please Complete above 19999 Coins", ShadowToast.getTextOfLatestToast());
        assertEquals("5001", CoinPrefs.getCoins());

        // Back on the milestones screen, the balance is read again.
        milestones.pause().resume();
        // Pausing and resuming the same list activity mimics returning to it; seeing 5001 shows
        // the balance is read again on resume, not only at creation.
        assertEquals("5001", milestones.get().txtCoin.getText().toString());
    }

    @Test
    public void emptyNameThenEmptyPhoneAreRefused() {
        CoinPrefs.setCoins("60000");
        // With 60000 coins seeded, the refusals below come from the form fields, and the unchanged
        // 60000 afterwards confirms nothing was deducted.
        RetreatActivity retreat = redeemScreen(0);
        retreat.mobileNo.setText("9876543210");
        retreat.btnRedeem.performClick();
        assertEquals("Please enter valid name", ShadowToast.getTextOfLatestToast());

        // The phone field as the screen opens it, untouched.
        RetreatActivity fresh = redeemScreen(0);
        fresh.name.setText("Asha");
        fresh.btnRedeem.performClick();
        assertEquals("Please enter valid mobile number", ShadowToast.getTextOfLatestToast());
        assertEquals("60000", CoinPrefs.getCoins());
        assertTrue(!retreat.isFinishing());
    }
}
