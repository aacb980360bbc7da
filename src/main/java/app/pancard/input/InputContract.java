/*
 * Callback-handler contract for views driven by a PanCardPresenter; it adds no members.
 */
package app.pancard.input;

import app.pay.ui.CallbackHandler;

public interface InputContract<K extends PanCardPresenter> extends CallbackHandler<K> {
}
