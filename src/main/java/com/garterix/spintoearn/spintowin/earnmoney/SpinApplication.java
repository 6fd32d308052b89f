package com.garterix.spintoearn.spintowin.earnmoney;

import android.app.Application;

import app.storage.local.prefs.CoinPrefs;

/**
 * Hands the app's context to CoinPrefs, whose prefs() takes none.
 */
public class SpinApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CoinPrefs.init(this);
    }
}
