/*
 * Holds a forward flag, a position, an allType code and a typed Bean payload; only forward and
 * position come from the constructor.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.ArrayList;

public class VisitorFragmentChangeEvent {
    public static final int HOME = 0;
    public static final int CREATE_TEAM = 1;
    public static final int CHOOSE_CAPTAIN = 2;
    public static final int CONTEST_DES = 3;
    public static final int CONTEST = 4;
    public static final int DETAIL = 5;
    public static final int ALL = 6;

    public static final int ALL_TYPE_ALL = 0;
    public static final int ALL_TYPE_FILTER = 1;
    public static final int ALL_TYPE_SORT_BY = 2;

    /**
     * Defaults to 0, which equals ALL_TYPE_ALL, until assigned.
     */
    public int allType;

    public boolean forward;
    public int position;
    /**
     * Null until assigned after construction.
     */
    public Bean data;

    /**
     * Plain match summary: two sides' images and names, a match name, a start time, a member list,
     * and a match id and key.
     */
    public static class Bean {
        public String leftImg;
        public String rightImg;
        public String leftName;
        public String rightName;
        public String matchName;
        public long startTime;
        public ArrayList<TeamMemberBean> memberBeans;
        public int matchId;
        public String matchKey;
    }


    public VisitorFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }
}
