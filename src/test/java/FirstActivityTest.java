/*
 * Drives FirstActivity through Robolectric against AppTestBase's per-test server. It checks,
 * through views, started intents, toasts and PreferenceStore, what the activity does on launch and
 * on each button. Tests that depend on network answers wait with idleUntil, because ApiRequest
 * answers reach the main looper only after their thread finishes. Some tests seed PreferenceStore
 * or change the server data first, to steer FirstActivity between cached and fetched apps and
 * between the two interstitial loaders.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quanetor.hijabfashionsuit.Cut_MainActivity;
import com.quanetor.hijabfashionsuit.FirstActivity;
import com.quanetor.hijabfashionsuit.MyWorkActivity;
import com.quanetor.hijabfashionsuit.PrivacyPolicyActivity;
import com.quanetor.hijabfashionsuit.R;
import com.quanetor.hijabfashionsuit.exit.RecomendedAppsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdIdKeys;
import unnamed.Constants;
import unnamed.FullScreenAdLoader;
import unnamed.InterstitialAdLoader;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest extends AppTestBase {
    /**
     * Holds one app of type "1" and none of type "3", so a screen built from it has one new-update
     * item and an empty trending group; App_Version is 2.0.
     */
    private static final String CACHE = "{\"App_Version\":\"2.0\",\"RecomendedApps\":[{\"name\":\"Cached\","
            + "\"icon\":\"\",\"icon2\":\"\",\"icon3\":\"\",\"link\":\"\",\"type\":\"1\"}]}";

    private static FirstActivity launch() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /**
     * A missing key comes back as an empty string, which the tests read as not stored.
     */
    private static String pref(String key) {
        return PreferenceStore.getString(key, "");
    }

    /**
     * Seeds the apps cache and its day; the tests expect a cache of today to be shown and an older
     * one to be fetched again.
     */
    private static void cacheApps(String json, String date) {
        PreferenceStore.saveString(AdIdKeys.KEY_APPS_JSON, json);
        PreferenceStore.saveString(AdIdKeys.KEY_APPS_DATE, date);
    }

    /**
     * Takes the next recorded started intent, or null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int itemCount(FirstActivity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void startFillsBothAdSlotsAndAClosedTopAdHidesItsSlot() throws Exception {
        FirstActivity activity = launch();
        // The launch must have stored user consent as true in the applovin_privacy preferences.
        assertTrue(activity.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE).getBoolean("has_user_consent", false));
        LinearLayout top = activity.findViewById(R.id.hscrollContainer);
        LinearLayout bottom = activity.findViewById(R.id.hscrollContainer1);
        // Both native slots fill asynchronously, so the test waits until each holds a
        // UnifiedNativeAdView.
        idleUntil(() -> top.getChildAt(0) instanceof UnifiedNativeAdView && bottom.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals(Color.WHITE, ((ColorDrawable) top.getBackground()).getColor());
        assertTrue(activity.currentAd instanceof FullScreenAdLoader);
        // Clicking the top ad's call to action must hide the whole top slot.
        top.findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void recommendedAppsAreFetchedCachedAndSplitByType() throws Exception {
        FirstActivity activity = launch();
        RecyclerView trending = activity.findViewById(R.id.recycler_view_trading_app);
        idleUntil(() -> trending.getAdapter() != null);
        // The server data yields two apps of each type. The fetch must stamp today as the cache
        // day, keep the fetched JSON, and store 1.9 as the app version.
        assertEquals(2, itemCount(activity, R.id.recycler_view_new_update_app));
        assertEquals(2, trending.getAdapter().getItemCount());
        assertEquals(today(), pref(AdIdKeys.KEY_APPS_DATE));
        assertTrue(pref(AdIdKeys.KEY_APPS_JSON).contains("Collage Maker"));
        assertEquals("1.9", pref(Constants.KEY_APP_VERSION));
    }

    @Test
    public void cacheOfTodayIsShownWithoutARequestAndAnEmptyGroupHidesItsCard() throws Exception {
        cacheApps(CACHE, today());
        // With the server's apps file removed, any apps fetch would fail, so the one item shown
        // must come from the cache.
        Files.delete(data.resolve("recommended.json"));
        FirstActivity activity = launch();
        assertEquals(1, itemCount(activity, R.id.recycler_view_new_update_app));
        // The cache holds no type "3" app, so the trending card is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.cardview_treading).getVisibility());
        // Waits for the ad settings fetch, which lets background requests answer before the cache
        // day is checked again.
        idleUntil(() -> !pref(AdIdKeys.KEY_AD_DATE).isEmpty());
        assertEquals(today(), pref(AdIdKeys.KEY_APPS_DATE));
    }

    @Test
    public void cacheOfAnEarlierDayIsFetchedAgain() throws Exception {
        cacheApps(CACHE, "01-Jan-2020");
        launch();
        // An older cache day forces a fetch, which rewrites the cache and stamps today.
        idleUntil(() -> today().equals(pref(AdIdKeys.KEY_APPS_DATE)));
        assertTrue(pref(AdIdKeys.KEY_APPS_JSON).contains("Collage Maker"));
    }

    @Test
    public void faultyAppsDataIsNotKept() throws Exception {
        // An unparsable cache stamped today builds no trending list, and its card stays visible.
        cacheApps("not json", today());
        FirstActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardview_treading).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view_trading_app)).getAdapter());

        // An empty list from the server, and then no apps file at all, must each clear the stored
        // cache day so that a later launch fetches again.
        Files.writeString(data.resolve("recommended.json"), "{\"RecomendedApps\": []}");
        cacheApps(CACHE, "01-Jan-2020");
        launch();
        idleUntil(() -> pref(AdIdKeys.KEY_APPS_DATE).isEmpty());

        Files.delete(data.resolve("recommended.json"));
        cacheApps(CACHE, "01-Jan-2020");
        launch();
        idleUntil(() -> pref(AdIdKeys.KEY_APPS_DATE).isEmpty());
    }

    @Test
    public void withoutNetworkNothingIsFetchedAndTheFailedBottomSlotHides() throws Exception {
        // Without a network no apps fetch runs, so the older cache day survives, the progress view
        // hides and the failed bottom ad slot hides.
        disconnect();
        cacheApps(CACHE, "01-Jan-2020");
        FirstActivity activity = launch();
        idleUntil(() -> activity.findViewById(R.id.hscrollContainer1).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_HistoryLoader).getVisibility());
        assertEquals("01-Jan-2020", pref(AdIdKeys.KEY_APPS_DATE));
    }

    @Test
    public void adSettingsAreFetchedAndStoredUnderTheirKeys() throws Exception {
        launch();
        idleUntil(() -> !pref(AdIdKeys.KEY_AD_DATE).isEmpty());
        // The values come from the copied server data: network "0" and the test unit ids.
        assertEquals(today(), pref(AdIdKeys.KEY_SAVED_AD));
        assertEquals("0", pref(AdIdKeys.KEY_AD_NETWORK));
        assertEquals("test-admob-interstitial", pref(AdIdKeys.admobInterstitialIdKey));
        assertEquals("test-facebook-banner", pref(AdIdKeys.facebookBannerIdKey));
    }

    @Test
    public void startShowsTheAdMobAdThenOpensTheEditorAndLoadsANewAd() throws Exception {
        FirstActivity activity = launch();
        // In this default setup FirstActivity keeps a FullScreenAdLoader as its current ad.
        FullScreenAdLoader ad = (FullScreenAdLoader) activity.currentAd;
        idleUntil(ad::isLoaded);
        activity.findViewById(R.id.img_start).performClick();
        assertEquals(Cut_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the ad, the editor must be started and currentAd replaced by a new loader for the
        // next show.
        assertNotSame(ad, activity.currentAd);
    }

    @Test
    public void myCreationShowsTheFacebookAdThenOpensTheSavedWorks() throws Exception {
        // Any stored value other than "0" selects the other network, so currentAd is an
        // InterstitialAdLoader.
        PreferenceStore.saveString(AdIdKeys.KEY_AD_NETWORK, "1");
        FirstActivity activity = launch();
        InterstitialAdLoader ad = (InterstitialAdLoader) activity.currentAd;
        idleUntil(ad::isLoaded);
        activity.findViewById(R.id.img_my_creation).performClick();
        assertEquals(MyWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotSame(ad, activity.currentAd);
    }

    @Test
    public void backWithNoAdLoadedOpensTheExitDialogAtOnceWhoseExitClosesTheApp() {
        // With no network no ad can load, so back must open the exit dialog at once instead of
        // waiting for an ad.
        disconnect();
        launch().onBackPressed();
        Intent intent = nextStarted();
        assertEquals(RecomendedAppsDialog.class.getName(), intent.getComponent().getClassName());
        RecomendedAppsDialog dialog = Robolectric.buildActivity(RecomendedAppsDialog.class, intent).setup().get();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The dialog's content holds only the exit button, and its click must leave the dialog
        // finishing.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void privacyPolicyOpensOnlyWithANetwork() {
        FirstActivity activity = launch();
        activity.findViewById(R.id.text_privacy_policy).performClick();
        Intent intent = nextStarted();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        // The policy screen's WebView must have loaded exactly the privacy_policy_url string.
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(page).getLastLoadedUrl());

        // With the network gone, the same click must show a toast and start nothing.
        disconnect();
        activity.findViewById(R.id.text_privacy_policy).performClick();
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void moreAppsRateAndShareLeadToTheStore() {
        FirstActivity activity = launch();
        String storePage = "https://play.google.com/store/apps/details?id=com.quanetor.hijabfashionsuit";
        activity.findViewById(R.id.img_moreapp).performClick();
        // More apps opens the developer page, and rate opens this app's store page.
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", nextStarted().getDataString());
        activity.findViewById(R.id.img_rateapp).performClick();
        assertEquals(storePage, nextStarted().getDataString());
        activity.findViewById(R.id.img_shareapp).performClick();
        // Share starts a chooser whose wrapped intent carries the sharing string, the separator
        // and the store page.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.sharing) + " :- " + storePage, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pushTokenIsStoredAndAFailingSyncIsTriedFourTimesAtMost() throws Exception {
        AtomicInteger syncs = new AtomicInteger();
        // Replaces the /sync handler with one that counts calls and always answers 500, which
        // ApiClient.sync reports through onError.
        server.createContext("/sync", exchange -> {
            syncs.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        FirstActivity activity = launch();
        SharedPreferences gcm = RuntimeEnvironment.getApplication().getSharedPreferences("GCM", Context.MODE_PRIVATE);
        idleUntil(() -> syncs.get() >= 4);
        // A token longer than eight characters must be stored under both token keys.
        assertTrue(gcm.getString(Constants.KEY_SAVED_TOKEN, "").length() > 8);
        assertEquals(gcm.getString(Constants.KEY_SAVED_TOKEN, ""), gcm.getString(Constants.KEY_FCM_TOKEN, ""));
        // The test waits 500 ms more and then expects the count still at four, which shows the
        // retries stop at four.
        long settled = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(4, syncs.get());
        disconnect();
        // Asking for a token again without a network must only show a toast.
        activity.fetchFcmToken();
        assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
    }
}
