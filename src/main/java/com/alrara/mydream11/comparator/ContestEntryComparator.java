/*
 * Sorts ContestBean by getEntry through Double.compare; an entry of 5.0 goes before 10.0, and
 * equal entries compare as 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.ContestBean;

import java.util.Comparator;

public class ContestEntryComparator implements Comparator<ContestBean>{

    @Override
    public int compare(ContestBean o1, ContestBean o2) {
        //按照报名费大小, 从小到大
        return Double.compare(o1.getEntry(), o2.getEntry());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
