/*
 * Holds the server-supplied AppConfig in two places: a static field, and a JSON copy in ACache
 * under Constants.KEY_CONFIG so it survives restarts. save writes both copies, and getConfig fills
 * the static field from the cache on first use. Each getter after them reads one config value, or
 * returns a fixed default when no config can be loaded. Callers need not call save first, since
 * every getter copes with a missing config.
 */
package com.alrara.mydream11.constants;

import com.google.gson.Gson;
import com.alrara.mydream11.CricBoss11Application;
import com.alrara.mydream11.bean.AppConfig;
import com.alrara.mydream11.utils.ACache;

public class AppConfigs {

    public static final String SP_KEY_UUID = "uuid";
    public static final String KEY_LAST_ID = "key_last_id";
    public static final String KEY_NOTI_UNREAD = "key_noti_unread";


    public static String url_how_to_play = "https://cdn.app.example/how_to_play.html";
    public static String url_about_us = "http://www.company.example/";
    public static String url_how_it_works = "https://cdn.app.example/how_it_works.html";
    public static String url_point_system = "https://cdn.app.example/system_point.html";
    public static String url_champions = "https://cdn.app.example/champions.html";
    public static String url_team_and_condition = "https://cdn.app.example/terms_conditions.html";
    public static String url_legality = "https://cdn.app.example/legality.html";
    public static String url_payment_terms = "https://cdn.app.example/payment_terms.html";


    public static String url_offer_details = "https://cdn.app.example/offer_details.html";

    public static final String MID = "cricket11_01";

    /**
     * Null until save runs or getConfig reads the cache. Once it is set, getConfig never rereads
     * the cache, so only save replaces it.
     */
    private static AppConfig mConfig;


    /**
     * A null config is ignored, so the previous in-memory and cached values stay in place.
     */
    public static void save(AppConfig config) {
        if (config != null) {
            mConfig = config;
            ACache.get(CricBoss11Application.getInstance()).put(Constants.KEY_CONFIG, new Gson().toJson(config));

        }
    }

    public static AppConfig getConfig() {
        if (mConfig == null) {
            try {
                // A parse failure is caught and printed, leaving mConfig null so the getters fall
                // back to their defaults. The next call tries the cache again.
                mConfig = new Gson().fromJson(ACache.get(CricBoss11Application.getInstance()).getAsString(Constants.KEY_CONFIG), AppConfig.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return mConfig;
    }

    /**
     * private contest洗项
     */
    public static double getRadio(){
        // getConfig is called first so that mConfig is loaded before it is read; a fresh process
        // would otherwise see null here. With no config the result is 0.
        if(getConfig() != null){
            return mConfig.getPrivate_param();
        }
        return 0d;
    }
    /**
     * 自行创建队伍 最多创建次数
     */
    public static int getMaxTeamNum(){
       if(getConfig() != null){
           return mConfig.getMax_team_num();
       }
        return 6;
    }

    public static int getMaxBonusOneTime(){
        if(getConfig() != null){
            return mConfig.getMax_bonus_one_time();
        }
        return 25;
    }

    public static int notifications_refresh_interval = 10*1000;

    public static int getMaxLevel(){
        if(getConfig() != null){
            return mConfig.getMax_level();
        }
        // With Integer.MAX_VALUE as the fallback, no level limit applies when no config is loaded.
        return Integer.MAX_VALUE;
    }
    public static String getCustomerService(){
        if(getConfig() != null){
            return mConfig.getCustomer_service();
        }
        return "910000000000";
    }
}
