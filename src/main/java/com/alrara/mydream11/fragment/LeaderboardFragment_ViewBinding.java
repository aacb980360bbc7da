/*
 * Fills the fragment's five view fields from the inflated layout by id, each lookup required and
 * cast to its field's type, and sets them back to null on unbind. The constructor must run before
 * the fragment reads those fields.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class LeaderboardFragment_ViewBinding implements Unbinder {
    private LeaderboardFragment target;

    @UiThread
    public LeaderboardFragment_ViewBinding(LeaderboardFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.tv_all_team = Utils.findRequiredViewAsType(source, R.id.tv_all_team, "field 'tv_all_team'", TextView.class);
        target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LeaderboardFragment target = this.target;
        // Unbinding twice throws; the target reference is dropped first, then every bound field is
        // nulled so the fragment no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tvPoint = null;
        target.tvRank = null;
        target.tv_all_team = null;
        target.ll_download = null;
    }
}
