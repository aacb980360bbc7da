/*
 * Connects the fragment's annotated view fields to the views of an inflated layout and later
 * clears them, following the ButterKnife Unbinder contract. The constructor must run before the
 * fragment touches its views. unbind releases them and may be called only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class SelectTeamsFragment_ViewBinding implements Unbinder {
  private SelectTeamsFragment target;

  @UiThread
  public SelectTeamsFragment_ViewBinding(SelectTeamsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTeamAllCount = Utils.findRequiredViewAsType(source, R.id.tv_team_all_count, "field 'tvTeamAllCount'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectCount'", TextView.class);
    target.tv_join_des = Utils.findRequiredViewAsType(source, R.id.tv_join_des, "field 'tv_join_des'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeamsFragment target = this.target;
    // Clearing target before the fields makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, fragment code that runs later must check its views, as refreshUi does
    // with ll_select_all.
    target.rv = null;
    target.tvTeamAllCount = null;
    target.tvSelectCount = null;
    target.tv_join_des = null;
    target.btnJoin = null;
    target.cbAll = null;
    target.ll_select_all = null;

  }
}
