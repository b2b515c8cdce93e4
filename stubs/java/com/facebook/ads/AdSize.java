// Stand-in for Facebook Audience Network's AdSize: c is the 50 dp banner.
package com.facebook.ads;

public class AdSize {
    public static final AdSize c = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
