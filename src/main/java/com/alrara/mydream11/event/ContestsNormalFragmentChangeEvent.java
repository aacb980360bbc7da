/*
 * Holds one public position value, fixed by the constructor but still writable.
 */
package com.alrara.mydream11.event;

public class ContestsNormalFragmentChangeEvent {
    public int position;

    public ContestsNormalFragmentChangeEvent(int position) {
        this.position = position;
    }
}
