package com.alrara.mydream11.bean;

import java.util.List;

/**
 * All teams of the user in a match.
 */
public class TeamList extends JsonResult<TeamList> {
    private List<Team> teams;

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }
}
