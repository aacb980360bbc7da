/*
 * Validates and converts phone numbers that carry a two-digit country prefix: either 91 followed
 * by ten digits, or 86 followed by eleven. It also checks four-digit OTP strings. addAreaCode and
 * removeAreaCode undo each other for those two lengths and pass any other input back unchanged.
 */
package com.alrara.mydream11.utils;

import android.text.TextUtils;

public class MobileCheckUitls {

    /**
     * 判断电话号码是否合法
     */
    public static boolean checkPhone(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            // Length and prefix must agree: 12 characters for 91, 13 for 86. For example,
            // 919876543210 passes, but 91987654321 (11 characters) fails.
            if ((mobile.length() == 12&&mobile.startsWith("91"))||(mobile.length() == 13&&mobile.startsWith("86"))) {

                try {
                    // Only the digit check is left at this point. Thirteen digits fit in a long,
                    // so parsing fails only on non-numeric characters.
                    Long.parseLong(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }


                return true;
            }
        }
        return false;
    }

    public static boolean checkOTP(String OTP) {
        // Needs exactly four characters that parseInt accepts. For example, "0427" returns true
        // and "12a4" returns false.
        if (OTP != null && OTP.length() == 4) {
            try {
                Integer.parseInt(OTP);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static String addAreaCode(String phone) {
        if (phone != null) {
            // Ten characters get the 91 prefix and eleven get 86, matching the lengths that
            // checkPhone accepts.
            if (phone.length() == 10) {
                return "91" + phone;
            } else if (phone.length() == 11) {
                return "86" + phone;
            }
        }
        return phone;
    }


    public static String removeAreaCode(String phone) {
        if (phone != null) {
            if (phone.startsWith("91") && phone.length() == 12) {
                return phone.substring(2);
            } else if (phone.startsWith("86") && phone.length() == 13) {
                return phone.substring(2);
            }
        }
        return phone;
    }

}
