/*
 * Loads one Google Mobile Ads unified native ad, fills a layout chosen by layoutType with its
 * assets, and swaps that layout into a caller's LinearLayout. loadNativeAd builds an AdLoader with
 * two separate callbacks. The native-ad callback inflates the view, binds it through
 * bindNativeAdView and replaces the container's content. An AdListener forwards load, failure,
 * close and click events to the optional NativeAdListener. The nativeAd field keeps the ad on show
 * across calls, so the next successful load can destroy it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanetor.hijabfashionsuit.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdMobNativeLoader {
    /**
     * Optional and read only when an event fires, so setListener may be called before or after
     * loadNativeAd; every forwarding callback checks it for null.
     */
    private NativeAdListener listener;
    /** The ad on show, destroyed when a new one replaces it. */
    private UnifiedNativeAd nativeAd;

    /**
     * Each method mirrors one AdListener event; adLoaded comes from AdListener.onAdLoaded, not
     * from the native-ad callback that builds the view.
     */
    public interface NativeAdListener{
        void adClicked();

        void adLoaded();

        void adFailedToLoad();

        void adClosed();
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * context serves both the AdLoader and the LayoutInflater, parentLayout receives the ad view,
     * and layoutType picks both the layout and which optional assets bindNativeAdView shows.
     */
    public void loadNativeAd(final Context context, final LinearLayout parentLayout, final String layoutType){
        final AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                LayoutInflater inflater = LayoutInflater.from(context);
                UnifiedNativeAdView adView;
                // "1" inflates admob_native_layout_1, "2" inflates admob_native_layout_3, and any
                // other value falls back to admob_native_layout_1; a null layoutType throws
                // NullPointerException here.
                if (layoutType.equals("1")){
                     // The inflated root must be a UnifiedNativeAdView, or this cast throws
                     // ClassCastException; passing parentLayout with attachToRoot false only
                     // supplies layout params.
                     adView = (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native_layout_1,parentLayout,false);
                }else if (layoutType.equals("2")){
                    adView = (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native_layout_3,parentLayout,false);
                }else {
                     adView = (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native_layout_1,parentLayout,false);
                }

                // The order is bind, then clear, then add. The old content stays until the new ad
                // is ready, and afterwards the layout holds only this ad; the old ad is destroyed.
                bindNativeAdView(unifiedNativeAd,adView,layoutType);
                parentLayout.removeAllViews();
                parentLayout.addView(adView);
                // Null on the first load; later the previous ad is destroyed only after its view
                // has been removed from the layout.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
            }
        });

        AdListener listener = new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // The qualified form is needed because the local AdListener variable named
                // listener shadows the field.
                if (AdMobNativeLoader.this.listener != null){
                    AdMobNativeLoader.this.listener.adFailedToLoad();
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if (AdMobNativeLoader.this.listener != null){
                    AdMobNativeLoader.this.listener.adLoaded();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                if (AdMobNativeLoader.this.listener != null){
                    AdMobNativeLoader.this.listener.adClosed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                if (AdMobNativeLoader.this.listener != null){
                    AdMobNativeLoader.this.listener.adClicked();
                }
            }
        };
        // Each call builds a fresh AdLoader, so overlapping calls may each replace the layout as
        // their ads arrive.
        AdLoader adLoader = builder.withAdListener(listener).build();

        // One request with a registered test device; the result comes back through the two
        // callbacks above, not as a return value.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    /**
     * Registers every asset view with adView so the SDK can track them, then fills each asset. For
     * layoutType "2" it hides price, store and star rating even when present. setNativeAd runs
     * last, after every view is set.
     */
    private void bindNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView,String layoutType){
        // Every id looked up here must exist in both inflated layouts; a missing view makes the
        // later getter and cast calls fail.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // GONE frees the body's space, while the call-to-action and advertiser use INVISIBLE below
        // and keep theirs.
        if (nativeAd.getBody() == null){
            adView.getBodyView().setVisibility(View.GONE);
        }else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            if (layoutType.equals("2")){
                adView.getBodyView().setVisibility(View.VISIBLE);
            }else {
                adView.getBodyView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getCallToAction() == null){
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null){
            adView.getIconView().setVisibility(View.VISIBLE);
        }else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Price text is set whenever present, but with layoutType "2" it stays GONE; for example
        // price "$1.99" on layout "1" is shown, on "2" it is hidden.
        if (nativeAd.getPrice() == null){
            adView.getPriceView().setVisibility(View.GONE);
        }else {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            if (layoutType.equals("2")){
                adView.getPriceView().setVisibility(View.GONE);
            }else {
                adView.getPriceView().setVisibility(View.VISIBLE);
            }
        }

        if (nativeAd.getStore() == null){
            adView.getStoreView().setVisibility(View.GONE);
        }else {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            if (layoutType.equals("2")){
                adView.getStoreView().setVisibility(View.GONE);
            }else {
                adView.getStoreView().setVisibility(View.VISIBLE);
            }
        }

        // getStarRating returns a Double, narrowed to float for RatingBar.setRating.
        if (nativeAd.getStarRating() == null){
            adView.getStarRatingView().setVisibility(View.GONE);
        }else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());

            if (layoutType.equals("2")){
                adView.getStarRatingView().setVisibility(View.GONE);
            }else {
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

        }

        if (nativeAd.getAdvertiser() == null){
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

            if (layoutType.equals("2")){
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }else {
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // Called after all asset views are registered and filled, so the SDK sees the complete
        // view when it takes over the ad.
        adView.setNativeAd(nativeAd);
    }
}
