/*
 * Keeps the signed-in user's login result in a static field backed by the disk cache. The result
 * is loaded lazily, so a login survives process restarts until logout clears both copies.
 */
package com.alrara.mydream11.manager;

import android.text.TextUtils;

import com.alrara.mydream11.bean.LoginResultModel;

public class LoginHelper {
    public static final String KEY_LOGIN_INFO = "LOGIN_INFO";
    private static LoginResultModel loginInfo;

    /**
     * Counts as logged in only when a result exists and both its user sign and token are
     * non-empty.
     */
    public static boolean isLogin() {
        return getLoginInfo() != null && !TextUtils.isEmpty(loginInfo.getUserSign())
                && !TextUtils.isEmpty(loginInfo.getToken());
    }

    public static void login(LoginResultModel model) {
        if (model != null) {
            loginInfo = model;
            DataCacheManager.getInstance().putJsonModel(KEY_LOGIN_INFO, model);
        }
    }

    /**
     * Reads the cache only while the in-memory copy is null. A missing or unreadable entry leaves
     * it null.
     */
    public static LoginResultModel getLoginInfo() {
        if (loginInfo == null) {
            Object cache = DataCacheManager.getInstance().getJsonModel(KEY_LOGIN_INFO, LoginResultModel.class);
            if (cache != null && cache instanceof LoginResultModel) {
                loginInfo = (LoginResultModel) cache;
            }
        }
        return loginInfo;
    }

    public static void logout() {
        loginInfo = null;
        DataCacheManager.getInstance().remove(KEY_LOGIN_INFO);
    }

}
