/*
 * Forwards focus gains and losses of the field it is attached to onto the fragment's presenter,
 * and does nothing while no presenter is attached.
 */
package app.pancard.input;

import android.view.View;

public class FocusListener implements View.OnFocusChangeListener {

    public final PanCardInputFragment fragment;

    public FocusListener(PanCardInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        PanCardPresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.onFocusChanged(hasFocus);
        }
    }
}
