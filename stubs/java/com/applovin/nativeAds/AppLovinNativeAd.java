// Stand-in for AppLovin's native ad: a plain test ad whose star rating is one of 0.0 to 5.0 in
// halves and whose click target opens with ACTION_VIEW.
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Random;

public class AppLovinNativeAd {
    private final float starRating = new Random().nextInt(11) / 2f;

    public String getIconUrl() {
        // A platform resource URI for the default app icon, not a web address as a real ad gives.
        return "android.resource://android/" + android.R.drawable.sym_def_app_icon;
    }

    public float getStarRating() {
        return starRating;
    }

    public String getTitle() {
        return "Test ad";
    }

    public String getDescriptionText() {
        return "This is a test ad.";
    }

    public String getCtaText() {
        return "Install";
    }

    public void launchClickTarget(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/test-ad")));
    }
}
