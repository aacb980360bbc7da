/*
 * Sorts ContestBean by getFirst with Double.compare, so a first value of 100 comes ahead of 250
 * and ties return 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

public class ContestWinnersComparator implements Comparator<ContestBean>{

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        //按照第一名奖金大小, 从小到大
        return Double.compare(o1.getFirst(), o2.getFirst());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
