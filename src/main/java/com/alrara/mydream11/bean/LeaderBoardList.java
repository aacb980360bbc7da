package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One page of a contest leaderboard; total counts all teams.
 */
public class LeaderBoardList extends JsonResult<LeaderBoardList> {
    private List<LeaderBoard> teams;
    private int total;

    public List<LeaderBoard> getTeams() {
        return teams;
    }

    public int getTotal() {
        return total;
    }
}
