package app.storage.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored coin balance, spin count and ad placement ids. SpinApplication hands it the
 * context at start.
 */
public class CoinPrefs {

    // Spins a new install starts with, before "SpinCounts" is first saved.
    public static final int STARTING_SPINS = 10;

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static SharedPreferences prefs() {
        return context.getSharedPreferences("CoinPrefs", Context.MODE_PRIVATE);
    }

    public static String getCoins() {
        return prefs().getString("Coins", "0");
    }

    public static void setCoins(String coins) {
        prefs().edit().putString("Coins", coins).apply();
    }

    public static int getSpinCount() {
        return prefs().getInt("SpinCounts", STARTING_SPINS);
    }

    public static String getBannerId() {
        return prefs().getString("FBBanner", "YOUR_FB_BANNER_PLACEMENT_ID");
    }
}
