/*
 * Carries a list of TeamMemberBean players and a separate list of strings named myplayers; nothing
 * here checks that myplayers entries match the players list.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerStats extends JsonResult<PlayerStats> {
    private List<TeamMemberBean> players;
    private List<String> myplayers;

    public List<TeamMemberBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<TeamMemberBean> players) {
        this.players = players;
    }

    public List<String> getMyplayers() {
        return myplayers;
    }

    public void setMyplayers(List<String> myplayers) {
        this.myplayers = myplayers;
    }
}
