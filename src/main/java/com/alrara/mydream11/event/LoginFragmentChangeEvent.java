/*
 * Carries forward, position, untyped data and a type code.
 */
package com.alrara.mydream11.event;

public class LoginFragmentChangeEvent {
    public static final int LOGIN = 0;
    public static final int REGISTER = 1;
    public static final int VERIFY_CODE = 2;
    public static final int VERIFY_MOBILE = 3;

    public boolean forward;
    public int position; // 0:login 1:register

    /**
     * Left null by the constructor, so senders assign it afterwards and readers cast it.
     */
    public Object data;
    public int type;



    public LoginFragmentChangeEvent(boolean forward,int position) {
        this.forward = forward;
        this.position = position;

    }
}
