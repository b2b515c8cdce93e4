// Stand-in for the push-notification library's base activity: the one member the app calls.
package com.github.mylibrary.Notification.Push;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FCMActivity extends Activity {
    public boolean hasInternetConnection(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
