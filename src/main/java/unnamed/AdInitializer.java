/*
 * Sends one POST to the /ads path. When a JSON object comes back, it copies each known id field
 * into PreferenceStore and records the day of the fetch. A failure is only logged.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fetches the ad settings from the API and keeps them in PreferenceStore with today's date.
 */
public class AdInitializer {
    /**
     * These are the network choice and the four unit ids; any other field of the answer is
     * ignored.
     */
    private static final String[] ID_KEYS = {AdIdKeys.KEY_AD_NETWORK, AdIdKeys.facebookBannerIdKey,
            AdIdKeys.admobBannerIdKey, AdIdKeys.facebookInterstitialIdKey, AdIdKeys.admobInterstitialIdKey};

    /**
     * Only the keys the answer holds are saved. On an error nothing is saved, so the next launch
     * asks again.
     */
    public static void start() {
        ApiClient.appRequest("/ads").execute(new ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                for (String key : ID_KEYS) {
                    // optString gives an empty string for a missing field, so has() keeps an
                    // absent field from overwriting a stored id with "".
                    if (response.has(key)) {
                        PreferenceStore.saveString(key, response.optString(key));
                    }
                }
                // The same day-level format FirstActivity compares with.
                String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
                PreferenceStore.saveString(AdIdKeys.KEY_SAVED_AD, today);
                PreferenceStore.saveString(AdIdKeys.KEY_AD_DATE, today);
            }

            @Override
            public void onError(ApiError error) {
                Log.e("AdInitializer", "" + error);
            }
        });
    }
}
