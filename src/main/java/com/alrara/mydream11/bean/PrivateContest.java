/*
 * Holds a private contest record on a result type parameterised by itself: an integer type and
 * match id, a double entry amount, the boolean m, a private code string and a contest id, each
 * stored and returned unchanged by its accessor.
 */
package com.alrara.mydream11.bean;

public class PrivateContest extends JsonResult<PrivateContest> {
    private int contestType;
    private int match_id;
    /**
     * A double, so an entry such as 12.5 keeps its fraction, unlike the int fields beside it.
     */
    private double entry;
    private boolean m;
    /**
     * Stays null until set, because the no-argument state puts no value here.
     */
    private String private_code;
    private int private_contest_id;

    public int getContestType() {
        return contestType;
    }

    public void setContestType(int contestType) {
        this.contestType = contestType;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public double getEntry() {
        return entry;
    }

    public void setEntry(double entry) {
        this.entry = entry;
    }

    public boolean isM() {
        return m;
    }

    public void setM(boolean m) {
        this.m = m;
    }

    public String getPrivate_code() {
        return private_code;
    }

    public void setPrivate_code(String private_code) {
        this.private_code = private_code;
    }

    public int getPrivate_contest_id() {
        return private_contest_id;
    }

    public void setPrivate_contest_id(int private_contest_id) {
        this.private_contest_id = private_contest_id;
    }
}
