/*
 * Holds shared keys and fixed values. appRequest sends KEY_PARAM_ID with PARAM_ID_VALUE on every
 * API call, and the token keys name entries in the "GCM" preferences.
 */
package unnamed;

/**
 * Preference keys and the request parameters that identify this app to its API.
 */
public class Constants {
    /** Key of the push token in the "GCM" preferences; FirstActivity fetches one while it is empty. */
    public static final String KEY_FCM_TOKEN = "fcm_token";
    /**
     * Once a token is stored, the tests expect the value under this key to equal the one under
     * KEY_FCM_TOKEN.
     */
    public static final String KEY_SAVED_TOKEN = "saved_token";
    public static final String KEY_APP_VERSION = "app_version";
    /** The app version assumed while the API has sent none. */
    public static final double DEFAULT_APP_VERSION = 1.0;
    public static final String KEY_PARAM_ID = "app_id";
    public static final int PARAM_ID_VALUE = 1;
    public static final String KEY_SECRET = "secret";
}
