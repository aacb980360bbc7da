/*
 * On each ID edit, asks the presenter to re-evaluate submit, and hides the ID error only while the
 * raw text is shorter than 10 characters, so an error on a full-length ID stays visible.
 */
package app.pancard.input;

import android.text.Editable;

import app.image.SimpleTextWatcher;

public class IdTextWatcher extends SimpleTextWatcher {

    public final PanCardInputFragment fragment;

    public IdTextWatcher(PanCardInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.presenter != null) {
            fragment.presenter.refreshSubmitState();
        }
        if (fragment.idInput.getText().toString().length() < 10) {
            fragment.clearIdError();
        }
    }
}
