/*
 * Holds forward, position and an untyped data field the constructor leaves null, so senders assign
 * it later.
 */
package com.alrara.mydream11.event;

public class SettingFragmentChangeEvent {
    public static final int NORMAL = 0;
    public static final int VERIFY_CODE = 1;
    public boolean forward;
    public int position;
    public Object data;


    public SettingFragmentChangeEvent(boolean forward, int position) {
        this.forward = forward;
        this.position = position;
    }
}
