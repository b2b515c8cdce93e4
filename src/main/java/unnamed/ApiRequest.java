/*
 * Collects URL-encoded form fields and, on execute, sends them as one POST from a new thread. It
 * then hands the outcome to the listener through a Handler on the main looper. All fields must be
 * added before execute, because the thread reads the builder when it runs. Status and body are
 * copied into final locals so the main-thread runnable sees them as they stood after the request.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A form-encoded POST to the API. execute runs it on its own thread and answers on the main
 * thread.
 */
public class ApiRequest {
    private final String url;
    /**
     * Grows with each addParam call. The first pair gets no leading ampersand, so two calls give
     * k1=v1&k2=v2.
     */
    private final StringBuilder form = new StringBuilder();

    private ApiRequest(String url) {
        this.url = url;
    }

    public static ApiRequest create(String url) {
        return new ApiRequest(url);
    }

    public ApiRequest addParam(String key, String value) {
        try {
            // Key and value are both encoded as UTF-8, so a space inside a value becomes + and an
            // & becomes %26.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (IOException e) {
            // URLEncoder declares UnsupportedEncodingException, an IOException; every Java
            // platform supports UTF-8, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Each request runs on a thread of its own, so there is no queue for the priority to order.
     */
    public ApiRequest setPriority(Priority priority) {
        return this;
    }

    public ApiRequest build() {
        return this;
    }

    /**
     * onResponse gets the JSON object of a 2xx answer; an error status, no answer or a body that
     * is no JSON object goes to onError.
     */
    public void execute(final ResponseListener listener) {
        // The Handler is created on the calling thread but bound to the main looper, so callbacks
        // land on the UI thread whichever thread called execute.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 if an exception is thrown before the response code is read, and callers
                // treat 0 as no answer.
                int status = 0;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    status = connection.getResponseCode();
                    // HttpURLConnection throws from getInputStream for status 400 and above, so
                    // those bodies are read from the error stream, which may be null.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? "" : read(in);
                } catch (IOException e) {
                    body = e.toString();
                }
                final int code = status;
                final String text = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 200 with body {"a":1} reaches onResponse. A 200 whose body is an HTML
                        // page fails parsing and reaches onError with status 200. A 404 reaches
                        // onError with its body as the detail.
                        if (code >= 200 && code < 300) {
                            JSONObject response;
                            try {
                                response = new JSONObject(text);
                            } catch (JSONException e) {
                                listener.onError(new ApiError(code, e.getMessage()));
                                return;
                            }
                            listener.onResponse(response);
                        } else {
                            listener.onError(new ApiError(code, text));
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies up to 4096 bytes at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // The whole body is decoded at once, so a multi-byte character split across two reads
        // stays intact.
        return bytes.toString("UTF-8");
    }
}
