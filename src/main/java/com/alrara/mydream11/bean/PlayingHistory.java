/*
 * Carries four integer tallies (bets, matches, seasons and wins) on a result type parameterised by
 * itself, through plain getters and setters. Nothing ties the counts to one another, so each
 * setter accepts any int, zero and negatives included.
 */
package com.alrara.mydream11.bean;

public class PlayingHistory extends JsonResult<PlayingHistory>{
    private int bets_counts;
    private int match_counts;
    private int season_counts;
    private int win_counts;

    public int getBets_counts() {
        return bets_counts;
    }

    public void setBets_counts(int bets_counts) {
        this.bets_counts = bets_counts;
    }

    public int getMatch_counts() {
        return match_counts;
    }

    public void setMatch_counts(int match_counts) {
        this.match_counts = match_counts;
    }

    public int getSeason_counts() {
        return season_counts;
    }

    public void setSeason_counts(int season_counts) {
        this.season_counts = season_counts;
    }

    public int getWin_counts() {
        return win_counts;
    }

    public void setWin_counts(int win_counts) {
        this.win_counts = win_counts;
    }
}
