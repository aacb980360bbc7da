/*
 * Binds ContestsActivity's views by id under a root view, which defaults to the window's decor
 * view, and reads seven title strings from that root's resources at bind time. unbind clears the
 * eight view fields and the target reference, and throws if it is called again.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;
import com.alrara.mydream11.widget.CashPopupView;

public class ContestsActivity_ViewBinding implements Unbinder {
    private ContestsActivity target;

    @UiThread
    public ContestsActivity_ViewBinding(ContestsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContestsActivity_ViewBinding(ContestsActivity target, View source) {
        this.target = target;

        // Each view must exist under its id with the stated type, as the lookup requires; the
        // quoted text names the field in the failure raised otherwise.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tvBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.tv_lead_time = Utils.findRequiredViewAsType(source, R.id.tv_lead_time, "field 'tv_lead_time'", TextView.class);
        target.tv_left_match_name = Utils.findRequiredViewAsType(source, R.id.tv_left_match_name, "field 'tv_left_match_name'", TextView.class);
        target.tv_right_match_name = Utils.findRequiredViewAsType(source, R.id.tv_right_match_name, "field 'tv_right_match_name'", TextView.class);
        target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
        target.cashPopupView = Utils.findRequiredViewAsType(source, R.id.cashPopupView, "field 'cashPopupView'", CashPopupView.class);

        // Strings are resolved through the source view's context, so they follow that context's
        // configuration at bind time. They are read once here and are not refreshed later.
        Resources res = source.getContext().getResources();
        target.titleContests = res.getString(R.string.title_contests);
        target.titleContest = res.getString(R.string.title_contest);
        target.titlePrivateContest = res.getString(R.string.title_private_contest);
        target.titleSelectTeams = res.getString(R.string.title_select_teams);
        target.titleLowBalance = res.getString(R.string.title_low_balance);
        target.titleSwitchTeams = res.getString(R.string.title_switch_teams);
        target.titleMakeYourOwnContest = res.getString(R.string.title_make_your_own_contest);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContestsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw.
        this.target = null;

        // Only the view references are cleared; the title strings keep the values read at bind
        // time.
        target.tvBack = null;
        target.tvTitle = null;
        target.fl_content = null;
        target.tv_lead_time = null;
        target.tv_left_match_name = null;
        target.tv_right_match_name = null;
        target.iv_wallet = null;
        target.cashPopupView = null;
    }
}
