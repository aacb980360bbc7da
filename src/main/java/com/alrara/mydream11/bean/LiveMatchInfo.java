package com.alrara.mydream11.bean;

/**
 * Score and state of a match that has started.
 */
public class LiveMatchInfo extends JsonResult<LiveMatchInfo> {
    private String status;
    private Teams teams;

    public String getStatus() {
        return status;
    }

    public Teams getTeams() {
        return teams;
    }

    /**
     * The two sides of the match.
     */
    public static class Teams {
        private Team a;
        private Team b;

        public Team getA() {
            return a;
        }

        public Team getB() {
            return b;
        }
    }

    /**
     * One side: its key and its score text, e.g. "145/6 (20.0)".
     */
    public static class Team {
        private String key;
        private String score;

        public String getKey() {
            return key;
        }

        public String getScore() {
            return score;
        }
    }
}
