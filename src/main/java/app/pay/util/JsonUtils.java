/*
 * Holds a shared default Gson serializer. toJson logs any Throwable and returns an empty JSON
 * object text instead of throwing.
 */
package app.pay.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {
    /**
     * Public and static, so every caller shares this instance and may replace it.
     */
    public static Gson gson = new GsonBuilder().create();

    public static String toJson(final Object object) {
        try {
            return gson.toJson(object);
        } catch (final Throwable t) {
            Log.e("JsonUtils error", t.toString());
            return "{}";
        }
    }
}
