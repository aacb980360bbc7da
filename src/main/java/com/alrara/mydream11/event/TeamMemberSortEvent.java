/*
 * Holds filter and sortBy codes; assignment order in the constructor is irrelevant.
 */
package com.alrara.mydream11.event;

public class TeamMemberSortEvent {
    public int filter;
    public int sortBy;

    public TeamMemberSortEvent(int filter, int sortBy) {
        this.sortBy = sortBy;
        this.filter = filter;
    }
}
