/*
 * Holds a single int named match, set by the constructor.
 */
package com.alrara.mydream11.event;

public class InviteContestSuccess {
    public int match;

    public InviteContestSuccess(int match) {
        this.match = match;
    }
}
