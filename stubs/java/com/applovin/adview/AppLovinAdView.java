// Stand-in for AppLovin's AppLovinAdView: a loaded banner or MREC is a plain box with a word on it.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;

public class AppLovinAdView extends TextView {
    private final AppLovinAdSize adSize;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
        this.adSize = adSize;
    }

    /**
     * No network request is made and no failure is ever reported, unlike AppLovin's view.
     */
    public void loadNextAd() {
        AppLovinSdkUtils.runOnUiThread(() -> {
            setMinHeight(AppLovinSdkUtils.dpToPx(getContext(), adSize.heightDp));
            setBackgroundColor(Color.rgb(165, 214, 167));
            setText(adSize == AppLovinAdSize.MREC ? "AppLovin test MREC" : "AppLovin test banner");
        });
    }
}
