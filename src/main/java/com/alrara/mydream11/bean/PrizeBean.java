package com.alrara.mydream11.bean;

/**
 * One row of a prize breakup: the rank text (e.g. "1" or "2-5") and its prize.
 */
public class PrizeBean {
    private String rank;
    private double prize;

    public String getRank() {
        return rank;
    }

    public double getPrize() {
        return prize;
    }
}
