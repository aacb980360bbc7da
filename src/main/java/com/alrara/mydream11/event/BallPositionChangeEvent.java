/*
 * Holds a single public position value set once by the constructor.
 */
package com.alrara.mydream11.event;

public class BallPositionChangeEvent {
    public int position;

    public BallPositionChangeEvent(int position) {
        this.position = position;
    }
}
