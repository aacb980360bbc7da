/*
 * Holds the signed-in user's session state in static fields shared across the app. Login info,
 * user info and PAN card status are saved to SPUtils as Gson JSON when set. Each is read back
 * lazily on the first get while its in-memory copy is null, so it survives a process restart. The
 * visitor team, recharge bean and contest name live only in memory. Field getters fall back
 * between UserInfo and LoginInfo, and logout empties both memory and storage.
 */
package com.alrara.mydream11.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.bean.RechargeCachBean;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.bean.VisitorTeam;

public class UserInfoHelper {
    private static LoginInfo mLoginInfo;
    private static UserInfo mUserInfo;
    private static PancardStats mPancardStats;
    private static VisitorTeam mVisitorTeam;
    private static RechargeCachBean mRechargeCashBean;
    public static void setVisitorTeam(VisitorTeam teamBean) {
        mVisitorTeam = teamBean;
    }
    public static  VisitorTeam getVisitorTeam() {
        return mVisitorTeam;
    }
    /**
     * Nulls the team's contest bean and teams through its setters before dropping the static
     * reference; a null team is a no-op.
     */
    public static  void clearVisitorTeam() {
        if(mVisitorTeam != null){
            if(mVisitorTeam.getContestBean() != null)
                mVisitorTeam.setContestBean(null);
            if(mVisitorTeam.getTeams() != null)
                mVisitorTeam.setTeams(null);
            mVisitorTeam = null;
        }
    }
    /**
     * 充值组队名 IDS
     * @param rechargeCashBean
     */
    public static void setRechargeCashBean(RechargeCachBean rechargeCashBean) {
        //使用前一定先清空上一次的值
        clearRechargeCashBean();
        mRechargeCashBean = rechargeCashBean;

    }

    public static RechargeCachBean getRechargeCashBean() {
        return mRechargeCashBean;
    }

    /**
     * Reached from setRechargeCashBean and logout; nulls the old bean's team ids and inner bean
     * before releasing the reference.
     */
    public static void clearRechargeCashBean() {
        if(mRechargeCashBean != null){

            mRechargeCashBean.setTeamIds(null);
            mRechargeCashBean.setBean(null);
            mRechargeCashBean = null;
        }
    }

    public static String getToken() {
        if (getLoginInfo() != null) return getLoginInfo().getToken();
        return null;
    }

    /**
     * Returns 0 when there is no login info; isLogin treats any id not above 0 as signed out.
     */
    public static long getUserId() {
        if (getLoginInfo() != null) return getLoginInfo().getId();
        return 0;
    }

    public static String getUserName() {
        if (getUserInfo() != null) return getUserInfo().getUser_name();
        return null;
    }

    /**
     * Prefers the profile nickname and falls back to the login user name, e.g. an empty nickname
     * with login name "sam" returns "sam".
     */
    public static String getNickName() {
        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getNickname()))
            return getUserInfo().getNickname();

        if (getLoginInfo() != null) return getLoginInfo().getUserName();

        return null;
    }

    public static String getUserImg() {
        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getUser_headImg()))
            return getUserInfo().getUser_headImg();

        if (getLoginInfo() != null) return getLoginInfo().getHeaderUrl();

        return null;
    }

    /**
     * Unlike the nickname and image getters, the login record is checked first here and the
     * profile mobile is the fallback.
     */
    public static String getMobile() {
        if (getLoginInfo() != null && !TextUtils.isEmpty(getLoginInfo().getPhone())) {
            return getLoginInfo().getPhone();
        }
        if (getUserInfo() != null) return getUserInfo().getUser_mobile();
        return null;
    }

    public static String getUserCode() {
        if (getUserInfo() != null) return getUserInfo().getUser_code();
        return null;
    }

    /**
     * Defaults to level 1 when no user info can be loaded.
     */
    public static int getLevel() {
        if (getUserInfo() != null) return getUserInfo().getUser_level();
        return 1;
    }

    /**
     * Null is ignored, so this cannot clear the stored data; logout does that.
     */
    public static void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            mUserInfo = userInfo;
            SPUtils.put("key_user_info", new Gson().toJson(mUserInfo));
        }
    }

    /**
     * Reads storage only while the cached copy is null; a parse exception is printed and leaves it
     * null, so the next call retries the read.
     */
    public static UserInfo getUserInfo() {
        if (mUserInfo == null) {
            try {
                mUserInfo = new Gson().fromJson((String) SPUtils.get("key_user_info",
                        ""), UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUserInfo;
    }

    /**
     * Same null rule as setUserInfo; after a restart isLogin reads this stored JSON through
     * getLoginInfo.
     */
    public static void setLoginInfo(LoginInfo loginInfo) {
        if (loginInfo != null) {
            mLoginInfo = loginInfo;
            SPUtils.put("key_login_info", new Gson().toJson(mLoginInfo));
        }
    }

    public static LoginInfo getLoginInfo() {
        if (mLoginInfo == null) {
            try {
                mLoginInfo = new Gson().fromJson((String) SPUtils.get("key_login_info",
                        ""), LoginInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mLoginInfo;
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Signed in only when login info exists, its token is non-empty and its id is positive.
        return getLoginInfo() != null && !TextUtils.isEmpty(getLoginInfo().getToken())
                && getLoginInfo().getId() > 0;
    }

    /**
     * 登出-清除用户信息
     */
    public static void logout() {
        // Memory fields are nulled and the stored keys removed, so later getters find nothing to
        // reload.
        mLoginInfo = null;
        mUserInfo = null;
        mPancardStats = null;
        clearRechargeCashBean();
        clearVisitorTeam();
        SPUtils.remove("key_login_info");
        SPUtils.remove("key_user_info");
        SPUtils.remove("key_pan_url");
        SPUtils.remove("key_pan_stats");
    }

    /**
     * 获取验证地址
     */
    public static String getPanUrl() {
        return (String) SPUtils.get("key_pan_url", "");
    }

    public static void setPanUrl(String url) {
        SPUtils.put("key_pan_url", url);
    }

    /**
     * 验证信息实体类对象
     */
    public static PancardStats getPanStatus() {
        // Same lazy load as getUserInfo, but a parse failure is swallowed without printing.
        if (mPancardStats == null) {
            try {
                mPancardStats = new Gson().fromJson((String) SPUtils.get("key_pan_stats",
                        ""), PancardStats.class);
            } catch (Exception ignore) {
            }
        }
        return mPancardStats;
    }

    public static void setPancardStats(PancardStats pancardStats) {
        // Unlike the other setters there is no null check, so null is cached and serialized as
        // well.
        mPancardStats = pancardStats;
        SPUtils.put("key_pan_stats", new Gson().toJson(mPancardStats));
    }

    /**
     * Kept in memory only; logout does not reset it.
     */
    private static String mContestName;

    public static String getContestName() {
        return mContestName;
    }

    public static void setContestName(String contestName) {
        mContestName = contestName;
    }
}
