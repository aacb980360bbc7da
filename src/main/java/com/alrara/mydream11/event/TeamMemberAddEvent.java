/*
 * Pairs a role code with an item position, both set by the constructor.
 */
package com.alrara.mydream11.event;

public class TeamMemberAddEvent {
    public int role;
    public int itemPosition;

    public TeamMemberAddEvent(int role, int itemPosition) {
        this.role = role;
        this.itemPosition = itemPosition;
    }
}
