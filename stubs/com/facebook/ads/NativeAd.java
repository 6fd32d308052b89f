// Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt): see README.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final Context context;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        AdNetwork.answer(context, this, listener, null);
    }
}
