/*
 * A flat holder for one team row: id and name, join and check states as ints, the two side names,
 * the full member list, per-side and per-role counts, and the captain and vice-captain members.
 * Every field has a plain getter and setter with no checks. Nothing in this class recomputes the
 * counts from members, so they are only as right as the code that fills them.
 */
package com.alrara.mydream11.bean;

import java.util.ArrayList;

/**
 * A team as the lists show it, made from a Team on the device.
 */
public class TeamBean {
    private int teamId;
    private String teamName;
    /**
     * An int rather than a boolean; no values are defined or checked here.
     */
    private int alreadyJoin;
    /**
     * Also an int state that the setter stores unchanged, with no range check.
     */
    private int check;
    private String leftTeamName;
    private String rightTeamName;
    /**
     * The setter stores the given list itself, so a caller that keeps a reference can still change
     * it.
     */
    private ArrayList<TeamMemberBean> members;
    /**
     * Stored, not counted from members; whoever sets members must set leftCount and rightCount to
     * match.
     */
    private int leftCount;
    private int rightCount;
    /**
     * wkCount through bowlCount are per-role tallies that are stored as given and never derived
     * from members here.
     */
    private int wkCount;
    private int batCount;
    private int arCount;
    private int bowlCount;
    /**
     * Set apart from members, so replacing the member list leaves cBean and vcBean as they were.
     */
    private TeamMemberBean cBean;
    private TeamMemberBean vcBean;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getAlreadyJoin() {
        return alreadyJoin;
    }

    public void setAlreadyJoin(int alreadyJoin) {
        this.alreadyJoin = alreadyJoin;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getLeftTeamName() {
        return leftTeamName;
    }

    public void setLeftTeamName(String leftTeamName) {
        this.leftTeamName = leftTeamName;
    }

    public String getRightTeamName() {
        return rightTeamName;
    }

    public void setRightTeamName(String rightTeamName) {
        this.rightTeamName = rightTeamName;
    }

    public ArrayList<TeamMemberBean> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<TeamMemberBean> members) {
        this.members = members;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getWkCount() {
        return wkCount;
    }

    public void setWkCount(int wkCount) {
        this.wkCount = wkCount;
    }

    public int getBatCount() {
        return batCount;
    }

    public void setBatCount(int batCount) {
        this.batCount = batCount;
    }

    public int getArCount() {
        return arCount;
    }

    public void setArCount(int arCount) {
        this.arCount = arCount;
    }

    public int getBowlCount() {
        return bowlCount;
    }

    public void setBowlCount(int bowlCount) {
        this.bowlCount = bowlCount;
    }

    public TeamMemberBean getcBean() {
        return cBean;
    }

    public void setcBean(TeamMemberBean cBean) {
        this.cBean = cBean;
    }

    public TeamMemberBean getVcBean() {
        return vcBean;
    }

    public void setVcBean(TeamMemberBean vcBean) {
        this.vcBean = vcBean;
    }
}
