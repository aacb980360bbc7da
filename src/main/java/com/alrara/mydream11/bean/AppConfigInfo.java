/*
 * Wraps one AppConfig in a JsonResult subtype; getApp_config returns null until setApp_config is
 * called.
 */
package com.alrara.mydream11.bean;

public class AppConfigInfo extends JsonResult<AppConfigInfo> {
    private AppConfig app_config;

    public AppConfig getApp_config() {
        return app_config;
    }

    public void setApp_config(AppConfig app_config) {
        this.app_config = app_config;
    }
}
