/*
 * Finds each bound view of InviteCodeSelectTeamsFragment in the inflated layout and stores it in
 * the fragment's fields. Unbind later nulls those fields so the fragment holds no views after its
 * layout goes away.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class InviteCodeSelectTeamsFragment_ViewBinding implements Unbinder {
    private InviteCodeSelectTeamsFragment target;

    @UiThread
    public InviteCodeSelectTeamsFragment_ViewBinding(InviteCodeSelectTeamsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the named
        // class, so a layout without one of these seven views cannot bind.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvTeamAllCount = Utils.findRequiredViewAsType(source, R.id.tv_team_all_count, "field 'tvTeamAllCount'", TextView.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectCount'", TextView.class);
        target.tv_join_des = Utils.findRequiredViewAsType(source, R.id.tv_join_des, "field 'tv_join_des'", TextView.class);
        target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteCodeSelectTeamsFragment target = this.target;
        // Calling unbind a second time throws because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of the fragment before its fields are cleared.
        this.target = null;

        // With these fields null, the null checks in refreshUi and reset skip view work until the
        // views are bound again.
        target.rv = null;
        target.tvTeamAllCount = null;
        target.tvSelectCount = null;
        target.tv_join_des = null;
        target.btnJoin = null;
        target.cbAll = null;
        target.ll_select_all = null;
    }
}
