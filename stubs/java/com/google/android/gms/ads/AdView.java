// Stand-in for AdMob's banner AdView (Google Mobile Ads SDK): a loaded banner is a plain box
// with a word on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The request and ad unit id are ignored; with no network the view stays blank and no listener
     * is told.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRequest.canLoad(getContext())) {
                setMinHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
                setBackgroundColor(Color.rgb(255, 224, 130));
                setText("AdMob test banner");
            }
        });
    }
}
