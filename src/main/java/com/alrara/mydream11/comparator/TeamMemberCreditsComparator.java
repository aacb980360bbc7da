/*
 * Sorts TeamMemberBean by credits ascending with Double.compare, so an 8.5-credit member precedes
 * a 9.0 one and ties give 0.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.Comparator;

public class TeamMemberCreditsComparator implements Comparator<TeamMemberBean> {
    @Override
    public int compare(TeamMemberBean o1, TeamMemberBean o2) {
        return Double.compare(o1.getCredits(), o2.getCredits());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
