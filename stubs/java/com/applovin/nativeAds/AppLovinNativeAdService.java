// Stand-in for AppLovin's native ad service: a load answers on the main looper with plain test
// ads, or fails when no network is connected.
package com.applovin.nativeAds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.applovin.sdk.AppLovinSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
    public static final int NO_NETWORK = -103;
    private final Context context;

    public AppLovinNativeAdService(Context context) {
        this.context = context;
    }

    /**
     * Makes no server request, unlike AppLovin; with a network it always gives exactly count new
     * ads, and zero gives an empty loaded list.
     */
    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        AppLovinSdkUtils.runOnUiThread(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.onNativeAdsFailedToLoad(NO_NETWORK);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new AppLovinNativeAd());
            }
            listener.onNativeAdsLoaded(ads);
        });
    }
}
