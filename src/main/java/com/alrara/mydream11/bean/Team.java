/*
 * Holds one user team as read: id, name, joined flag and its players split into side a and side b.
 * Each side is a TeamMemberInner with a team key, a flag picture and the picked players.
 * TeamMember and TeamMemberInner have setters, so the split can be rebuilt on the device, and
 * VisitorTeam holds a TeamMember in the same form.
 */
package com.alrara.mydream11.bean;

import java.util.ArrayList;

/**
 * One team of the user in a match.
 */
public class Team {
    private int myteam_id;
    private String name;
    /**
     * Read-only here; no setter changes it after the team is built.
     */
    private boolean joined;
    private TeamMember team_member;

    public int getMyteam_id() {
        return myteam_id;
    }

    public String getName() {
        return name;
    }

    public boolean isJoined() {
        return joined;
    }

    public TeamMember getTeam_member() {
        return team_member;
    }

    /**
     * The players of a team split by side.
     */
    public static class TeamMember {
        private TeamMemberInner a;
        private TeamMemberInner b;

        public TeamMemberInner getA() {
            return a;
        }

        /**
         * Replaces the whole side; the previous side object is no longer held.
         */
        public void setA(TeamMemberInner a) {
            this.a = a;
        }

        public TeamMemberInner getB() {
            return b;
        }

        public void setB(TeamMemberInner b) {
            this.b = b;
        }
    }

    /**
     * One side: its team key, flag picture and the players picked from it.
     */
    public static class TeamMemberInner {
        private String key;
        private String url;
        /**
         * getPlayers returns this same list, so edits made through it change the team itself.
         */
        private ArrayList<TeamMemberBean> players;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public ArrayList<TeamMemberBean> getPlayers() {
            return players;
        }

        /**
         * Stores the given list itself, so later changes to that list show here too.
         */
        public void setPlayers(ArrayList<TeamMemberBean> players) {
            this.players = players;
        }
    }
}
