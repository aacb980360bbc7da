/*
 * Holds one contest as read from a response, with snake_case fields matching its keys. Setters
 * exist for the values the grouping step copies in, plus a few contest values, while other fields
 * such as name, d_prize, min_user, joined_team_num, bonus_per and can_use_bonus are getter-only.
 * The nested Team lists the user's own entries in the contest. It is read-only.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One contest of a match. type, typeName, typeDes, hasTitle and more are filled from its group
 * when the groups are flattened into one list.
 */
public class ContestBean {
    /**
     * Any key missing from the response leaves its primitive field at the Java default of 0 or
     * false, which reads the same as a real zero.
     */
    private int contest_id;
    private String name;
    private int type;
    /**
     * These four are not in the contest's own JSON keys by name; they stay null or 0 until set
     * from the group.
     */
    private String typeName;
    private String typeDes;
    private boolean hasTitle;
    /**
     * An int rather than a flag; a contest not given a value keeps 0.
     */
    private int more;
    private double entry;
    private double prize;
    /**
     * Has a getter but no setter, unlike prize, so it keeps whatever parsing gave it.
     */
    private double d_prize;
    private double first;
    private int spots;
    private int left_spots;
    private int min_user;
    private int joined_team_num;
    private int win_percent;
    private int bonus_per;
    private boolean can_use_bonus;
    private boolean c;
    private boolean m;
    private boolean d;
    /**
     * Has a setter but no getter in this class.
     */
    private int isMy;
    /**
     * Stays null when the response has no teams key, so callers must check before iterating.
     */
    private List<Team> teams;

    public int getContest_id() {
        return contest_id;
    }

    public void setContest_id(int contest_id) {
        this.contest_id = contest_id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public void setTypeDes(String typeDes) {
        this.typeDes = typeDes;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public double getEntry() {
        return entry;
    }

    public void setEntry(double entry) {
        this.entry = entry;
    }

    public double getPrize() {
        return prize;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public double getD_prize() {
        return d_prize;
    }

    public double getFirst() {
        return first;
    }

    public void setFirst(double first) {
        this.first = first;
    }

    public int getSpots() {
        return spots;
    }

    public void setSpots(int spots) {
        this.spots = spots;
    }

    public int getLeft_spots() {
        return left_spots;
    }

    public void setLeft_spots(int left_spots) {
        this.left_spots = left_spots;
    }

    public int getMin_user() {
        return min_user;
    }

    public int getJoined_team_num() {
        return joined_team_num;
    }

    public int getWin_percent() {
        return win_percent;
    }

    public void setWin_percent(int win_percent) {
        this.win_percent = win_percent;
    }

    public int getBonus_per() {
        return bonus_per;
    }

    public boolean isCan_use_bonus() {
        return can_use_bonus;
    }

    public boolean isC() {
        return c;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    public boolean isM() {
        return m;
    }

    public void setM(boolean m) {
        this.m = m;
    }

    public boolean isD() {
        return d;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    public List<Team> getTeams() {
        return teams;
    }

    /**
     * One of the user's teams joined to the contest.
     */
    public static class Team {
        /**
         * Team has only getters, so every value comes from parsing; rank and state read 0 when
         * absent.
         */
        private int myteam_id;
        private String name;
        private double points;
        private int rank;
        /**
         * A String, unlike rank and points, so callers compare text, and it is null when absent.
         */
        private String result;
        private int state;

        public int getMyteam_id() {
            return myteam_id;
        }

        public String getName() {
            return name;
        }

        public double getPoints() {
            return points;
        }

        public int getRank() {
            return rank;
        }

        public String getResult() {
            return result;
        }

        public int getState() {
            return state;
        }
    }
}
