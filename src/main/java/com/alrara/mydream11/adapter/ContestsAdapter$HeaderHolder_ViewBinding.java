/*
 * Binds and releases the six header views of a ContestsAdapter.HeaderHolder for ButterKnife: four
 * cards, the filter row, and the card container that setHeaderHolder shows only for a logged-in
 * user. The constructor is reached through ButterKnife.bind in the holder's constructor; it looks
 * up each view by id and throws if a view is missing or has the wrong class. unbind nulls these
 * fields and can run only once.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class ContestsAdapter$HeaderHolder_ViewBinding implements Unbinder {
    private ContestsAdapter.HeaderHolder target;

    @UiThread
    public ContestsAdapter$HeaderHolder_ViewBinding(ContestsAdapter.HeaderHolder target,
                                                    View source) {
        this.target = target;

        target.cv_enter_contest_code = Utils.findRequiredViewAsType(source, R.id.cv_enter_contest_code, "field 'cv_enter_contest_code'", CardView.class);
        target.cv_create_contest = Utils.findRequiredViewAsType(source, R.id.cv_create_contest, "field 'cv_create_contest'", CardView.class);
        target.cv_entry_fee = Utils.findRequiredViewAsType(source, R.id.cv_entry_fee, "field 'cv_entry_fee'", CardView.class);
        target.cv_contest_size = Utils.findRequiredViewAsType(source, R.id.cv_contest_size, "field 'cv_contest_size'", CardView.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.ll_card_container = Utils.findRequiredViewAsType(source, R.id.ll_card_container, "field 'll_card_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContestsAdapter.HeaderHolder target = this.target;
        // A null target means unbind already ran on this binding, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_enter_contest_code = null;
        target.cv_create_contest = null;
        target.cv_entry_fee = null;
        target.cv_contest_size = null;
        target.ll_filter = null;
        target.ll_card_container = null;
    }
}
