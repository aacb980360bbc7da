/*
 * Carries a team id, a contest id and a joinContest flag, all set by the constructor.
 */
package com.alrara.mydream11.event;

public class CreateTeamEvent {
    public int teamId;
    public int contestId;

    public CreateTeamEvent(int teamId, int contestId, boolean joinContest) {
        this.teamId = teamId;
        this.contestId = contestId;
        this.joinContest = joinContest;
    }

    public boolean joinContest;
}
