/*
 * Sorts PlayerBean by getSelected_by ascending through Double.compare; 12.5 precedes 40.0, and
 * equal ratios return 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.PlayerBean;

import java.util.Comparator;

public class PlayerSelectByComparator implements Comparator<PlayerBean> {
    @Override
    public int compare(PlayerBean o1, PlayerBean o2) {
        return Double.compare(o1.getSelected_by(), o2.getSelected_by());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
