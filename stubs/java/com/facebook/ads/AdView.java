// Stand-in for Facebook Audience Network's banner AdView: a loaded banner is a plain box with a
// word on it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no network the view stays blank and no error is reported anywhere in this stub.
            if (InterstitialAd.canLoad(getContext())) {
                setMinHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
                setBackgroundColor(Color.rgb(144, 202, 249));
                setText("Facebook test banner");
            }
        });
    }
}
