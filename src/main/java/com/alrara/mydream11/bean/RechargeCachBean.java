package com.alrara.mydream11.bean;

/**
 * What the user was joining when the balance ran short, so the join can go on after a top-up.
 * type: 0 system contest, 1 private contest, 2 create a private contest.
 */
public class RechargeCachBean {
    private int type;
    private int[] teamIds;
    private ContestBean bean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int[] getTeamIds() {
        return teamIds;
    }

    public void setTeamIds(int[] teamIds) {
        this.teamIds = teamIds;
    }

    public ContestBean getBean() {
        return bean;
    }

    public void setBean(ContestBean bean) {
        this.bean = bean;
    }
}
