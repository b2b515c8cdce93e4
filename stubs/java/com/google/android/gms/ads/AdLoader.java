// Stand-in for AdMob's native AdLoader (Google Mobile Ads SDK): a load answers on the main looper
// with one plain test ad, or a network error when no network is connected.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // The request and ad unit are ignored and nothing is fetched; with a network one ad is
        // always delivered.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdRequest.canLoad(builder.context)) {
                builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                return;
            }
            builder.nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adListener));
            builder.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final Context context;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
