// Stand-in for AdMob's UnifiedNativeAd (Google Mobile Ads SDK): one plain test ad whose texts say
// that it is a test ad.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    final AdListener listener;

    public UnifiedNativeAd(AdListener listener) {
        this.listener = listener;
    }

    /** The stand-in holds nothing that needs releasing. */
    public void destroy() {
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "This is a test ad.";
    }

    public String getCallToAction() {
        return "Install";
    }

    /**
     * A new solid-colour drawable on each call, not an image from the ad.
     */
    public Image getIcon() {
        return new Image();
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Test store";
    }

    /**
     * Always 4.5 here, whereas AdMob returns null when an ad has no rating.
     */
    public Double getStarRating() {
        return 4.5;
    }

    public String getAdvertiser() {
        return "Test advertiser";
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.rgb(66, 133, 244));
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
