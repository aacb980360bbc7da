/*
 * Connects the views of one SwitchTeamsAdapter.DataHolder row. The constructor finds eight child
 * views by id and stores them in the holder's fields, and unbind sets those fields back to null.
 * It is created through ButterKnife.bind in DataHolder's constructor, so each id must be present
 * in item_switch_teams.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class SwitchTeamsAdapter$DataHolder_ViewBinding implements Unbinder {
  private SwitchTeamsAdapter.DataHolder target;

  @UiThread
  public SwitchTeamsAdapter$DataHolder_ViewBinding(SwitchTeamsAdapter.DataHolder target,
      View source) {
    // Remembers the holder for unbind; null marks bindings already cleared.
    this.target = target;

    // A missing id or a wrong view class throws at once, with the quoted field name in the
    // message.
    target.ll_preview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'll_preview'", LinearLayout.class);
    // No cast is made here because the holder declares this field as a plain View.
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
    target.tv_vice_captain = Utils.findRequiredViewAsType(source, R.id.tv_vice_captain, "field 'tv_vice_captain'", TextView.class);
    target.tv_captain = Utils.findRequiredViewAsType(source, R.id.tv_captain, "field 'tv_captain'", TextView.class);
    target.tv_already_add = Utils.findRequiredViewAsType(source, R.id.tv_already_add, "field 'tv_already_add'", TextView.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchTeamsAdapter.DataHolder target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_preview = null;
    target.bottom_margin = null;
    target.tv_vice_captain = null;
    target.tv_captain = null;
    target.tv_already_add = null;
    target.tv_team_name = null;
    target.iv_select = null;
    target.ll_root = null;
  }
}
