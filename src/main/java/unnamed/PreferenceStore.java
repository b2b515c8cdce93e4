/*
 * Static wrapper over the app's default SharedPreferences; initialize must run before saveString
 * or getString, which otherwise hit the null preferences field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    private static SharedPreferences preferences;

    public static void initialize(Context context){
         preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveString(String key, String value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

    public static String getString(String key, String defaultValue){
        return preferences.getString(key, defaultValue);
    }
}
