// Stand-in for the Facebook Audience Network ad SDK (an ad service, not rebuilt): see README.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
