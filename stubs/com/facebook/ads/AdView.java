// Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt): see README.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    @Override
    public void loadAd() {
        AdNetwork.answer(getContext(), this, null, new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                addView(AdNetwork.placeholder(getContext(), adSize.height));
            }
        });
    }

    public void destroy() {
        AdNetwork.cancel(this);
        removeAllViews();
    }
}
