/*
 * Holds app-wide settings as plain fields with getters and setters; nothing here validates or
 * relates them, so a limit such as max_team_num is only a number until other code checks against
 * it.
 */
package com.alrara.mydream11.bean;

public class AppConfig {
    //客服
    private String customer_service;
    /**
     * Primitive limits default to 0 and customer_service to null if never set, so callers can't
     * tell an unset limit from a real zero.
     */
    private int max_level;
    private int max_bonus_one_time;
    private int max_team_num;
    private double private_param;

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }

    public int getMax_level() {
        return max_level;
    }

    public void setMax_level(int max_level) {
        this.max_level = max_level;
    }

    public int getMax_bonus_one_time() {
        return max_bonus_one_time;
    }

    public void setMax_bonus_one_time(int max_bonus_one_time) {
        this.max_bonus_one_time = max_bonus_one_time;
    }

    public int getMax_team_num() {
        return max_team_num;
    }

    public void setMax_team_num(int max_team_num) {
        this.max_team_num = max_team_num;
    }

    public double getPrivate_param() {
        return private_param;
    }

    public void setPrivate_param(double private_param) {
        this.private_param = private_param;
    }
}
