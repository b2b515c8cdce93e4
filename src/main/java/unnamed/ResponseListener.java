/*
 * Receives one callback per executed ApiRequest, either a parsed JSON object or an ApiError.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Answers of an ApiRequest, on the main thread.
 */
public interface ResponseListener {
    void onResponse(JSONObject response);

    void onError(ApiError error);
}
