/*
 * Picks the typed SharedPreferences putter or getter from the runtime class of the value or
 * default. Boolean, Integer, Long and Float keep their types, and anything else, null included,
 * goes through as a string via toString. Writes use apply, so they take effect in memory at once
 * and reach disk in the background.
 */
package com.alrara.mydream11.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrara.mydream11.CricBoss11Application;

/**
 * Key-value settings in one SharedPreferences file. get returns the stored value in the type of
 * the default given, or the default when the key is absent. The forms without a Context use the
 * application.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        put(CricBoss11Application.getInstance(), key, object);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // A Double or other object is saved as its text, so 1.5 is stored as "1.5" and needs a
            // String default to be read back.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        return get(CricBoss11Application.getInstance(), key, defaultObject);
    }

    /**
     * The default must have the type that was stored: reading a string key with an Integer default
     * throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default gives null for a missing key.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key) {
        getSp(CricBoss11Application.getInstance()).edit().remove(key).apply();
    }
}
