// Stand-in for AppLovin's ad sizes: the height of a banner or MREC in dp.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);
    public static final AppLovinAdSize MREC = new AppLovinAdSize(250);

    public final int heightDp;

    private AppLovinAdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
