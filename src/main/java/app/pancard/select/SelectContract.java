/*
 * Marker Event type for presenters of the state and birth-date picker; it adds no members.
 */
package app.pancard.select;

import app.pay.ui.Event;

public interface SelectContract extends Event {
}
