/*
 * Holds a TeamMemberBean reference exactly as passed, together with an int senderPosition.
 */
package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.TeamMemberBean;

public class TeamMemberChangeEvent {
    public TeamMemberBean bean;
    public int senderPosition;

    public TeamMemberChangeEvent(TeamMemberBean bean, int senderPosition) {
        this.bean = bean;
        this.senderPosition = senderPosition;
    }
}
