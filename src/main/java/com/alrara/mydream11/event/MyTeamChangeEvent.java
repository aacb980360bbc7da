/*
 * Carries one int count, assigned by the constructor.
 */
package com.alrara.mydream11.event;

public class MyTeamChangeEvent {
    public int count;

    public MyTeamChangeEvent(int count) {
        this.count = count;
    }
}
