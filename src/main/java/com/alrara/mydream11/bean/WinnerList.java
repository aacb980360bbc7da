/*
 * Describes a contest's prize breakdown on a result type parameterised by itself: name, pool,
 * entry amount, size, the multi flag, and WinnerBean rows in all_prize_info.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class WinnerList extends JsonResult<WinnerList> {
    /**
     * The pool is an int while entry is a double, so a fractional amount survives only in entry.
     */
    private int prizePool;
    private String contestName;
    private boolean multi;
    private double entry;
    private int contestSize;
    private List<WinnerBean> all_prize_info;

    public String getContestName() {
        return contestName;
    }

    public void setContestName(String contestName) {
        this.contestName = contestName;
    }

    public boolean isMulti() {
        return multi;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public List<WinnerBean> getAll_prize_info() {
        return all_prize_info;
    }

    /**
     * Keeps the caller's list reference itself, and the getter returns that same list, so edits
     * made through either side show in both. The field is null until set.
     */
    public void setAll_prize_info(List<WinnerBean> all_prize_info) {
        this.all_prize_info = all_prize_info;
    }

    public int getContestSize() {
        return contestSize;
    }

    public void setContestSize(int contestSize) {
        this.contestSize = contestSize;
    }

    public int getPrizePool() {
        return prizePool;
    }

    public void setPrizePool(int prizePool) {
        this.prizePool = prizePool;
    }

    public double getEntry() {
        return entry;
    }

    public void setEntry(double entry) {
        this.entry = entry;
    }
}
