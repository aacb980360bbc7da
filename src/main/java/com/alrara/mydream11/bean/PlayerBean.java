package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One player of a match with his points by event. Each event is [event type, act, points].
 */
public class PlayerBean {
    private String key;
    private String name;
    private String url;
    private double credits;
    private double points;
    private double selected_by;
    private List<List<Double>> events;
    // summed on the device over rows of the same player
    private double totalPoints;

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public double getCredits() {
        return credits;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getSelected_by() {
        return selected_by;
    }

    public void setSelected_by(double selected_by) {
        this.selected_by = selected_by;
    }

    public List<List<Double>> getEvents() {
        return events;
    }

    public void setEvents(List<List<Double>> events) {
        this.events = events;
    }

    public double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * One scoring event as shown: its name, what the player did and the points.
     */
    public static class Event {
        private String event;
        private String act;
        private Double points;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public Double getPoints() {
            return points;
        }

        public void setPoints(Double points) {
            this.points = points;
        }
    }
}
