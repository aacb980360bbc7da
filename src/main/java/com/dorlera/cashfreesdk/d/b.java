package com.dorlera.cashfreesdk.d;

import android.content.Context;

public class b {

    public static void a(String key, String value) {
        a_2 customStorage = a_2.a();
        customStorage.b(String.format("%s.%s", "CASH_FREE", key), value);
    }

    public static void a(String key, int value) {
        a_2 customStorage = a_2.a();
        String val = String.valueOf(value);
        customStorage.b(String.format("%s.%s", "CASH_FREE", key), val);
    }

    public static void a(String key, boolean value) {
        a_2 customStorage = a_2.a();
        String val = String.valueOf(value);
        customStorage.b(String.format("%s.%s", "CASH_FREE", key), val);
    }

    public static String c(String key) {
        a_2 customStorage = a_2.a();
        return (String) customStorage.a(String.format("%s.%s", "CASH_FREE", key), "");
    }

    public static int b(String key) {
        a_2 customStorage = a_2.a();
        try {
            return Integer.parseInt((String) customStorage.a(String.format("%s.%s", "CASH_FREE", key)));
        }catch (RuntimeException e){
        }
        return 0;
    }

    public static boolean a(String key) {
        a_2 customStorage = a_2.a();
        try {
            return Boolean.parseBoolean((String) customStorage.a(String.format("%s.%s", "CASH_FREE", key)));
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        return false;
    }

    public static void a(Context context) {
        a_2 customStorage = a_2.a();
        customStorage.a(context);
    }

}
