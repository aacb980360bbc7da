/*
 * Holds one leaderboard row as read from a response: the team, its owner, points, rank, prize and
 * result. Most fields have getter and setter. prize has only a setter, and result and state only
 * getters.
 */
package com.alrara.mydream11.bean;

/**
 * One team on a contest leaderboard.
 */
public class LeaderBoard {
    private int myteam_id;
    /**
     * A long, matching the user id width in UserServiceImpl's calls, while myteam_id is an int.
     */
    private long user_id;
    private String name;
    private double points;
    /**
     * Reads 0 when the response omits it, which a caller cannot tell from an unranked team.
     */
    private int rank;
    private double prize;
    private String result;
    private int state;

    public int getMyteam_id() {
        return myteam_id;
    }

    public void setMyteam_id(int myteam_id) {
        this.myteam_id = myteam_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * prize can be written but has no getter here, so nothing in this class reads it back.
     */
    public void setPrize(double prize) {
        this.prize = prize;
    }

    public String getResult() {
        return result;
    }

    public int getState() {
        return state;
    }
}
