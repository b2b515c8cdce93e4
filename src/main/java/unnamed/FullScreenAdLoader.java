/*
 * Loads an AdMob interstitial with the unit id kept in PreferenceStore and forwards its loaded,
 * failed, opened and closed events to one FullScreenAdListener. A caller sets the listener, calls
 * loadInterstitial, waits for adLoaded or polls isLoaded, then calls showInterstitial. Each
 * loadInterstitial builds a new InterstitialAd, so the previous ad, loaded or not, is no longer
 * reachable.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one AdMob interstitial, for ad network "0". Each loadInterstitial call replaces the
 * previous instance and its listener wiring.
 */
public class FullScreenAdLoader {
    /**
     * Null until loadInterstitial runs. showInterstitial and isLoaded treat null as not loaded.
     */
    InterstitialAd interstitialAd;
    /**
     * Read when each callback fires, so setListener may come before or after loadInterstitial;
     * while it is null, events are dropped.
     */
    private FullScreenAdListener listener;

    public interface FullScreenAdListener {
        void adLoaded();

        void adFailedToLoad();

        void adDisplayed();

        void adDismissed();
    }

    public void loadInterstitial(final Context context) {

        // The unit id is read from PreferenceStore, so initialize must have run before this.
        interstitialAd = new InterstitialAd(context);
        // The second argument is used when no unit id has been stored yet.
        interstitialAd.setAdUnitId(PreferenceStore.getString(AdIdKeys.admobInterstitialIdKey, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"));

        // The listener field is read when each callback fires. Clicks are not forwarded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.adLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.adFailedToLoad();
                }
            }

            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.adDisplayed();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.adDismissed();
                }
            }
        });

        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    /**
     * Does nothing unless an ad was requested and has finished loading.
     */
    public void showInterstitial(Context context) {
        if (isLoaded()) {
            interstitialAd.show();
        }
    }

    public void setListener(FullScreenAdListener listener) {
        this.listener = listener;
    }

    /**
     * True only when an ad exists and has finished loading.
     */
    public boolean isLoaded() {
        // After a failed reload the new instance is not loaded, so this returns false even if an
        // earlier ad had loaded.
        return interstitialAd != null && interstitialAd.isLoaded();
    }
}
