/*
 * Wraps the noti list of NotificationBean entries; the getter returns the stored reference, null
 * until set.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class NotificationList extends JsonResult<NotificationList> {
    private List<NotificationBean> noti;

    public List<NotificationBean> getNoti() {
        return noti;
    }

    public void setNoti(List<NotificationBean> noti) {
        this.noti = noti;
    }
}
