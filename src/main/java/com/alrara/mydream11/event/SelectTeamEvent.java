/*
 * Pairs a contest id with the given teamIds array itself, not a copy.
 */
package com.alrara.mydream11.event;

public class SelectTeamEvent {
    public int[] teamIds;
    public int contestId;

    public SelectTeamEvent(int[] teamIds, int contestId) {
        this.teamIds = teamIds;
        this.contestId = contestId;
    }
}
