/*
 * Sorts TeamMemberBean by getSelected_by ascending with Double.compare, so a 10.0 ratio precedes
 * 55.0 and ties compare as 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.Comparator;

public class TeamMemberSelectByComparator implements Comparator<TeamMemberBean> {

    @Override
    public int compare(TeamMemberBean o1, TeamMemberBean o2) {
        return Double.compare(o1.getSelected_by(), o2.getSelected_by());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
