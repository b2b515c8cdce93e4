/*
 * Loads and shows a Facebook Audience Network interstitial and forwards load, error, display and
 * dismissal events to an optional InterstitialListener. The placement ID comes from
 * PreferenceStore, with a fixed default. Callers load first, wait for adLoaded or check isLoaded,
 * then call showInterstitial.
 */
package unnamed;

import android.content.Context;

/**
 * Wraps one interstitial. Each loadInterstitial call destroys and replaces the previous instance
 * and its listener wiring.
 */
public class InterstitialAdLoader {
    /**
     * Package-private and null until the first loadInterstitial call.
     */
    com.facebook.ads.InterstitialAd interstitialAd;
    private InterstitialListener listener;

    public interface InterstitialListener{
        void adLoaded();

        void adFailedToLoad();

        void adDisplayed();

        void adDismissed();
    }

    public void loadInterstitial(final Context context){

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Reads the ID through PreferenceStore, so PreferenceStore.initialize must have run before
        // this call.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, PreferenceStore.getString(AdIdKeys.facebookInterstitialIdKey,"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID"));




                // The field listener is read when each event fires, so setListener can follow
                // loadInterstitial; click and impression events are not forwarded.
                interstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                        if (listener != null){
                            listener.adLoaded();
                        }


                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {


                        if (listener != null){
                            listener.adFailedToLoad();
                        }

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                        if (listener != null){
                            listener.adDismissed();
                        }

                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                        if (listener != null){
                            listener.adDisplayed();
                        }

                    }
                });

        interstitialAd.loadAd();

    }

    /**
     * Does nothing when no load has started or the ad has not finished loading, so calling it
     * early simply shows nothing.
     */
    public void showInterstitial(Context context){
        if (interstitialAd != null){

            if (interstitialAd.isAdLoaded()){

                interstitialAd.show();
            }

        }
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * True only when an instance exists and the SDK reports it loaded; after a dismissal this
     * follows whatever isAdLoaded reports.
     */
    public boolean isLoaded(){
        if (interstitialAd != null){

            if (interstitialAd.isAdLoaded()) {
                return true;
            }else {
                return false;
            }

    }else {
            return false;
        }

    }

}
