/*
 * Holds a forward flag, a position and an untyped data payload.
 */
package com.alrara.mydream11.event;

public class CashFragmentChangeEvent {
    public static final int MY_BALANCE = 0;
    public static final int ADD_CASH = 1;
    public static final int TRANSATIONS = 2;
    public static final int CHOOSE_EMEAL_PERIOD = 3;
    public static final int CHOOSE_EMEAL_SUCCESS = 4;
    public boolean forward;
    public int position;
    /**
     * Left null by the constructor; set it after creation and cast it when reading.
     */
    public Object data;


    public CashFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }
}
