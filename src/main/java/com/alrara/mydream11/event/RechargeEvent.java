/*
 * Wraps one int state; the class defines four state codes, 0 through 3, for it.
 */
package com.alrara.mydream11.event;

public class RechargeEvent {
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_CANCEL = 2;
    public static final int STATE_PENDING = 3;

    public int state;

    public RechargeEvent(int state) {
        this.state = state;
    }
}
