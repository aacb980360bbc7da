/*
 * Connects the fields of a TeamsAdapter row holder to the views of its inflated item layout, and
 * later releases them. The constructor runs once per holder. It looks up each view by id inside
 * the given root view and assigns it, so the adapter's bind code can use the fields directly.
 * unbind then detaches everything. unbind works only once per binding object, because it clears
 * its own target reference before clearing the fields.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class TeamsAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. The constructor sets it and unbind sets it back to null, which
   * also marks this binding as released.
   */
  private TeamsAdapter.DataHolder target;

  @UiThread
  public TeamsAdapter$DataHolder_ViewBinding(TeamsAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the layout lacks the id, or the view is not of the given class,
    // ButterKnife throws with the quoted field description, so a layout change fails here when the
    // holder is created rather than later during bind.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    // The spacer views and the red dots are stored as plain View, so no cast type is checked for
    // them.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.top_margin = Utils.findRequiredView(source, R.id.top_margin, "field 'top_margin'");
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    target.tv_left_team_name = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'tv_left_team_name'", TextView.class);
    target.tv_left_members_count = Utils.findRequiredViewAsType(source, R.id.tv_left_members_count, "field 'tv_left_members_count'", TextView.class);
    target.tv_right_team_name = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'tv_right_team_name'", TextView.class);
    target.tv_right_members_count = Utils.findRequiredViewAsType(source, R.id.tv_right_members_count, "field 'tv_right_members_count'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.iv_header_c = Utils.findRequiredViewAsType(source, R.id.iv_header_c, "field 'iv_header_c'", ImageView.class);
    target.red_dot_c = Utils.findRequiredView(source, R.id.red_dot_c, "field 'red_dot_c'");
    target.tv_vc = Utils.findRequiredViewAsType(source, R.id.tv_vc, "field 'tv_vc'", TextView.class);
    target.iv_header_vc = Utils.findRequiredViewAsType(source, R.id.iv_header_vc, "field 'iv_header_vc'", ImageView.class);
    target.red_dot_vc = Utils.findRequiredView(source, R.id.red_dot_vc, "field 'red_dot_vc'");
    target.tv_wk_count = Utils.findRequiredViewAsType(source, R.id.tv_wk_count, "field 'tv_wk_count'", TextView.class);
    target.tv_bat_count = Utils.findRequiredViewAsType(source, R.id.tv_bat_count, "field 'tv_bat_count'", TextView.class);
    target.tv_ar_count = Utils.findRequiredViewAsType(source, R.id.tv_ar_count, "field 'tv_ar_count'", TextView.class);
    target.tv_bowl_count = Utils.findRequiredViewAsType(source, R.id.tv_bowl_count, "field 'tv_bowl_count'", TextView.class);
    target.iv_op = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'iv_op'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsAdapter.DataHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views once released. Any use
    // of the holder after this meets null fields.
    target.cv = null;
    target.bottom_margin = null;
    target.top_margin = null;
    target.ivEdit = null;
    target.ivCopy = null;
    target.ivShare = null;
    target.tv_team_name = null;
    target.tv_left_team_name = null;
    target.tv_left_members_count = null;
    target.tv_right_team_name = null;
    target.tv_right_members_count = null;
    target.tv_c = null;
    target.iv_header_c = null;
    target.red_dot_c = null;
    target.tv_vc = null;
    target.iv_header_vc = null;
    target.red_dot_vc = null;
    target.tv_wk_count = null;
    target.tv_bat_count = null;
    target.tv_ar_count = null;
    target.tv_bowl_count = null;
    target.iv_op = null;
  }
}
