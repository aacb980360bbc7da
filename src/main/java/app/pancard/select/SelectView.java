/*
 * Callback-handler contract for picker views, tied to a SelectContract presenter type.
 */
package app.pancard.select;

import app.pay.ui.CallbackHandler;

public interface SelectView<K extends SelectContract> extends CallbackHandler<K> {
}
