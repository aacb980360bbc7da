/*
 * Clears the last-name error as soon as that field changes and, once a presenter is attached, asks
 * it to re-evaluate whether submit is allowed.
 */
package app.pancard.input;

import android.text.Editable;

import app.image.SimpleTextWatcher;

public class LastNameTextWatcher extends SimpleTextWatcher {

    public final PanCardInputFragment fragment;

    public LastNameTextWatcher(PanCardInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.clearLastNameError();
        if (fragment.presenter != null) {
            fragment.presenter.refreshSubmitState();
        }
    }
}
