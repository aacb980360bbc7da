/*
 * Adds no members; PickerController implements it to serve as the Event passed to setPresenter.
 */
package app.pancard.picker;

import app.pay.ui.Event;

public interface PickerView extends Event {
}
