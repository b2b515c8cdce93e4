/*
 * Builds every API request of the app. request joins the base address with a path, and appRequest
 * adds the two fields that identify the app. sync turns the generic ResponseListener answer into
 * the three SyncListener outcomes, and saveToken only writes to private SharedPreferences.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The API's addresses, the stored push token and the sync call.
 */
public class ApiClient {
    /**
     * The system property "api.base" points the app at its API; by default it is the stand-in
     * server of stubs/server on this machine.
     */
    public static String request(String path) {
        // The property is read on each call, so changing it redirects later requests; a path such
        // as /ads is appended exactly as given.
        return System.getProperty("api.base", "http://localhost:8086") + path;
    }

    /**
     * A request to the API's path with this app's id and secret, as every call of the app sends
     * them.
     */
    static ApiRequest appRequest(String path) {
        // setPriority and build return the same object, so this chain yields one request that
        // carries both form fields.
        return ApiRequest.create(request(path))
                .addParam(Constants.KEY_PARAM_ID, "" + Constants.PARAM_ID_VALUE)
                .addParam(Constants.KEY_SECRET, "1234")
                .setPriority(Priority.MEDIUM)
                .build();
    }

    /**
     * Keeps the token in the "GCM" preferences under the key FirstActivity.onCreate reads.
     */
    public static void saveToken(Context context, String token) {
        // commit writes synchronously, so the token is on disk when this returns.
        context.getSharedPreferences("GCM", Context.MODE_PRIVATE).edit().putString(Constants.KEY_FCM_TOKEN, token).commit();
    }

    /**
     * onError when the API answers with an error, onFailure when no answer comes.
     */
    public void sync(final SyncListener listener) {
        appRequest("/sync").execute(new ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                listener.onSuccess(response.optString("message"));
            }

            @Override
            public void onError(ApiError error) {
                // ApiRequest leaves the status at 0 when the connection threw before a response
                // code was read, so 0 means no answer. A 500 from the server therefore goes to
                // onError, not onFailure.
                if (error.status == 0) {
                    listener.onFailure("" + error);
                } else {
                    listener.onError("" + error);
                }
            }
        });
    }

    public interface SyncListener {
        void onSuccess(String message);

        void onError(String error);

        void onFailure(String error);
    }
}
