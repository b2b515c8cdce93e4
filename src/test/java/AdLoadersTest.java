/*
 * Runs each ad loader in Robolectric against a plain Activity and checks what it adds to its
 * container and which listener events it reports. The shared Events recorder logs each callback as
 * one word, so a whole sequence of events is checked with a single string comparison. Idling the
 * main looper lets posted callbacks run before the asserts, and AppTestBase.disconnect turns the
 * network off to force load failures.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanetor.hijabfashionsuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdMobNativeLoader;
import unnamed.AppLovinNativeLoader;
import unnamed.BannerAdLoader;
import unnamed.FullScreenAdLoader;
import unnamed.InterstitialAdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity and its
     * own record of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Records the events of every loader's listener, in order. */
    static class Events implements AdMobNativeLoader.NativeAdListener, AppLovinNativeLoader.AppLovinNativeListener,
            InterstitialAdLoader.InterstitialListener, FullScreenAdLoader.FullScreenAdListener {
        final StringBuilder log = new StringBuilder();

        /**
         * These method names satisfy all four listener interfaces at once, so one recorder serves
         * every loader and logs an adLoaded from any of them the same way.
         */
        public void adLoaded() {
            log.append("loaded ");
        }

        public void adFailedToLoad() {
            log.append("failed ");
        }

        public void adClicked() {
            log.append("clicked ");
        }

        public void adClosed() {
            log.append("closed ");
        }

        public void adDisplayed() {
            log.append("displayed ");
        }

        public void adDismissed() {
            log.append("dismissed ");
        }
    }

    /**
     * Runs everything already posted to the main looper, so callbacks the loaders posted are
     * delivered before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeLayoutOneShowsPriceStoreAndStarsAndLayoutTwoHidesThem() {
        LinearLayout one = new LinearLayout(activity);
        LinearLayout two = new LinearLayout(activity);
        new AdMobNativeLoader().loadNativeAd(activity, one, "1");
        new AdMobNativeLoader().loadNativeAd(activity, two, "2");
        idle();
        // Layout "1" keeps price, store and stars visible. Layout "2" hides all three but still
        // shows the body.
        for (int id : new int[]{R.id.ad_price, R.id.ad_store, R.id.ad_stars}) {
            assertEquals(View.VISIBLE, one.findViewById(id).getVisibility());
            assertEquals(View.GONE, two.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, two.findViewById(R.id.ad_body).getVisibility());
    }

    @Test
    public void bannersAreAddedToTheirContainersAndLoaded() {
        LinearLayout banners = new LinearLayout(activity);
        RelativeLayout mrec = new RelativeLayout(activity);
        BannerAdLoader loader = new BannerAdLoader();
        loader.loadFacebookBanner(activity, banners);
        loader.loadAdMobBanner(activity, banners);
        loader.loadAppLovinBanner(activity, banners);
        loader.loadAppLovinMrec(activity, mrec);
        idle();
        // The three banner loaders share one LinearLayout, so three children show that each added
        // its own view; the MREC goes into a separate RelativeLayout.
        assertEquals(3, banners.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotEquals("", ((TextView) banners.getChildAt(i)).getText().toString());
        }
        assertNotEquals("", ((TextView) mrec.getChildAt(0)).getText().toString());
    }

    @Test
    public void appLovinAdIsAppendedWithItsAssetsAndOpensItsTarget() {
        LinearLayout container = new LinearLayout(activity);
        // This placeholder child makes the count of 2 below show that the ad view is appended, not
        // swapped in for existing content.
        container.addView(new View(activity));
        Events events = new Events();
        AppLovinNativeLoader loader = new AppLovinNativeLoader();
        loader.setListener(events);
        loader.loadNativeAd(activity, container, "2");
        idle();
        assertEquals("loaded ", events.log.toString());
        assertEquals(2, container.getChildCount());
        assertEquals("Test ad", ((TextView) container.findViewById(R.id.appTitleTextView)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.appDownloadButton)).getText().toString());
        assertNotNull(((ImageView) container.findViewById(R.id.appRating)).getDrawable());
        assertEquals(1, ((FrameLayout) container.findViewById(R.id.mediaViewPlaceholder)).getChildCount());
        // Clicking the icon must start an ACTION_VIEW activity, which is read back from the
        // activity's started intents.
        container.findViewById(R.id.appIcon).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Every rating an ad can have, 0.0 to 5.0 in halves, has its star sprite.
        for (int half = 0; half <= 10; half++) {
            // For example, half 3 gives 1.5, then "1.5", then applovin_star_sprite_1_5.
            // getIdentifier returns 0 when no drawable has that name.
            String name = "applovin_star_sprite_" + Float.toString(half / 2f).replace(".", "_");
            assertNotEquals(name, 0, activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
        }

        AppTestBase.disconnect();
        // Without an active network this second load reports failed after the earlier loaded, so
        // the log grows rather than starting over.
        loader.loadNativeAd(activity, container, "1");
        idle();
        assertEquals("loaded failed ", events.log.toString());
    }

    @Test
    public void fullScreenAdsLoadShowAndTellTheirEvents() {
        Events events = new Events();
        InterstitialAdLoader facebook = new InterstitialAdLoader();
        FullScreenAdLoader admob = new FullScreenAdLoader();
        facebook.setListener(events);
        admob.setListener(events);
        facebook.loadInterstitial(activity);
        admob.loadInterstitial(activity);
        idle();
        // Both loads complete within one idle. No idle runs between the show calls and the assert,
        // so each show reports displayed and then dismissed at once, in the order show was called.
        assertTrue(facebook.isLoaded() && admob.isLoaded());
        facebook.showInterstitial(activity);
        admob.showInterstitial(activity);
        assertEquals("loaded loaded displayed dismissed displayed dismissed ", events.log.toString());

        AppTestBase.disconnect();
        facebook.loadInterstitial(activity);
        admob.loadInterstitial(activity);
        idle();
        // Reloading without a network makes each loader report failed, and neither still counts
        // the earlier ad as loaded.
        assertTrue(events.log.toString().endsWith("failed failed "));
        assertTrue(!facebook.isLoaded() && !admob.isLoaded());
    }
}
