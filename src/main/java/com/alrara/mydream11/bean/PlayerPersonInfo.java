/*
 * Describes one player: name, batting and bowling styles, nationality, a birth string, total
 * points, credits and a list of per-match stats. The nested PlayerPersonStats holds one match
 * name, start time, points and selection value. Each field is stored and returned as set, with no
 * derived values.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerPersonInfo extends JsonResult<PlayerPersonInfo> {


    private String player_name;
    private String bats;
    private String bowls;
    private String nationality;
    /**
     * bir is kept as a String, so no date parsing or validation happens here.
     */
    private String bir;
    /**
     * total_points is a double and is not summed from the player_stats points, which are ints; the
     * two can disagree.
     */
    private double total_points;
    private double credits;
    private List<PlayerPersonStats> player_stats;

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public String getBats() {
        return bats;
    }

    public void setBats(String bats) {
        this.bats = bats;
    }

    public String getBowls() {
        return bowls;
    }

    public void setBowls(String bowls) {
        this.bowls = bowls;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBir() {
        return bir;
    }

    public void setBir(String bir) {
        this.bir = bir;
    }

    public double getTotal_points() {
        return total_points;
    }

    public void setTotal_points(double total_points) {
        this.total_points = total_points;
    }

    public double getCredits() {
        return credits;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    public List<PlayerPersonStats> getPlayer_stats() {
        return player_stats;
    }

    public void setPlayer_stats(List<PlayerPersonStats> player_stats) {
        this.player_stats = player_stats;
    }

    /**
     * Static nested, so stats entries can be created without an enclosing PlayerPersonInfo, unlike
     * the inner class of the same name in PlayerPersonInfoNew.
     */
    public static class PlayerPersonStats {
        private String match;
        private long start_time;
        /**
         * points is an int here while total_points is a double, so this field cannot hold
         * fractional per-match points.
         */
        private int points;
        private double selected_by;

        public String getMatch() {
            return match;
        }

        public void setMatch(String match) {
            this.match = match;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public double getSelected_by() {
            return selected_by;
        }

        public void setSelected_by(double selected_by) {
            this.selected_by = selected_by;
        }
    }
}
