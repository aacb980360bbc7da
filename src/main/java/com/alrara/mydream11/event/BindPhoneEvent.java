/*
 * Pairs a mobile number with a bind flag, both public and mutable.
 */
package com.alrara.mydream11.event;

public class BindPhoneEvent {
    public String mobile;
    public boolean bind;

    public BindPhoneEvent(String mobile, boolean bind) {
        this.mobile = mobile;
        this.bind = bind;
    }
}
