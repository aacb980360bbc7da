/*
 * Sorts ContestBean by subtracting the getSpots counts; 20 spots against 50 gives -30, so the
 * smaller contest comes first.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

public class ContestSpotsComparator implements Comparator<ContestBean> {

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        //按照名额大小, 从小到大
        return o1.getSpots() - o2.getSpots();
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
