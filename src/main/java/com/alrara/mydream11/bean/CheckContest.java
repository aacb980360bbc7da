/*
 * Carries contest entry data: a start time with an added offset, the user's balance and bonus,
 * bonus usage limits and the list of teams.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class CheckContest extends JsonResult<CheckContest> {
    private long add_time;
    private long start_time;
    private double balance;
    private double bonus;
    private boolean can_use_bonus;//是否可以使用bonus
    private double left_use_bonus;//bonus中的最大使用数
    private int bonus_per;//bonus最大使用比例

    /**
     * Null until set; the list is stored and returned as the same reference.
     */
    private List<Team> teams;

    public int getBonus_per() {
        return bonus_per;
    }

    public void setBonus_per(int bonus_per) {
        this.bonus_per = bonus_per;
    }

    public double getLeft_use_bonus() {
        return left_use_bonus;
    }

    public void setLeft_use_bonus(double left_use_bonus) {
        this.left_use_bonus = left_use_bonus;
    }

    public boolean isCan_use_bonus() {
        return can_use_bonus;
    }

    public void setCan_use_bonus(boolean can_use_bonus) {
        this.can_use_bonus = can_use_bonus;
    }

    /**
     * Returns the stored start_time plus add_time, e.g. start_time 1000 and add_time 300 give
     * 1300; so setStart_time(x) followed by this getter returns x + add_time, not x, while
     * getAdd_time returns the offset alone.
     */
    public long getStart_time() {
        return start_time + add_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBonus() {
        return bonus;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }
}
