/*
 * Holds a forward flag and a position, both set by the constructor, next to two int constants.
 */
package com.alrara.mydream11.event;

public class MyReferralsFragmentChangeEvent {
    public static final int SHARE_CODE = 0;
    public static final int FRIENDS_INFO = 1;

    public boolean forward;
    public int position;

    public MyReferralsFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }
}
