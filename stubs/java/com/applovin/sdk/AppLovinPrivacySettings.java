// Stand-in for AppLovin's privacy settings: the consent is kept in the app's preferences.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE).edit().putBoolean("has_user_consent", hasUserConsent).apply();
    }
}
