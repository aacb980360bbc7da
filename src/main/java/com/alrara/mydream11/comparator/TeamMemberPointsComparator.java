/*
 * Sorts TeamMemberBean by points ascending with Double.compare; 45.0 precedes 72.5, and equal
 * points compare as 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.Comparator;

public class TeamMemberPointsComparator implements Comparator<TeamMemberBean> {

    @Override
    public int compare(TeamMemberBean o1, TeamMemberBean o2) {
        return Double.compare(o1.getPoints(), o2.getPoints());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
