// Stand-in for AppLovin's carousel card media view: a plain box with a word on it; it plays no
// video.
package com.applovin.card;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;

public class InlineCarouselCardMediaView extends FrameLayout {
    private AppLovinNativeAd ad;

    public InlineCarouselCardMediaView(Context context) {
        super(context);
    }

    public void setAd(AppLovinNativeAd ad) {
        this.ad = ad;
    }

    /**
     * This stub ignores the card state, SDK and handler given to these setters; setUpView needs
     * only setAd called first.
     */
    public void setCardState(InlineCarouselCardState cardState) {
    }

    public void setSdk(AppLovinSdk sdk) {
    }

    public void setUiHandler(Handler uiHandler) {
    }

    public void setUpView() {
        setBackgroundColor(Color.rgb(165, 214, 167));
        TextView word = new TextView(getContext());
        word.setText(ad.getTitle() + " media");
        word.setGravity(Gravity.CENTER);
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void autoplayVideo() {
    }
}
