/*
 * Sorts TeamMemberBean ascending by getCselect_rate with Double.compare; 0.2 comes before 0.6, and
 * equal rates compare as 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.Comparator;

public class TeamMemberCSelectRateComparator implements Comparator<TeamMemberBean> {
    @Override
    public int compare(TeamMemberBean o1, TeamMemberBean o2) {
        return Double.compare(o1.getCselect_rate(), o2.getCselect_rate());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
