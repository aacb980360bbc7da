package com.alrara.mydream11.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailCheckUtil {

    /** False for null or empty input. */
    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
