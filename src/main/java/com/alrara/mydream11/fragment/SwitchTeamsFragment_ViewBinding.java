/*
 * Copies the list and the two action buttons from the switch-teams layout into
 * SwitchTeamsFragment's fields, and nulls them on unbind. The constructor must run on the UI
 * thread.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class SwitchTeamsFragment_ViewBinding implements Unbinder {
  private SwitchTeamsFragment target;

  @UiThread
  public SwitchTeamsFragment_ViewBinding(SwitchTeamsFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here at once with an error naming the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnCreateNewTeam = Utils.findRequiredViewAsType(source, R.id.btn_create_new_team, "field 'btnCreateNewTeam'", Button.class);
    target.btnSwitchTeams = Utils.findRequiredViewAsType(source, R.id.btn_switch_teams, "field 'btnSwitchTeams'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchTeamsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnCreateNewTeam = null;
    target.btnSwitchTeams = null;
  }
}
