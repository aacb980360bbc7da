/*
 * Wraps one ThirdLoginBean, stored by reference exactly as passed in.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.ThirdLoginBean;

public class FacebookLoginEvent {
    public ThirdLoginBean bean;

    public FacebookLoginEvent(ThirdLoginBean bean) {
        this.bean = bean;
    }
}
