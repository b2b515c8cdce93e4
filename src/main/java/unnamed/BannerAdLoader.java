/*
 * Creates banner-style ad views from three SDKs, adds each to a caller's container and starts
 * loading it. The Facebook and AdMob IDs are read from PreferenceStore under AdIdKeys keys, with
 * fixed defaults, so PreferenceStore.initialize must have run first. No method clears the
 * container, so repeated calls stack views.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdLoader {

    public void loadFacebookBanner(Context context, LinearLayout bannerContainer) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, PreferenceStore.getString(AdIdKeys.facebookBannerIdKey, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID"), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        bannerContainer.addView(adView);


        adView.loadAd();
    }

    public void loadAdMobBanner(Context context, LinearLayout bannerContainer) {
        AdView adView = new AdView(context);


        // The AdMob AdView needs its size and ad unit ID set before loadAd is called.
        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId(PreferenceStore.getString(AdIdKeys.admobBannerIdKey,"YOUR_ADMOB_BANNER_AD_UNIT_ID"));


        bannerContainer.addView(adView);

        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

        adView.loadAd(request);

    }

    public void loadAppLovinBanner(Context context, LinearLayout bannerContainer) {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, context);


        bannerContainer.addView(adView);

        adView.loadNextAd();

    }

    /**
     * MREC is the 300x250 medium-rectangle format, added to a RelativeLayout rather than the
     * LinearLayout used for banners.
     */
    public void loadAppLovinMrec(Context context, RelativeLayout parentLayout) {
        AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.MREC, context);

        parentLayout.addView(appLovinAdView);

        appLovinAdView.loadNextAd();

    }
}
