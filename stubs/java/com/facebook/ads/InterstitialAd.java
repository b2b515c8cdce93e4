// Stand-in for Facebook Audience Network's InterstitialAd: loads on the main looper; show()
// reports the ad displayed and then dismissed, as if the user closed it at once.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded, destroyed;

    /**
     * The placement id is ignored in this stub.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    /** True when the device has a connected active network, which every stand-in load needs. */
    static boolean canLoad(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (canLoad(context)) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NETWORK_ERROR);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** After this the ad no longer loads, shows or calls its listener. */
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /**
     * Runs all three callbacks at once on the calling thread and opens no full-screen ad, unlike
     * Audience Network.
     */
    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
