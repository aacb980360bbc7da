/*
 * Connects MoreFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id inside source, checks its type and stores it directly in
 * the fragment's package-private field. unbind reverses this once, nulling each field so the
 * fragment holds no views afterwards.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so every id here must exist in the layout with the declared type. The quoted text names the
    // field in that error.
    target.sv_more = Utils.findRequiredViewAsType(source, R.id.sv_more, "field 'sv_more'", ScrollView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.ll_invite_friends = Utils.findRequiredViewAsType(source, R.id.ll_invite_friends, "field 'll_invite_friends'", LinearLayout.class);
    target.ll_contest_invite_code = Utils.findRequiredViewAsType(source, R.id.ll_contest_invite_code, "field 'll_contest_invite_code'", LinearLayout.class);
    target.ll_fantasy_points_system = Utils.findRequiredViewAsType(source, R.id.ll_fantasy_points_system, "field 'll_fantasy_points_system'", LinearLayout.class);
    target.ll_how_to_play = Utils.findRequiredViewAsType(source, R.id.ll_how_to_play, "field 'll_how_to_play'", LinearLayout.class);
    target.ll_helpdesk = Utils.findRequiredViewAsType(source, R.id.ll_helpdesk, "field 'll_helpdesk'", LinearLayout.class);
    target.ll_contact_us = Utils.findRequiredViewAsType(source, R.id.ll_contact_us, "field 'll_contact_us'", LinearLayout.class);
    target.ll_about_us = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'll_about_us'", LinearLayout.class);
    target.ll_legality = Utils.findRequiredViewAsType(source, R.id.ll_legality, "field 'll_legality'", LinearLayout.class);
    target.ll_terms_and_conditions = Utils.findRequiredViewAsType(source, R.id.ll_terms_and_conditions, "field 'll_terms_and_conditions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // A second unbind on the same binding fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped before its fields are cleared, so this binding
    // stops holding the fragment.
    this.target = null;

    target.sv_more = null;
    target.tv_version = null;
    target.ll_invite_friends = null;
    target.ll_contest_invite_code = null;
    target.ll_fantasy_points_system = null;
    target.ll_how_to_play = null;
    target.ll_helpdesk = null;
    target.ll_contact_us = null;
    target.ll_about_us = null;
    target.ll_legality = null;
    target.ll_terms_and_conditions = null;
  }
}
