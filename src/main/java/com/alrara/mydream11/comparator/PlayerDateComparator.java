/*
 * Sorts PlayerPersonInfo.PlayerPersonStats by start time, largest first, by passing o2 before o1
 * to Long.compare; start times 100 and 200 put 200 first.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.PlayerPersonInfo;

import java.util.Comparator;

public class PlayerDateComparator implements Comparator<PlayerPersonInfo.PlayerPersonStats> {
    @Override
    public int compare(PlayerPersonInfo.PlayerPersonStats o1, PlayerPersonInfo.PlayerPersonStats o2) {
        //按日期从大到小排序
        return Long.compare(o2.getStart_time(), o1.getStart_time());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
