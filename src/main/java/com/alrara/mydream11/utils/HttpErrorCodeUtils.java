/*
 * Turns a numeric error code from an HTTP response into a user-facing message by reading localised
 * strings through the application instance. Each code it knows maps to its own string resource
 * named after the code, and any other code gets one shared fallback string. Codes 2, 24, 26 and 27
 * return null, so callers must handle a null message. The msg argument is never read, so the
 * result depends only on errorCode.
 */
package com.alrara.mydream11.utils;

import com.alrara.mydream11.CricBoss11Application;
import com.alrara.mydream11.R;

/**
 * 错误码集合
 */
public class HttpErrorCodeUtils {

    /**
     * The checks run as a chain of ifs on a long code compared against int literals, which Java
     * widens to long. Example: 10005 matches its branch and returns error_code_10005, while 10008
     * matches none and falls through to error_code_others.
     */
    public static String getErrorMsg(long errorCode, String msg) {
        // Code 2 returns null instead of text, so it produces no message here.
        if (errorCode == 2) {
            return null;
        } else if (errorCode == 8) {
            // Each known code reads the string resource named after it through the application
            // instance.
            return CricBoss11Application.getInstance().getString(R.string.error_code_8);
        } else if (errorCode == 11) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_11);
        } else if (errorCode == 13) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_13);
        } else if (errorCode == 18) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_18);
        } else if (errorCode == 24 || errorCode == 26 || errorCode == 27) {
            return null;
        } else if (errorCode == 25) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_25);

        } else if (errorCode == 22) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_22);
        } else if (errorCode == 999) {
            // 999 and 1000 are single codes with their own resources; the codes from 10001 up are
            // grouped by their tens.
            return CricBoss11Application.getInstance().getString(R.string.error_code_999);
        } else if (errorCode == 1000) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_1000);
        } else if (errorCode == 10001) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10001);
        } else if (errorCode == 10002) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10002);
        } else if (errorCode == 10003) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10003);
        } else if (errorCode == 10004) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10004);
        } else if (errorCode == 10005) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10005);
        } else if (errorCode == 10006) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10006);
        } else if (errorCode == 10007) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10007);
        } else if (errorCode == 10010) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10010);
        } else if (errorCode == 10011) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10011);
        } else if (errorCode == 10012) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10012);
        } else if (errorCode == 10020) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10020);
        } else if (errorCode == 10021) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10021);
        } else if (errorCode == 10030) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10030);
        } else if (errorCode == 10031) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10031);
        } else if (errorCode == 10032) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10032);
        } else if (errorCode == 10033) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10033);
        } else if (errorCode == 10040) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10040);
        } else if (errorCode == 10041) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10041);
        } else if (errorCode == 10042) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10042);
        } else if (errorCode == 10043) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10043);
        } else if (errorCode == 10044) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10044);
        } else if (errorCode == 10045) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10045);
        } else if (errorCode == 10046) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10046);
        } else if (errorCode == 10047) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10047);
        } else if (errorCode == 10050) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10050);
        } else if (errorCode == 10051) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10051);
        } else if (errorCode == 10052) {
            return CricBoss11Application.getInstance().getString(R.string.error_code_10052);
        } else {
            // Any code not listed, including 0 and negative values, gets the generic
            // error_code_others text, so only the codes listed above return null.
            return CricBoss11Application.getInstance().getString(R.string.error_code_others);
        }
    }
}
