/*
 * Assigns each of PlayerPersonActivity's view fields the view found under a source view by id, and
 * nulls them all on unbind. With only the activity given, the source is its window decor view.
 * findRequiredViewAsType throws an exception naming the field if an id is absent or the view has
 * another type. unbind nulls the same fields and throws if it is called again.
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

public class PlayerPersonActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private PlayerPersonActivity target;

    @UiThread
    public PlayerPersonActivity_ViewBinding(PlayerPersonActivity target) {
        // The decor view covers the whole window, so the content layout must be in place before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerPersonActivity_ViewBinding(PlayerPersonActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
        target.ll_anounced = Utils.findRequiredViewAsType(source, R.id.ll_anounced, "field 'll_anounced'", LinearLayout.class);
        // Uses findRequiredView because this field's type is View itself and needs no cast check.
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
        PlayerPersonActivity target = this.target;
        // Guards against a repeat unbind by throwing rather than ignoring the call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding stops referencing the activity.
        this.target = null;

        // Mirrors the constructor's field list one for one; any field bound there must also be
        // nulled here.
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
