/*
 * Sorts TeamMemberBean by role code through subtraction; ROLE_WK (0) against ROLE_BOWL (3) gives
 * -3, so ROLE_WK members lead.
 */
package com.alrara.mydream11.comparator;

import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.Comparator;

public class TeamMemberPositionComparator implements Comparator<TeamMemberBean> {

    /**
     * 按照位置先后排列
     */

    @Override
    public int compare(TeamMemberBean o1, TeamMemberBean o2) {
        return o1.getRole() - o2.getRole();
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
