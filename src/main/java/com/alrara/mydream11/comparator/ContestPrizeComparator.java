/*
 * Sorts ContestBean by getPrize through Double.compare, so a 500 prize precedes a 1000 prize and
 * equal prizes compare as 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

public class ContestPrizeComparator implements Comparator<ContestBean> {

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        //按照奖金大小, 从小到大
        return Double.compare(o1.getPrize(), o2.getPrize());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
