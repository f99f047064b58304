/*
 * Keeps the anonymous id and the high-quality flag in one private SharedPreferences file. Setters
 * use apply, which writes to disk asynchronously, but a following get in the same process already
 * sees the new value.
 */
package com.pellenix.gifsearch.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

    private static final String PREFS_NAME = "RN_GS_PREF";
    private static final String ANNON_ID = "anon_id";
    private static final String HQ = "hq";

    public static void setAnnonId(Context context, String value) {
        getSharedPref(context).edit().putString(ANNON_ID, value).apply();
    }

    public static String getAnnonId(Context context) {
        // Returns an empty string until an id has been stored.
        return getSharedPref(context).getString(ANNON_ID, "");
    }

    public static void setHighQuality(Context context, boolean value) {
        getSharedPref(context).edit().putBoolean(HQ, value).apply();
    }

    public static boolean getHighQuality(Context context) {
        // Defaults to false until a value is set.
        return getSharedPref(context).getBoolean(HQ, false);
    }

    private static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
