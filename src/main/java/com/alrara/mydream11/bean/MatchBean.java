/*
 * Holds one match: its id, format, start time, status and an open flag, with the two sides nested
 * in Teams. Each side is a TeamInfo with a short name and a flag picture. Only the open flag can
 * be changed after the match is built.
 */
package com.alrara.mydream11.bean;

/**
 * One match in a match list; start_time is in seconds.
 */
public class MatchBean {
    private int match_id;
    private String format;
    /**
     * Seconds, so multiply by 1000 before handing it to date APIs that take milliseconds.
     */
    private long start_time;
    private String status;
    private Teams teams;
    /**
     * The one field with a setter; it starts false unless the data or setOpen sets it.
     */
    private boolean open;

    public int getMatch_id() {
        return match_id;
    }

    public String getFormat() {
        return format;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public Teams getTeams() {
        return teams;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * The two sides of the match.
     */
    public static class Teams {
        /**
         * Side a; b holds the other side, and both use the same TeamInfo shape.
         */
        private TeamInfo a;
        private TeamInfo b;

        public TeamInfo getA() {
            return a;
        }

        public TeamInfo getB() {
            return b;
        }
    }

    /**
     * One side: short name and flag picture.
     */
    public static class TeamInfo {
        private String short_name;
        private String url;

        public String getShort_name() {
            return short_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
