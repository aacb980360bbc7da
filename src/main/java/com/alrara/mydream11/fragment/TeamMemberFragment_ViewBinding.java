/*
 * Binds the twelve view fields of TeamMemberFragment from an inflated layout and clears them
 * again. The constructor looks up each view by resource id in the given root view and assigns it
 * to the fragment field of the same name. It fails as soon as an id is absent or its view has the
 * wrong class. unbind() later nulls the same twelve fields and may run only once per binding.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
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

public class TeamMemberFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); once it is null, the binding is spent.
   */
  private TeamMemberFragment target;

  @UiThread
  public TeamMemberFragment_ViewBinding(TeamMemberFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception that Butter Knife throws when the id is
    // missing from source or the view is not of the given class.
    target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRvMembers'", RecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.llCredits = Utils.findRequiredViewAsType(source, R.id.ll_credits, "field 'llCredits'", LinearLayout.class);
    target.ll_select_by = Utils.findRequiredViewAsType(source, R.id.ll_select_by, "field 'll_select_by'", LinearLayout.class);
    target.ivCredits = Utils.findRequiredViewAsType(source, R.id.iv_credits, "field 'ivCredits'", ImageView.class);
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    target.iv_select_by = Utils.findRequiredViewAsType(source, R.id.iv_select_by, "field 'iv_select_by'", ImageView.class);
    target.rl_new_container = Utils.findRequiredViewAsType(source, R.id.rl_new_container, "field 'rl_new_container'", RelativeLayout.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.iv_new_tip = Utils.findRequiredViewAsType(source, R.id.iv_new_tip, "field 'iv_new_tip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberFragment target = this.target;
    // A second unbind() finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the fragment even though the
    // view fields are nulled afterwards.
    this.target = null;

    // Drops the fragment's references to these views so they are not held past unbinding.
    target.mRvMembers = null;
    target.tvMsg = null;
    target.llPoints = null;
    target.llFilter = null;
    target.llCredits = null;
    target.ll_select_by = null;
    target.ivCredits = null;
    target.ivPoints = null;
    target.iv_select_by = null;
    target.rl_new_container = null;
    target.iv_new = null;
    target.iv_new_tip = null;
  }
}
