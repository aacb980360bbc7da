/*
 * Connects PlayerPersonActivityNew's view fields to the views found by id, and clears them again.
 * The constructor looks up each id under source, by default the activity window's decor view, and
 * assigns it to the matching field. findRequiredViewAsType throws an exception naming the field
 * when a view is missing or has the wrong type. unbind nulls the same fields and can succeed only
 * once.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PlayerPersonActivityNew_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private PlayerPersonActivityNew target;

    @UiThread
    public PlayerPersonActivityNew_ViewBinding(PlayerPersonActivityNew target) {
        // Searches the whole window decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerPersonActivityNew_ViewBinding(PlayerPersonActivityNew target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
        target.ll_anounced = Utils.findRequiredViewAsType(source, R.id.ll_anounced, "field 'll_anounced'", LinearLayout.class);
        // The field is a plain View, so no type check is needed and findRequiredView suffices.
        target.view_anounced_point = Utils.findRequiredView(source, R.id.view_anounced_point, "field 'view_anounced_point'");
        target.tv_anounced = Utils.findRequiredViewAsType(source, R.id.tv_anounced, "field 'tv_anounced'", TextView.class);
        target.tv_anounced_des2 = Utils.findRequiredViewAsType(source, R.id.tv_anounced_des2, "field 'tv_anounced_des2'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.tv_credits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tv_credits'", TextView.class);
        target.tv_total_points = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tv_total_points'", TextView.class);
        target.tv_bats = Utils.findRequiredViewAsType(source, R.id.tv_bats, "field 'tv_bats'", TextView.class);
        target.tv_bowls = Utils.findRequiredViewAsType(source, R.id.tv_bowls, "field 'tv_bowls'", TextView.class);
        target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_add_or_remove = Utils.findRequiredViewAsType(source, R.id.tv_add_or_remove, "field 'tv_add_or_remove'", TextView.class);
        target.rl_btn_container = Utils.findRequiredViewAsType(source, R.id.rl_btn_container, "field 'rl_btn_container'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerPersonActivityNew target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are nulled so the binding no longer references the activity.
        this.target = null;

        // Each field set in the constructor is nulled here; a newly bound field has to be added in
        // both places.
        target.ivBack = null;
        target.tv_title = null;
        target.rv = null;
        target.fl_loading = null;
        target.ll_anounced = null;
        target.view_anounced_point = null;
        target.tv_anounced = null;
        target.tv_anounced_des2 = null;
        target.iv_header = null;
        target.tv_credits = null;
        target.tv_total_points = null;
        target.tv_bats = null;
        target.tv_bowls = null;
        target.tv_nationality = null;
        target.tv_birthday = null;
        target.tv_add_or_remove = null;
        target.rl_btn_container = null;
    }
}
