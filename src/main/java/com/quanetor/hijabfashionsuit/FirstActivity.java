/*
 * Runs the app's start screen: it grants ad consent, sets up the ad SDKs, binds the views, loads
 * two native banners and one full-screen ad, and fills two horizontal lists of recommended apps
 * from a JSON reply that PreferenceStore caches for one calendar day. The start, my-creation and
 * back actions each store a code in clickAction and show the ad held in currentAd if it has
 * loaded. The ad's dismiss callback loads a new ad and then opens the screen that clickAction
 * names; when no ad is ready, that screen opens at once. The ad class in use follows the adNetwork
 * preference, which setupBanners reads, so onCreate must call setupBanners before any of those
 * actions can run. When no push token is stored, fetchFcmToken gets one from Firebase, starts an
 * ApiClient sync, stores the token, and fetches again after sync errors.
 */
package com.quanetor.hijabfashionsuit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.quanetor.hijabfashionsuit.exit.RecomendedAppsDialog;
import com.github.mylibrary.Notification.Push.FCMActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.unity3d.ads.metadata.MetaData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdIdKeys;
import unnamed.AdInitializer;
import unnamed.FullScreenAdLoader;
import unnamed.AdMobNativeLoader;
import unnamed.InterstitialAdLoader;
import unnamed.PreferenceStore;
import unnamed.AppAdapter;
import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.ApiRequest;
import unnamed.Constants;
import unnamed.NetworkUtils;
import unnamed.Priority;
import unnamed.RecommendedApp;
import unnamed.ResponseListener;

/**
 * One instance holds all the state below, and the click handlers, ad callbacks and network
 * callbacks reach these fields through FirstActivity.this.
 */
public class FirstActivity extends FCMActivity {

    private TextView topLoadText;
    private LinearLayout topContainer, bottomContainer;
    private RecyclerView trendingRecycler, newUpdateRecycler;
    /**
     * populateApps appends to this list and then splits the whole list by type into the two cards.
     */
    private ArrayList<RecommendedApp> recommendedApps = new ArrayList<>();
    /**
     * adNetwork is set in setupBanners and defaults to "0". The click handlers and onBackPressed
     * call equals on it, so it must be set before any of them run.
     */
    private String savedDate, adNetwork;
    /**
     * Shared by getCurrentDate and isExpired, so stored dates and today's date use the same
     * day-month-year pattern. Time of day is dropped, so two values from the same day compare as
     * equal.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    private LinearLayout recommendedButton;
    private TextView bottomLoadText,titleText,privacyPolicyText;
    private ImageView startButton,myCreationButton,moreAppsButton,rateAppButton,shareAppButton;
    private ProgressBar progressBar;
    /**
     * Names the screen that follows an interstitial: 2 for start, 3 for my creation, 1 for back.
     * The dismiss callbacks treat any other value, including the initial 0, like back.
     */
    private int clickAction = 0;
    private ScrollView scrollView;
    private CardView trendingCard,newUpdateCard;
    private AppAdapter newUpdateAdapter,trendingAdapter;
    /**
     * Kept in fields so the two native ad loaders and their listeners live as long as the
     * activity.
     */
    private AdMobNativeLoader topBanner, bottomBanner;
    private RecyclerView staticRecycler;
    /**
     * Held by this activity alone, as its listener holds the activity. loadAdMobInterstitial and
     * loadFacebookInterstitial replace it, and the click handlers only act when its type matches
     * adNetwork.
     */
    public Object currentAd;
    /**
     * Read from the "GCM" preferences in onCreate; an empty value makes onCreate call
     * fetchFcmToken.
     */
    public String fcmToken;
    /** Token fetches started again after a failed sync; three at most, so a failing sync ends. */
    private int tokenRetries;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is first drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.first_activity);

        // The same "GCM" file is opened again inside fetchFcmToken, where the token keys are
        // written.
        SharedPreferences sharedPreferences = getSharedPreferences("GCM", MODE_PRIVATE);

        // Consent is granted for AppLovin and written as gdpr.consent into the Unity metadata
        // before setupBanners loads any ad.
        AppLovinPrivacySettings.setHasUserConsent(true,this);
        AppLovinSdk.initializeSdk(this);
        MetaData metaData = new MetaData(this);
        metaData.set("gdpr.consent", true);
        metaData.commit();
        // Order matters: setupBanners needs the ad containers and loading texts that bindViews
        // finds, and the click listeners use adNetwork, which setupBanners sets.
        bindViews();
        setupBanners();
        setupClickListeners();

        // The fetch runs only when nothing is stored under KEY_FCM_TOKEN.
        fcmToken= sharedPreferences.getString(Constants.KEY_FCM_TOKEN, "");
        if(fcmToken.equals("")){
            fetchFcmToken();
        }

        // AdInitializer.start runs again when the saved ad data or its date is missing, or when
        // the saved date is from an earlier day; setupBanners has already called it once.
        savedDate = PreferenceStore.getString(AdIdKeys.KEY_SAVED_AD, "");
        String adDate = PreferenceStore.getString(AdIdKeys.KEY_AD_DATE, "");
        if (savedDate.equals("") || adDate.equals(""))
            AdInitializer.start();
        else if (isExpired(savedDate))
            AdInitializer.start();


        // Use the cached recommended apps unless they are missing or from an earlier day
        String savedApps = PreferenceStore.getString(AdIdKeys.KEY_APPS_JSON,"");
        String appsDate = PreferenceStore.getString(AdIdKeys.KEY_APPS_DATE, "");
        if (appsDate.equals("") || savedApps.equals(""))
            fetchRecommendedApps();
        else if (isExpired(appsDate))
            fetchRecommendedApps();
        else {
            try {
                // A JSONException here is only logged. The cards keep their layout state, and no
                // fetch happens until the stored date expires.
                populateApps(new JSONObject(savedApps));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires every button on the screen. The two navigation buttons go through the interstitial,
     * and the store, rate and share buttons start outside activities directly.
     */
    private void setupClickListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the ad is shown, so adDismissed knows to open Cut_MainActivity
                // afterwards.
                clickAction = 2;
                // With a loaded ad, navigation waits for adDismissed; without one, the screen
                // opens here at once.
                if (adNetwork.equals("0")) {
                    if (currentAd instanceof FullScreenAdLoader) {
                        FullScreenAdLoader fullScreenAdLoader = (FullScreenAdLoader) currentAd;
                        if (fullScreenAdLoader.isLoaded()) {
                            fullScreenAdLoader.showInterstitial(FirstActivity.this);
                        } else {

                            Intent intent = new Intent(FirstActivity.this, Cut_MainActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (currentAd instanceof InterstitialAdLoader) {
                        InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) currentAd;
                        if (interstitialAdLoader.isLoaded()) {
                            interstitialAdLoader.showInterstitial(FirstActivity.this);
                        } else {
                            Intent intent = new Intent(FirstActivity.this, Cut_MainActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 makes the dismiss callback open MyWorkActivity.
                clickAction = 3;
                if (adNetwork.equals("0")) {
                    if (currentAd instanceof FullScreenAdLoader) {
                        FullScreenAdLoader fullScreenAdLoader = (FullScreenAdLoader) currentAd;
                        if (fullScreenAdLoader.isLoaded()) {
                            fullScreenAdLoader.showInterstitial(FirstActivity.this);
                        } else {
                            Intent intent = new Intent(FirstActivity.this, MyWorkActivity.class);
                            // The "click" extra of 4 is added only on this direct path; the
                            // dismiss callbacks open MyWorkActivity without any extra.
                            intent.putExtra("click", 4);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (currentAd instanceof InterstitialAdLoader) {
                        InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) currentAd;
                        if (interstitialAdLoader.isLoaded()) {
                            interstitialAdLoader.showInterstitial(FirstActivity.this);
                        } else {
                            Intent intent = new Intent(FirstActivity.this, MyWorkActivity.class);
                            intent.putExtra("click", 4);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy screen opens only when NetworkUtils reports a connection; otherwise a
                // toast is shown and nothing opens.
                if (!NetworkUtils.isNetworkAvailable(FirstActivity.this)) {
                    Toast.makeText(FirstActivity.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(FirstActivity.this, PrivacyPolicyActivity.class);
                    startActivity(intent);
                }
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the developer page in the store. ActivityNotFoundException is caught,
                    // so a device with nothing to handle the link shows a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));

                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(FirstActivity.this, "No app can open the store", Toast.LENGTH_SHORT).show();
                }

            }
        });

        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store link is built from this app's package name, so it points at the
                // installed app's own listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + FirstActivity.this.getApplicationContext().getPackageName())));

            }
        });

        shareAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share chooser opens as its own document task.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                String sharingText = getString(R.string.sharing);
                // The text reads as the sharing string resource, then " :- ", then the store link
                // for this package.
                String shareText = sharingText + " :- " + "https://play.google.com/store/apps/details?id=" + FirstActivity.this.getApplicationContext().getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share link!"));

            }
        });
    }

    /**
     * Starts the ad SDK, reads adNetwork, loads the top and bottom native ads into their
     * containers, and then loads the full-screen ad that matches adNetwork.
     */
    private void setupBanners() {
        AdInitializer.start();
        String load = "2";
        // Default "0" selects loadAdMobInterstitial below; any other stored value selects
        // loadFacebookInterstitial.
        adNetwork = PreferenceStore.getString(AdIdKeys.KEY_AD_NETWORK, "0");
        topBanner = new AdMobNativeLoader();
        topBanner.loadNativeAd(this, topContainer, load);
        // On load, the top banner gets a white background and its loading text is hidden. A
        // failure leaves the loading text in place, and a close hides the whole container.
        topBanner.setListener(new AdMobNativeLoader.NativeAdListener() {
            @Override
            public void adLoaded() {
                topContainer.setBackgroundColor(getResources().getColor(R.color.white));
                topLoadText.setVisibility(View.GONE);
            }

            @Override
            public void adFailedToLoad() {
            }

            @Override
            public void adClicked() {
            }

            @Override
            public void adClosed() {
                topContainer.setVisibility(View.GONE);
            }
        });

        bottomBanner = new AdMobNativeLoader();
        bottomBanner.loadNativeAd(this, bottomContainer, load);

        // Unlike the top banner, a failed bottom load hides its container, and a close changes
        // nothing.
        bottomBanner.setListener(new AdMobNativeLoader.NativeAdListener() {
            @Override
            public void adLoaded() {
                bottomContainer.setBackgroundColor(getResources().getColor(R.color.white));
                bottomLoadText.setVisibility(View.GONE);
            }

            @Override
            public void adFailedToLoad() {
                bottomContainer.setVisibility(View.GONE);
            }

            @Override
            public void adClicked() {
            }

            @Override
            public void adClosed() {
            }
        });

        // This choice must match the branch the click handlers take on adNetwork, or the
        // instanceof checks there find the wrong type.
        if (adNetwork.equals("0")) {
            loadAdMobInterstitial();
        } else {
            loadFacebookInterstitial();
        }
    }

    /**
     * Finds every view the other methods use and gives the three lists horizontal layouts. It must
     * run before setupBanners and before populateApps sets adapters.
     */
    private void bindViews() {
        progressBar = findViewById(R.id.progress_HistoryLoader);
        recommendedButton = findViewById(R.id.btnstart_Recomended);
        startButton = findViewById(R.id.img_start);
        myCreationButton = findViewById(R.id.img_my_creation);
        privacyPolicyText = findViewById(R.id.text_privacy_policy);
        titleText = findViewById(R.id.text_title);
        moreAppsButton = findViewById(R.id.img_moreapp);
        rateAppButton = findViewById(R.id.img_rateapp);
        shareAppButton = findViewById(R.id.img_shareapp);
        topContainer = findViewById(R.id.hscrollContainer);
        trendingCard = findViewById(R.id.cardview_treading);
        newUpdateCard = findViewById(R.id.cardview_new_update);
        topLoadText = findViewById(R.id.text_load);
        bottomContainer = findViewById(R.id.hscrollContainer1);
        bottomLoadText = findViewById(R.id.text_load1);
        scrollView = findViewById(R.id.scrollView);
        // Both calls put the screen at its top when it first opens.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        scrollView.scrollTo(0, 0);

        trendingRecycler = findViewById(R.id.recycler_view_trading_app);
        staticRecycler = findViewById(R.id.recycler_view_static);
        newUpdateRecycler = findViewById(R.id.recycler_view_new_update_app);

        staticRecycler.setLayoutManager(new LinearLayoutManager(FirstActivity.this, LinearLayoutManager.HORIZONTAL, false));
        newUpdateRecycler.setLayoutManager(new LinearLayoutManager(FirstActivity.this, LinearLayoutManager.HORIZONTAL, false));
        trendingRecycler.setLayoutManager(new LinearLayoutManager(FirstActivity.this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Stores App_Version, turns each "RecomendedApps" entry into a RecommendedApp, then sorts the
     * list by type into the new-update and trending cards, each with its own AppAdapter.
     */
    private void populateApps(JSONObject jsonObject) {
        try {
            // A missing "App_Version" jumps to the outer catch, so nothing is listed and the apps
            // date is cleared.
            PreferenceStore.saveString(Constants.KEY_APP_VERSION, jsonObject.getString("App_Version"));
            progressBar.setVisibility(View.GONE);

            try {

                // A missing key in any entry ends the loop through the inner catch; entries read
                // before it stay in recommendedApps.
                JSONArray array = jsonObject.getJSONArray("RecomendedApps");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject appObject = array.getJSONObject(i);

                    RecommendedApp app = new RecommendedApp();
                    app.setName(appObject.getString("name"));
                    app.setIcon(appObject.getString("icon"));
                    app.setIcon2(appObject.getString("icon2"));
                    app.setIcon3(appObject.getString("icon3"));
                    app.setLink(appObject.getString("link"));
                    app.setType(appObject.getString("type"));
                    recommendedApps.add(app);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            ArrayList<RecommendedApp> newUpdate = new ArrayList<>();
            ArrayList<RecommendedApp> trending = new ArrayList<>();

            // Type "1" goes to new-update, type "3" to trending, and other types are shown in
            // neither. For types 1, 3 and 2, each card gets one app and the third app is dropped.
            for (int j = 0; j < recommendedApps.size(); j++) {

                if (recommendedApps.get(j).getType().equals("1")) {
                    newUpdate.add(recommendedApps.get(j));

                } else if (recommendedApps.get(j).getType().equals("3")) {
                    trending.add(recommendedApps.get(j));

                }
            }
            // A card with no apps is hidden rather than shown empty.
            if (newUpdate.isEmpty()) {
                newUpdateCard.setVisibility(View.GONE);
            } else {
                newUpdateCard.setVisibility(View.VISIBLE);
                newUpdateAdapter = new AppAdapter(FirstActivity.this, newUpdate, 2,"1");
                newUpdateRecycler.setAdapter(newUpdateAdapter);
            }

            if (trending.isEmpty()) {
                trendingCard.setVisibility(View.GONE);
            } else {
                trendingCard.setVisibility(View.VISIBLE);
                trendingAdapter = new AppAdapter(FirstActivity.this, trending, 4,"2");
                trendingRecycler.setAdapter(trendingAdapter);
            }


            if (!PreferenceStore.getString(Constants.KEY_APP_VERSION, "" + Constants.DEFAULT_APP_VERSION).isEmpty()) {
                double newVersion = Double.parseDouble(PreferenceStore.getString(Constants.KEY_APP_VERSION, "" + Constants.DEFAULT_APP_VERSION));
                double oldVersion = Double.parseDouble("1.9");
            }

        } catch (JSONException e) {
            // Clearing the date makes the next onCreate see "" and fetch again instead of reusing
            // the cached JSON.
            PreferenceStore.saveString(AdIdKeys.KEY_APPS_DATE, "");
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a network, not even loading the stale cache. Otherwise it shows the
     * progress bar and requests the list.
     */
    private void fetchRecommendedApps() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.VISIBLE);
            // Sends the id and secret parameters from Constants at MEDIUM priority.
            ApiRequest.create(ApiClient.request("/recommended"))
                    .addParam(Constants.KEY_PARAM_ID, "" + Constants.PARAM_ID_VALUE)
                    .addParam(Constants.KEY_SECRET, "1234")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .execute(new ResponseListener() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            progressBar.setVisibility(View.GONE);
                            // The reply and today's date are saved before populating, so later
                            // launches on the same day read the cache instead of fetching.
                            PreferenceStore.saveString(AdIdKeys.KEY_APPS_JSON, response.toString());
                            PreferenceStore.saveString(AdIdKeys.KEY_APPS_DATE, getCurrentDate());
                            populateApps(response);
                        }

                        @Override
                        public void onError(ApiError error) {
                            // Clearing the date forces a new fetch on the next launch.
                            PreferenceStore.saveString(AdIdKeys.KEY_APPS_DATE, "");
                            Log.e("Error", "" + error);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    // True when the given date lies before today's date, or cannot be read (e.g. written under
    // another locale), so the data is fetched again
    private boolean isExpired(String dateString) {
        // If the saved date cannot be parsed, the method returns true early.
        Date strDate = null;
        try {
            strDate = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        Date strCurrentDate = null;
        try {
            // If today's date fails to parse, strCurrentDate stays null. compareTo then throws,
            // the catch below takes it, and the method returns false.
            strCurrentDate = dateFormat.parse(getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // A saved date one day before today compares below zero, so it returns true. A date
            // from today compares as 0, so the cache counts as fresh.
            if (strDate.compareTo(strCurrentDate) < 0) {
                System.out.println("strCurrentDate is Greater than strDate");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Formats now with dateFormat, so the result matches what isExpired parses and what the fetch
     * callbacks store.
     */
    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        return dateFormat.format(c.getTime());
    }

    /**
     * Creates a new FullScreenAdLoader, makes it currentAd, and starts loading. Its dismiss
     * callback drives the navigation that the click handlers put off.
     */
    public void loadAdMobInterstitial() {
        final FullScreenAdLoader fullScreenAdLoader = new FullScreenAdLoader();
        // Assigned before loading, so the click handlers see an ad that is not yet loaded and
        // navigate at once until it loads.
        currentAd = fullScreenAdLoader;
        fullScreenAdLoader.setListener(new FullScreenAdLoader.FullScreenAdListener() {
            @Override
            public void adLoaded() {
                Log.e("TAG", "Interstitial ad Loaded.");
            }

            @Override
            public void adFailedToLoad() {
                Log.e("TAG", "Interstitial ad Failed.");
            }

            @Override
            public void adDismissed() {
                Log.e("TAG", "Interstitial ad Close.");
                // The next ad starts loading and replaces currentAd before navigation, so the
                // screen has a fresh ad when the user comes back.
                loadAdMobInterstitial();

                if (clickAction == 2) {
                    Intent intent = new Intent(FirstActivity.this, Cut_MainActivity.class);
                    startActivity(intent);
                } else if (clickAction == 3) {
                    startActivity(new Intent(FirstActivity.this, MyWorkActivity.class));
                }else {
                    startActivity(new Intent(FirstActivity.this, RecomendedAppsDialog.class));
                }
            }

            @Override
            public void adDisplayed() {
                Log.e("TAG", "Interstitial ad Open.");

            }
        });
        fullScreenAdLoader.loadInterstitial(this);
    }

    /**
     * Same flow as loadAdMobInterstitial, but with InterstitialAdLoader; setupBanners uses it when
     * adNetwork is not "0".
     */
    public void loadFacebookInterstitial() {
        final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader();
        currentAd = interstitialAdLoader;
        interstitialAdLoader.setListener(new InterstitialAdLoader.InterstitialListener() {
            @Override
            public void adLoaded() {
                Log.e("TAG", "Interstitial ad Loaded.");
            }

            @Override
            public void adFailedToLoad() {
                Log.e("TAG", "Interstitial ad Failed.");
            }

            @Override
            public void adDismissed() {
                Log.e("TAG", "Interstitial ad Close.");
                // Reloading first replaces currentAd with a new InterstitialAdLoader before the
                // next screen opens.
                loadFacebookInterstitial();

                if (clickAction == 2) {
                    Intent intent = new Intent(FirstActivity.this, Cut_MainActivity.class);
                    startActivity(intent);
                } else if (clickAction == 3) {
                    startActivity(new Intent(FirstActivity.this, MyWorkActivity.class));
                } else {
                    startActivity(new Intent(FirstActivity.this, RecomendedAppsDialog.class));
                }
            }

            @Override
            public void adDisplayed() {
                Log.e("TAG", "Interstitial ad Open.");
            }
        });
        interstitialAdLoader.loadInterstitial(this);
    }

    /**
     * super is never called, so back does not close this activity. It either shows the ad or opens
     * RecomendedAppsDialog, which follows the ad's dismissal.
     */
    @Override
    public void onBackPressed() {
        clickAction = 1;
        if (adNetwork.equals("0")) {
            if (currentAd instanceof FullScreenAdLoader) {
                FullScreenAdLoader fullScreenAdLoader = (FullScreenAdLoader) currentAd;
                if (fullScreenAdLoader.isLoaded()) {
                    fullScreenAdLoader.showInterstitial(this);
                } else {
                    startActivity(new Intent(FirstActivity.this, RecomendedAppsDialog.class));
                }
            }
        } else {
            if (currentAd instanceof InterstitialAdLoader) {
                InterstitialAdLoader interstitialAdLoader = (InterstitialAdLoader) currentAd;
                if (interstitialAdLoader.isLoaded()) {
                    interstitialAdLoader.showInterstitial(this);
                } else {
                    startActivity(new Intent(FirstActivity.this, RecomendedAppsDialog.class));
                }
            }
        }
    }

    /**
     * Runs only when hasInternetConnection reports a connection; otherwise it shows a toast. Sync
     * failures call this method again, and tokenRetries bounds those calls.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchFcmToken() {
        if (hasInternetConnection(getApplicationContext())) {

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    return fetchToken(voids);
                }

                protected Void fetchToken(Void... voids) {
                    // The background thread only registers the listener. The Task calls onSuccess
                    // later, on the main thread, which is the Play services default for listeners
                    // added without an executor.
                    FirebaseInstanceId.getInstance()
                            .getInstanceId()
                            .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                    String token = instanceIdResult.getToken();
                                    SharedPreferences sharedPref = FirstActivity.this.getSharedPreferences("GCM", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    ApiClient apiClient = new ApiClient();

                                    // The sync starts before the token below is written to the
                                    // preferences or passed to ApiClient.saveToken.
                                    apiClient.sync(new ApiClient.SyncListener() {
                                        @Override
                                        public void onSuccess(String message) {

                                        }

                                        @Override
                                        public void onError(String error) {
                                            // Each sync error or failure starts a new token fetch,
                                            // three times at most.
                                            if (tokenRetries++ < 3) {
                                                fetchFcmToken();
                                            }
                                        }


                                        @Override
                                        public void onFailure(String error) {
                                            // tokenRetries values 0, 1 and 2 pass the check and
                                            // become 1, 2 and 3; the fourth failure reads 3 and
                                            // stops. onError and onFailure share this count, and
                                            // nothing here resets it.
                                            if (tokenRetries++ < 3) {
                                                fetchFcmToken();
                                            }
                                        }
                                    });

                                    // Store a placeholder when no token is available, replace it once a real token arrives
                                    if (token == null) {
                                        ApiClient.saveToken(FirstActivity.this, "1234");
                                        editor.putString(Constants.KEY_SAVED_TOKEN, "1234");
                                        editor.commit();
                                    } else if (sharedPref.getString(Constants.KEY_SAVED_TOKEN, "").equals("1234") && token != null) {
                                        editor.putString(Constants.KEY_SAVED_TOKEN, token);
                                        editor.commit();
                                        ApiClient.saveToken(FirstActivity.this, token);
                                    } else if (sharedPref.getString(Constants.KEY_SAVED_TOKEN, "").equals("") && token != null) {
                                        editor.putString(Constants.KEY_SAVED_TOKEN, token);
                                        editor.commit();
                                        ApiClient.saveToken(FirstActivity.this, token);
                                    }
                                }
                            });
                    // Returns before the token arrives; all work happens in the success listener.
                    return null;
                }
            }.execute();
        } else {
            // getBaseContext is used for this toast, unlike the FirstActivity.this used elsewhere.
            Toast.makeText(getBaseContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
        }
    }

}
