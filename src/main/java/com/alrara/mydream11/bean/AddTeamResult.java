/*
 * Carries an integer team_id on top of JsonResult, defaulting to 0 until setTeam_id is called.
 */
package com.alrara.mydream11.bean;

public class AddTeamResult extends JsonResult<AddTeamResult> {
    private int team_id;

    public int getTeam_id() {
        return team_id;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }
}
