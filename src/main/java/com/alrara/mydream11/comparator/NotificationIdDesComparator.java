/*
 * Sorts NotificationBean by id descending by swapping the arguments to Long.compare; ids 3 and 7
 * put 7 first.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.NotificationBean;

import java.util.Comparator;

public class NotificationIdDesComparator implements Comparator<NotificationBean> {

    @Override
    public int compare(NotificationBean o1, NotificationBean o2) {
        //降序, id越大通知越新
        return Long.compare(o2.getId(), o1.getId());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
