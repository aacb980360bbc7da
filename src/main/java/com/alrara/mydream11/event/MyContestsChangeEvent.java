/*
 * Holds a single count value passed to the constructor.
 */
package com.alrara.mydream11.event;

public class MyContestsChangeEvent {
    public int count;

    public MyContestsChangeEvent(int count) {
        this.count = count;
    }
}
