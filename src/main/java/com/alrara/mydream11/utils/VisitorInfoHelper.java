/*
 * Returns fixed constant values for the token and user id.
 */
package com.alrara.mydream11.utils;

public class VisitorInfoHelper {
    public static String getToken() {
        return "123";
    }

    public static int getUserId() {
        return 111;
    }
}
