/*
 * Pairs a match key string with one Team.TeamMember under teams, a single object rather than a
 * list; both are null until set.
 */
package com.alrara.mydream11.bean;

public class MyTeamInfo extends JsonResult<MyTeamInfo> {
    private String match_key;
    private Team.TeamMember teams;

    public String getMatch_key() {
        return match_key;
    }

    public void setMatch_key(String match_key) {
        this.match_key = match_key;
    }

    public Team.TeamMember getTeams() {
        return teams;
    }

    public void setTeams(Team.TeamMember teams) {
        this.teams = teams;
    }
}
