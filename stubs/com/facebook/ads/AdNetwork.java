// Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt): only the
// members this app calls. Loads answer later on the main thread with a plain placeholder ad when
// the device reports a network connection, else with onError.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Answers the stand-in's loads and makes its placeholder ad. */
final class AdNetwork {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdNetwork() {
    }

    /** After a network's delay, on the main thread: fills and reports loaded when online, else an error. */
    static void answer(final Context context, final Ad ad, final AdListener listener, final Runnable fill) {
        MAIN.postAtTime(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager.getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    if (fill != null) {
                        fill.run();
                    }
                    if (listener != null) {
                        listener.onAdLoaded(ad);
                    }
                } else if (listener != null) {
                    listener.onError(ad, new AdError("No network connection"));
                }
            }
        }, ad, SystemClock.uptimeMillis() + 500);
    }

    /** Drops the ad's pending answer, as destroying an ad does. */
    static void cancel(Ad ad) {
        MAIN.removeCallbacksAndMessages(ad);
    }

    /** A solid box with the word "Ad". */
    static View placeholder(Context context, int heightDp) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(Color.parseColor("#3B5998"));
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return box;
    }
}
