/*
 * Connects the fifteen child views of one TeamMemberAdapter.DataHolder card. The constructor finds
 * each view by id and stores it in the holder's matching public field, and unbind later sets all
 * of them back to null. ButterKnife.bind in DataHolder's constructor creates this object, so
 * item_team_members must contain every id looked up here, or binding fails while the row is being
 * created.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class TeamMemberAdapter$DataHolder_ViewBinding implements Unbinder {
  private TeamMemberAdapter.DataHolder target;

  @UiThread
  public TeamMemberAdapter$DataHolder_ViewBinding(TeamMemberAdapter.DataHolder target,
      View source) {
    // Holds the bound holder until unbind; null afterwards signals that the bindings were already
    // released.
    this.target = target;

    // The mask, the bottom margin and the announced dot are held as plain View, so they are found
    // without a type check.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    // From here on, each lookup also checks the view's class and throws if the id is missing or
    // the type differs, naming the quoted field.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    // The card view is the tap target that TeamMemberAdapter uses for selecting a player.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_team_info = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tv_team_info'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_credits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tv_credits'", TextView.class);
    target.iv_add_member = Utils.findRequiredViewAsType(source, R.id.iv_add_member, "field 'iv_add_member'", ImageView.class);
    target.ll_anounced = Utils.findRequiredViewAsType(source, R.id.ll_anounced, "field 'll_anounced'", LinearLayout.class);
    target.view_anounced_point = Utils.findRequiredView(source, R.id.view_anounced_point, "field 'view_anounced_point'");
    target.tv_anounced = Utils.findRequiredViewAsType(source, R.id.tv_anounced, "field 'tv_anounced'", TextView.class);
    target.tv_team_role = Utils.findRequiredViewAsType(source, R.id.tv_team_role, "field 'tv_team_role'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberAdapter.DataHolder target = this.target;
    // A repeated unbind throws, so a holder cannot be released twice unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mask = null;
    target.bottom_margin = null;
    target.ll_container = null;
    target.rl_container = null;
    target.cv = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_team_info = null;
    target.tv_point = null;
    target.tv_credits = null;
    target.iv_add_member = null;
    target.ll_anounced = null;
    target.view_anounced_point = null;
    target.tv_anounced = null;
    target.tv_team_role = null;
  }
}
