/*
 * Clears the first-name error as soon as that field changes and, once a presenter is attached,
 * asks it to re-evaluate whether submit is allowed.
 */
package app.pancard.input;

import android.text.Editable;

import app.image.SimpleTextWatcher;

public class FirstNameTextWatcher extends SimpleTextWatcher {

    public final PanCardInputFragment fragment;

    public FirstNameTextWatcher(PanCardInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.clearFirstNameError();
        if (fragment.presenter != null) {
            fragment.presenter.refreshSubmitState();
        }
    }
}
