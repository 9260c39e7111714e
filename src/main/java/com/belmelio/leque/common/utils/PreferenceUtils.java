/*
 * Reads and writes one private preferences file through the application instance; get chooses the
 * typed getter from the class of the default value.
 */
package com.belmelio.leque.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belmelio.leque.base.BaseApplication;

/**
 * The app's one SharedPreferences store.
 */
public class PreferenceUtils {

    private static final String NAME = "leque_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences(BaseApplication.getInstance()).edit().putString(key, value).apply();
    }

    /**
     * Returns the stored value in the type of defaultValue (String, Integer, Long, Float or
     * Boolean), or defaultValue when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = preferences(BaseApplication.getInstance());
        Object value;
        // E.g. get with the key count and a default of 0 reads an int and returns an Integer, so
        // the result matches the default's type.
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else {
            // Any other default, null included, reads a String; a default of another type, such as
            // a Double, fails the String cast.
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
