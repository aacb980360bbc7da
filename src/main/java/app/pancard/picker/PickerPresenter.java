/*
 * Adds no members; narrows CallbackHandler to types that are also PickerView.
 */
package app.pancard.picker;

import app.pay.ui.CallbackHandler;

public interface PickerPresenter<K extends PickerView> extends CallbackHandler<K> {
}
