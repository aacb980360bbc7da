/*
 * Mutable holder whose constructor fills only forward and position; every other field keeps its
 * default until assigned.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.ContestBean;

public class ContestsFragmentChangeEvent {

    public boolean forward;
    public int position;
    /**
     * Untyped payload; readers must cast it.
     */
    public Object data;
    public int type;
    public boolean backToStart;
    public ContestBean contestBean;
    public int contestId;
    public int maxSelectCount;
    public boolean showJoin;

    public ContestsFragmentChangeEvent(boolean forward, int position) {
        this.position = position;
        this.forward = forward;
    }
}
