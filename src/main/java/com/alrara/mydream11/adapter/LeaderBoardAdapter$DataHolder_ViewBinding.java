/*
 * Binds the view fields of a LeaderBoardAdapter.DataHolder to the views inside one leaderboard
 * row, and clears them again. The constructor looks up each view by id, and casts it where the
 * field has a concrete widget type. unbind nulls every field and can run only once, because a
 * second call finds the target already cleared and throws IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class LeaderBoardAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It is null after unbind.
   */
  private LeaderBoardAdapter.DataHolder target;

  @UiThread
  public LeaderBoardAdapter$DataHolder_ViewBinding(LeaderBoardAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or has the wrong class. The quoted field
    // name appears in that failure message.
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivSwitchTeam = Utils.findRequiredViewAsType(source, R.id.iv_switch_team, "field 'ivSwitchTeam'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    // divider and ll_rank are declared as plain View, so they are looked up without any cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
    target.ll_rank = Utils.findRequiredView(source, R.id.ll_rank, "field 'll_rank'");
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_team_ranking = Utils.findRequiredViewAsType(source, R.id.tv_team_ranking, "field 'tv_team_ranking'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ll_win = Utils.findRequiredViewAsType(source, R.id.ll_win, "field 'll_win'", LinearLayout.class);
    target.tv_win = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tv_win'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardAdapter.DataHolder target = this.target;
    // The cleared target reference works as a once-only guard against a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the holder's references to the row's views.
    target.tvTeamName = null;
    target.ivHeader = null;
    target.ivSwitchTeam = null;
    target.llContainer = null;
    target.flBg = null;
    target.divider = null;
    target.bottom_margin = null;
    target.ll_rank = null;
    target.tv_point = null;
    target.tv_team_ranking = null;
    target.iv_status = null;
    target.ll_win = null;
    target.tv_win = null;
  }
}
