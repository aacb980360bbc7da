/*
 * Describes one player with an id, name, team, image, batting and bowling styles, a birth date
 * string, total points, credits and a history list of per-match stats. The per-match class is a
 * non-static inner class, so each entry belongs to an enclosing PlayerPersonInfoNew instance. No
 * field is derived from another.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class PlayerPersonInfoNew extends JsonResult<PlayerPersonInfoNew> {


    /**
     * playerId is a String here, and dateOfBirth is also a String with no parsing.
     */
    private String playerId;
    private String name;
    private String majorTeam;
    private String image;
    private String battingStyle;
    private String bowlingStyle;
    private String dateOfBirth;
    private double total_points;
    private double credits;
    /**
     * historyList is null until set; total_points is not summed from its TotalPoint values.
     */
    private List<PlayerPersonStats> historyList;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMajorTeam() {
        return majorTeam;
    }

    public void setMajorTeam(String majorTeam) {
        this.majorTeam = majorTeam;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBattingStyle() {
        return battingStyle;
    }

    public void setBattingStyle(String battingStyle) {
        this.battingStyle = battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

    public List<PlayerPersonStats> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<PlayerPersonStats> historyList) {
        this.historyList = historyList;
    }


    /**
     * Being non-static, it can only be constructed through an outer instance, as outer.new
     * PlayerPersonStats(), and each entry keeps a reference to that outer object.
     */
    public class PlayerPersonStats {
        private String matchname;
        private long start_time;
        /**
         * TotalPoint, SelPercentage and MatchTime start with capitals; the setters assign them
         * without this because the lowercase parameter names differ by case and Java treats them
         * as distinct.
         */
        private double TotalPoint;
        private double SelPercentage;
        /**
         * MatchTime is a String kept apart from the long start_time; neither is computed from the
         * other.
         */
        private String MatchTime;

        public String getMatchname() {
            return matchname;
        }

        public void setMatchname(String matchname) {
            this.matchname = matchname;
        }

        public double getTotalPoint() {
            return TotalPoint;
        }

        public void setTotalPoint(double totalPoint) {
            TotalPoint = totalPoint;
        }

        public double getSelPercentage() {
            return SelPercentage;
        }

        public void setSelPercentage(double selPercentage) {
            SelPercentage = selPercentage;
        }

        public String getMatchTime() {
            return MatchTime;
        }

        public void setMatchTime(String matchTime) {
            MatchTime = matchTime;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
