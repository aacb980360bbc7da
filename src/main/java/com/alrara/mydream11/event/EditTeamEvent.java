/*
 * Holds the id of one team, set by the constructor.
 */
package com.alrara.mydream11.event;

public class EditTeamEvent {
    public int teamId;

    public EditTeamEvent(int teamId) {
        this.teamId = teamId;
    }
}
