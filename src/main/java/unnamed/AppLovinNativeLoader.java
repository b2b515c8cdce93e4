/*
 * Loads one AppLovin native ad and appends a view built from it to a caller's LinearLayout.
 * loadNativeAd asks the SDK's native ad service for a single ad. On success it notifies the
 * optional listener and hands the first ad to bindAdView. bindAdView, on the UI thread, inflates
 * the layout and fills title, description, icon, star sprite, call-to-action text and an inline
 * carousel media view. It also sends taps on the button and icon to the ad's click target.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.card.InlineCarouselCardMediaView;
import com.applovin.card.InlineCarouselCardState;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.quanetor.hijabfashionsuit.R;

import java.util.List;

public class AppLovinNativeLoader {
    private AppLovinNativeListener listener;
    /**
     * Written only inside the UI-thread runnable; each bind overwrites it with the newest inflated
     * layout.
     */
    private LinearLayout adLayout;

    public interface AppLovinNativeListener{
        void adLoaded();
        void adFailedToLoad();
    }

    public void setListener(AppLovinNativeListener listener) {
        this.listener = listener;
    }

    public void loadNativeAd(final Context context, final LinearLayout parentLayout, final String layoutType){

        AppLovinSdk.getInstance(context).getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List<AppLovinNativeAd> list) {

                // adLoaded is reported before bindAdView runs, so the ad view may not be attached
                // yet when the listener hears of it.
                if (AppLovinNativeLoader.this.listener != null){
                    AppLovinNativeLoader.this.listener.adLoaded();
                }

                // Exactly one ad is requested, so index 0 is taken; an empty list would throw
                // IndexOutOfBoundsException.
                AppLovinNativeAd ad = list.get(0);

                bindAdView(ad,context,parentLayout,layoutType);


            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {

                if (AppLovinNativeLoader.this.listener != null){
                    AppLovinNativeLoader.this.listener.adFailedToLoad();
                }

            }
        });


    }

    // Looks up the star sprite drawable by name, e.g. applovin_star_sprite_4_5
    private Drawable getStarRatingDrawable(float starCount, Context context) {
        // For a rating of 4.0f, Float.toString gives "4.0", so the name becomes
        // applovin_star_sprite_4_0.
        String starResourceName = "applovin_star_sprite_" +
                Float.toString(starCount).replace("." ,"_");
        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int starResourceId = context.getResources()
                .getIdentifier(starResourceName, "drawable", context.getPackageName());
        return context.getResources().getDrawable(starResourceId);
    }

    private void bindAdView(final AppLovinNativeAd ad , final Context context, final LinearLayout parentLayout, final String layoutType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating and attaching views has to happen on the main thread, so all view work is
        // posted through the SDK's runOnUiThread.
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "2" selects applovin_native_ad_layout_2; "1" and every other value use
                // applovin_native_ad_layout_1, whose root must be a LinearLayout for the cast.
                if (layoutType.equals("1")){
                    adLayout = (LinearLayout) inflater.inflate(R.layout.applovin_native_ad_layout_1,parentLayout,false);
                }else if (layoutType.equals("2")){
                    adLayout = (LinearLayout) inflater.inflate(R.layout.applovin_native_ad_layout_2,parentLayout,false);
                }else {
                    adLayout = (LinearLayout) inflater.inflate(R.layout.applovin_native_ad_layout_1,parentLayout,false);
                }
                TextView titleTextView = adLayout.findViewById(R.id.appTitleTextView);
                TextView descriptionText = adLayout.findViewById(R.id.appDescriptionTextView);
                ImageView iconImage = adLayout.findViewById(R.id.appIcon);
                FrameLayout videoMediaPlaceHolder = adLayout.findViewById(R.id.mediaViewPlaceholder);

                Button downloadButton = adLayout.findViewById(R.id.appDownloadButton);
                ImageView ratingsImageView = adLayout.findViewById(R.id.appRating);


                // The icon is fetched from its URL and sized to 50 dp converted to pixels for the
                // device's density.
                AppLovinSdkUtils.safePopulateImageView(iconImage, Uri.parse(ad.getIconUrl()), AppLovinSdkUtils.dpToPx(context, 50));
                ratingsImageView.setImageDrawable(getStarRatingDrawable(ad.getStarRating(),context));

                titleTextView.setText(ad.getTitle());
                descriptionText.setText(ad.getDescriptionText());


                downloadButton.setText(ad.getCtaText());

                // The carousel view is given its ad, card state, SDK and a main-looper handler
                // before setUpView, and autoplay starts only after setup.
                InlineCarouselCardMediaView carouselCardMediaView = new InlineCarouselCardMediaView(context);
                carouselCardMediaView.setAd(ad);
                carouselCardMediaView.setCardState(new InlineCarouselCardState());
                carouselCardMediaView.setSdk(AppLovinSdk.getInstance(context));
                carouselCardMediaView.setUiHandler(new Handler(Looper.getMainLooper()));
                carouselCardMediaView.setUpView();
                carouselCardMediaView.autoplayVideo();

                // Clearing the placeholder first leaves it holding only this media view.
                videoMediaPlaceHolder.removeAllViews();
                videoMediaPlaceHolder.addView(carouselCardMediaView);

                // parentLayout is not cleared beforehand, so each successful load adds another ad
                // view after any earlier ones.
                parentLayout.addView(adLayout);


                // The download button and the icon both open the same click target with the
                // captured context.
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (ad != null){

                            ad.launchClickTarget(context);

                        }

                    }
                });

                iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (ad != null){

                            ad.launchClickTarget(context);

                        }

                    }
                });



            }
        });
    }
}
