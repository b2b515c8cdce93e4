/*
 * Holds string constants only. AdInitializer copies the network choice and the four unit ids from
 * the API answer under these same names, and it stamps the two date keys.
 */
package unnamed;

/**
 * PreferenceStore keys of the ad settings and of the cached recommended apps. The id keys are also
 * the field names of the API's ad settings answer.
 */
public class AdIdKeys {
    public static final String KEY_SAVED_AD = "saved_ad";
    /**
     * KEY_SAVED_AD and KEY_AD_DATE both get the day of the last successful ad settings fetch.
     */
    public static final String KEY_AD_DATE = "ad_date";
    public static final String KEY_APPS_JSON = "apps_json";
    public static final String KEY_APPS_DATE = "apps_date";
    /** "0" selects AdMob and any other value Facebook. */
    public static final String KEY_AD_NETWORK = "ad_network";
    public static final String facebookBannerIdKey = "facebook_banner_id";
    public static final String admobBannerIdKey = "admob_banner_id";
    public static final String facebookInterstitialIdKey = "facebook_interstitial_id";
    public static final String admobInterstitialIdKey = "admob_interstitial_id";
}
