/*
 * Sorts PlayerBean by name with case-sensitive String.compareTo, so "Zed" precedes "adam" because
 * uppercase code points are lower.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.PlayerBean;

import java.util.Comparator;

public class PlayerNameComparator implements Comparator<PlayerBean> {

    @Override
    public int compare(PlayerBean o1, PlayerBean o2) {
        return o1.getName().compareTo(o2.getName());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
