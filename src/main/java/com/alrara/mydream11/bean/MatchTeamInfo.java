/*
 * Wraps a single Team object under the field teams, null until set.
 */
package com.alrara.mydream11.bean;

public class MatchTeamInfo extends JsonResult<MatchTeamInfo> {
    private Team teams;

    public Team getTeams() {
        return teams;
    }

    public void setTeams(Team teams) {
        this.teams = teams;
    }
}
