package com.alrara.mydream11.utils;

import android.text.TextUtils;

public class RechargeCheckUitls {

    private static final long MIN_RECHARGE = 10;
    private static final long MAX_RECHARGE = 25000;

    /** A whole amount from 10 to 25000; anything else, or text that is not a number, fails. */
    public static boolean checkRechargeMoney(String money) {
        if (TextUtils.isEmpty(money) || !money.matches("\\d{1,9}")) {
            return false;
        }
        long amount = Long.parseLong(money);
        return amount >= MIN_RECHARGE && amount <= MAX_RECHARGE;
    }

    /** PAN: five letters, four digits, one letter, upper case (e.g. ABCDE1234F). */
    public static boolean checkPanNo(String panNo) {
        return panNo != null && panNo.matches("[A-Z]{5}[0-9]{4}[A-Z]");
    }
}
