package com.alrara.mydream11.bean;

/**
 * One coupon: its amount and the days left before it expires.
 */
public class BonusBean {
    private double money;
    private int expireDays;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }
}
