/*
 * Sorts TeamMemberBean by name with case-sensitive String.compareTo, so "Zed" sorts before "adam"
 * because uppercase code points are lower.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.Comparator;

public class TeamMemberPlayerComparator implements Comparator<TeamMemberBean> {

    @Override
    public int compare(TeamMemberBean o1, TeamMemberBean o2) {
        return o1.getName().compareTo(o2.getName());
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
