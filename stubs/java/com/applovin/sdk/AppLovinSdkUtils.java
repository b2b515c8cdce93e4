// Stand-in for AppLovin's SDK utilities.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class AppLovinSdkUtils {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Decodes the full image on the calling thread; AppLovin's version scales it down to
     * maxSizePx.
     */
    public static void safePopulateImageView(ImageView imageView, Uri uri, int maxSizePx) {
        imageView.setMaxWidth(maxSizePx);
        imageView.setMaxHeight(maxSizePx);
        imageView.setAdjustViewBounds(true);
        imageView.setImageURI(uri);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
