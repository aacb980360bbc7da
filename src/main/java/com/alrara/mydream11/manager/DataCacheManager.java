/*
 * Stores strings and Gson-serialised objects in a named disk cache through one lazily created
 * shared instance. If opening the cache in the constructor throws, the cache field stays null;
 * from then on reads return null and writes and removes do nothing. The JSON helpers build on
 * putString and getString, so a model stored under a key can be read back by passing its class.
 */
package com.alrara.mydream11.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrara.mydream11.CricBoss11Application;
import com.alrara.mydream11.utils.ACache;

public class DataCacheManager {

    public static final String CACHE_DIR = "match_data";
    private ACache mAcache;

    /**
     * Holding the instance in a nested class means it is created on the first getInstance call,
     * and class initialisation runs that creation once.
     */
    public static class Holder {
        private static DataCacheManager instance = new DataCacheManager();
    }


    private DataCacheManager() {
        try {
            mAcache = ACache.get(CricBoss11Application.getInstance(), CACHE_DIR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DataCacheManager getInstance() {
        return DataCacheManager.Holder.instance;
    }

    public void putString(String key, String value) {
        if (mAcache != null) {
            mAcache.put(key, value);
        }
    }

    public String getString(String key) {
        if (mAcache != null) {
            return mAcache.getAsString(key);
        }

        return null;
    }

    /**
     * Serialises with the runtime class of model, so subclass fields are written too. A null model
     * or an empty key is ignored, and serialisation errors are only logged.
     */
    public void putJsonModel(String key, Object model) {
        if (model == null || TextUtils.isEmpty(key)) {
            return;
        }

        try {
            putString(key, new Gson().toJson(model, model.getClass()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the key is absent, when the stored text is empty, or when parsing fails.
     * Otherwise it returns a new object of clazz.
     */
    public Object getJsonModel(String key, Class clazz) {

        try {
            String value = getString(key);

            if (!TextUtils.isEmpty(value)) {
                return new Gson().fromJson(value, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void remove(String key) {
        if (mAcache != null) {
            mAcache.remove(key);
        }
    }


}
