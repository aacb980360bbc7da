/*
 * Keeps string, int and boolean settings in the CustomStorage singleton under keys prefixed with
 * "CASH_FREE.". Each value is stored as its string form and parsed back on read. Writers and
 * readers must pass the same key so the prefixed names match.
 */
package com.dorlera.cashfreesdk.d;

import android.content.Context;

public class b {

    public static void a(String key, String value) {
        CustomStorage customStorage = CustomStorage.getInstance();
        // Key "uid" is stored as "CASH_FREE.uid"; every method here builds its key the same way.
        customStorage.put(String.format("%s.%s", "CASH_FREE", key), value);
    }

    public static void a(String key, int value) {
        CustomStorage customStorage = CustomStorage.getInstance();
        // Stored as decimal text, e.g. 42 becomes "42", which b(String) parses back.
        String val = String.valueOf(value);
        customStorage.put(String.format("%s.%s", "CASH_FREE", key), val);
    }

    public static void a(String key, boolean value) {
        CustomStorage customStorage = CustomStorage.getInstance();
        String val = String.valueOf(value);
        customStorage.put(String.format("%s.%s", "CASH_FREE", key), val);
    }

    public static String c(String key) {
        CustomStorage customStorage = CustomStorage.getInstance();
        return (String) customStorage.get(String.format("%s.%s", "CASH_FREE", key), "");
    }

    public static int b(String key) {
        CustomStorage customStorage = CustomStorage.getInstance();
        try {
            // Any RuntimeException, such as NumberFormatException for non-numeric or null text,
            // falls through to return 0. So 0 also means missing or unreadable.
            return Integer.parseInt((String) customStorage.get(String.format("%s.%s", "CASH_FREE", key)));
        }catch (RuntimeException e){
        }
        return 0;
    }

    public static boolean a(String key) {
        CustomStorage customStorage = CustomStorage.getInstance();
        try {
            // parseBoolean gives true only for "true" in any letter case; any other text,
            // including null, gives false.
            return Boolean.parseBoolean((String) customStorage.get(String.format("%s.%s", "CASH_FREE", key)));
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        return false;
    }

    public static void a(Context context) {
        CustomStorage customStorage = CustomStorage.getInstance();
        // Hands the clear to CustomStorage with the given context.
        customStorage.clear(context);
    }

}
