/*
 * A snapshot of the choices a visitor made before signing up. It keeps the match (id, name, start
 * time, side names and flags), the picked players as a Team.TeamMember, and the contest both as a
 * whole bean and as id, type and type name. It also keeps the filter list and sort value of the
 * contest list. Every field has a plain getter and setter with no checks.
 */
package com.alrara.mydream11.bean;

import java.util.ArrayList;

/**
 * The team and contest a visitor picked before signing up, kept until he joins.
 */
public class VisitorTeam {
    private int matchId;
    private String matchName;
    /**
     * No unit is fixed here; a value copied from MatchBean.getStart_time stays in seconds.
     */
    private long startTime;
    private String leftName;
    private String rightName;
    private String leftImg;
    private String rightImg;
    /**
     * Reuses Team's split into sides a and b, so the picks keep the same grouping as a saved team.
     */
    private Team.TeamMember teams;
    /**
     * contestBean and contestId are stored apart, and nothing makes them agree, so set both
     * together.
     */
    private ContestBean contestBean;
    private int contestId;
    private int contestType;
    private String cotestTypeName;
    /**
     * The setter stores the list itself, not a copy, so later changes by the caller show here.
     */
    private ArrayList<FilterBean> filterBeans;
    /**
     * A plain int; the values in use are not defined in this class.
     */
    private int sortBy;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public Team.TeamMember getTeams() {
        return teams;
    }

    public void setTeams(Team.TeamMember teams) {
        this.teams = teams;
    }

    public ContestBean getContestBean() {
        return contestBean;
    }

    public void setContestBean(ContestBean contestBean) {
        this.contestBean = contestBean;
    }

    public int getContestId() {
        return contestId;
    }

    public void setContestId(int contestId) {
        this.contestId = contestId;
    }

    public int getContestType() {
        return contestType;
    }

    public void setContestType(int contestType) {
        this.contestType = contestType;
    }

    public String getCotestTypeName() {
        return cotestTypeName;
    }

    public void setCotestTypeName(String cotestTypeName) {
        this.cotestTypeName = cotestTypeName;
    }

    public ArrayList<FilterBean> getFilterBeans() {
        return filterBeans;
    }

    public void setFilterBeans(ArrayList<FilterBean> filterBeans) {
        this.filterBeans = filterBeans;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }
}
