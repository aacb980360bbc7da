/*
 * Binds each view field of LeftMenuFragment to the view with the matching id under the given root,
 * and sets them all back to null on unbind. The lookups use ButterKnife's required variant, so a
 * missing view or one of the wrong type fails while binding, not on first use. Because unbind
 * nulls the fields, any fragment code that runs after the view is gone, such as delayed callbacks
 * or network replies, must check a field before using it.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class LeftMenuFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LeftMenuFragment target;

  @UiThread
  public LeftMenuFragment_ViewBinding(LeftMenuFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view cannot be bound.
    target.sv_left_menu = Utils.findRequiredViewAsType(source, R.id.sv_left_menu, "field 'sv_left_menu'", ScrollView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.ll_my_profile = Utils.findRequiredViewAsType(source, R.id.ll_my_profile, "field 'll_my_profile'", LinearLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.ll_my_balance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'll_my_balance'", LinearLayout.class);
    target.ll_my_rewards = Utils.findRequiredViewAsType(source, R.id.ll_my_rewards, "field 'll_my_rewards'", LinearLayout.class);
    target.ll_my_referrals = Utils.findRequiredViewAsType(source, R.id.ll_my_referrals, "field 'll_my_referrals'", LinearLayout.class);
    target.ll_my_info_setting = Utils.findRequiredViewAsType(source, R.id.ll_my_info_setting, "field 'll_my_info_setting'", LinearLayout.class);
    target.ll_point_system = Utils.findRequiredViewAsType(source, R.id.ll_point_system, "field 'll_point_system'", LinearLayout.class);
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    target.ll_switch_language=Utils.findRequiredViewAsType(source,R.id.ll_switch_language,"field 'll_switch_language'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftMenuFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.sv_left_menu = null;
    target.ll_header = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_level = null;
    target.ll_my_profile = null;
    target.tv_balance = null;
    target.ll_my_balance = null;
    target.ll_my_rewards = null;
    target.ll_my_referrals = null;
    target.ll_my_info_setting = null;
    target.ll_point_system = null;
    target.ll_logout = null;
    target.ll_switch_language=null;
  }
}
