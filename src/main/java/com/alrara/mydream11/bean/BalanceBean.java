/*
 * Holds three separate balance amounts as doubles with no computed total; a caller needing the sum
 * adds deposited, winnings and bonus itself.
 */
package com.alrara.mydream11.bean;

public class BalanceBean {
    private double deposited;
    private double winnings;
    private double bonus;

    public double getDeposited() {
        return deposited;
    }

    public void setDeposited(double deposited) {
        this.deposited = deposited;
    }

    public double getWinnings() {
        return winnings;
    }

    public void setWinnings(double winnings) {
        this.winnings = winnings;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }
}
