/*
 * Looks up the twelve views of a captain-choice row, assigns them to the holder's fields, and sets
 * them all back to null on unbind. The two spacers and the divider are fetched as plain View
 * without a type check. Every other view must match its declared type or the lookup throws, so
 * layout ids and field types must agree.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.R;

public class ChoiceCaptainAdapter$DataHolder_ViewBinding implements Unbinder {
  private ChoiceCaptainAdapter.DataHolder target;

  @UiThread
  public ChoiceCaptainAdapter$DataHolder_ViewBinding(ChoiceCaptainAdapter.DataHolder target, View source) {
    this.target = target;

    // The adapter only toggles the visibility of these spacers, so any View type satisfies it.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.bottom_margin2 = Utils.findRequiredView(source, R.id.bottom_margin2, "field 'bottom_margin2'");
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RadiusImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_team_info = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tv_team_info'", TextView.class);
    // The field tvC is bound to the id tv_c; the quoted string only names the field in the error
    // raised when the lookup fails.
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvVC = Utils.findRequiredViewAsType(source, R.id.tv_vc, "field 'tvVC'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tv_c_sb = Utils.findRequiredViewAsType(source, R.id.tv_c_sb, "field 'tv_c_sb'", TextView.class);
    target.tv_vc_sb = Utils.findRequiredViewAsType(source, R.id.tv_vc_sb, "field 'tv_vc_sb'", TextView.class);
    target.tv_team_role = Utils.findRequiredViewAsType(source, R.id.tv_team_role, "field 'tv_team_role'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceCaptainAdapter.DataHolder target = this.target;
    // A second unbind is rejected since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_margin = null;
    target.bottom_margin2 = null;
    target.ll_container = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_team_info = null;
    target.tvC = null;
    target.tvVC = null;
    target.divider = null;
    target.tv_c_sb = null;
    target.tv_vc_sb = null;
    target.tv_team_role = null;
  }
}
