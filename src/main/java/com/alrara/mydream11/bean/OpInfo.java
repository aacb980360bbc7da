/*
 * Carries one Team.TeamMember with an integer teamId and a double total_credits; nothing here
 * checks total_credits against the member data, and teamId keeps camel case unlike total_credits.
 */
package com.alrara.mydream11.bean;

public class OpInfo extends JsonResult<OpInfo> {
    private int teamId;

    private Team.TeamMember teams;
    private double total_credits;

    public double getTotal_credits() {
        return total_credits;
    }

    public void setTotal_credits(double total_credits) {
        this.total_credits = total_credits;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public Team.TeamMember getTeams() {
        return teams;
    }

    public void setTeams(Team.TeamMember teams) {
        this.teams = teams;
    }
}
