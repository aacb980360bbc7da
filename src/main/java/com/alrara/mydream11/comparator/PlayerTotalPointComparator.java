/*
 * Sorts PlayerBean by total points, ascending or descending as chosen when the comparator is
 * built.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.PlayerBean;

import java.util.Comparator;

public class PlayerTotalPointComparator implements Comparator<PlayerBean> {

    /**
     * 是否降序
     */
    private boolean des;

    public PlayerTotalPointComparator(boolean des) {
        this.des = des;
    }

    /**
     * Multiplies the Double.compare result by -1 when des is true; totals 30 and 50 give a
     * negative result that becomes positive, so 50 sorts first.
     */
    @Override
    public int compare(PlayerBean o1, PlayerBean o2) {
        return Double.compare(o1.getTotalPoints(), o2.getTotalPoints())
                * (des ? -1 : 1);
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
