/*
 * Looks up 33 views from a root view, checks each view's type, and stores them in the fields of a
 * MyPersonalInfoActivity: the back, share, edit and header images, the name, the history counters,
 * the level and progress widgets, and the task and join rows. Binding happens once, in the
 * constructor. unbind() later sets the same fields back to null. The two steps follow a fixed
 * order: construct, use the activity's fields, then unbind exactly once.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alrara.mydream11.R;

public class MyPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind() runs, and a null value is how a
   * second unbind call is detected.
   */
  private MyPersonalInfoActivity target;

  /**
   * Convenience constructor. It passes the window's decor view as the search root, so every id is
   * looked up across the activity's whole view hierarchy. That requires the content view to be set
   * before this is called.
   */
  @UiThread
  public MyPersonalInfoActivity_ViewBinding(MyPersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all the lookups eagerly. If any single id fails, the constructor throws and the
   * activity is left partly bound.
   */
  @UiThread
  public MyPersonalInfoActivity_ViewBinding(MyPersonalInfoActivity target, View source) {
    // Recorded before any lookup so that unbind() knows which activity's fields to clear.
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view is not the requested class. The quoted field string is used to name the culprit in
    // that message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_his_contest_count = Utils.findRequiredViewAsType(source, R.id.tv_his_contest_count, "field 'tv_his_contest_count'", TextView.class);
    target.tv_his_matches_count = Utils.findRequiredViewAsType(source, R.id.tv_his_matches_count, "field 'tv_his_matches_count'", TextView.class);
    target.tv_his_series_count = Utils.findRequiredViewAsType(source, R.id.tv_his_series_count, "field 'tv_his_series_count'", TextView.class);
    target.tv_his_wins_count = Utils.findRequiredViewAsType(source, R.id.tv_his_wins_count, "field 'tv_his_wins_count'", TextView.class);
    // The only binding that needs the Material library; an AppBarLayout is expected under this id.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_level_left = Utils.findRequiredViewAsType(source, R.id.tv_level_left, "field 'tv_level_left'", TextView.class);
    target.tv_level_unit_right = Utils.findRequiredViewAsType(source, R.id.tv_level_unit_right, "field 'tv_level_unit_right'", TextView.class);
    target.tv_level_right = Utils.findRequiredViewAsType(source, R.id.tv_level_right, "field 'tv_level_right'", TextView.class);
    target.rl_empirical = Utils.findRequiredViewAsType(source, R.id.rl_empirical, "field 'rl_empirical'", RelativeLayout.class);
    target.tv_next_level = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tv_next_level'", TextView.class);
    target.iv_next_des = Utils.findRequiredViewAsType(source, R.id.iv_next_des, "field 'iv_next_des'", ImageView.class);
    target.tv_unlocks_level = Utils.findRequiredViewAsType(source, R.id.tv_unlocks_level, "field 'tv_unlocks_level'", TextView.class);
    target.tv_offer_detail = Utils.findRequiredViewAsType(source, R.id.tv_offer_detail, "field 'tv_offer_detail'", TextView.class);
    target.rl_task_double = Utils.findRequiredViewAsType(source, R.id.rl_task_double, "field 'rl_task_double'", RelativeLayout.class);
    target.tv_task_single = Utils.findRequiredViewAsType(source, R.id.tv_task_single, "field 'tv_task_single'", TextView.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_and_or = Utils.findRequiredViewAsType(source, R.id.tv_and_or, "field 'tv_and_or'", TextView.class);
    target.tv_player_for = Utils.findRequiredViewAsType(source, R.id.tv_player_for, "field 'tv_player_for'", TextView.class);
    target.tv_player_for_money = Utils.findRequiredViewAsType(source, R.id.tv_player_for_money, "field 'tv_player_for_money'", TextView.class);
    target.iv_completed_play = Utils.findRequiredViewAsType(source, R.id.iv_completed_play, "field 'iv_completed_play'", ImageView.class);
    target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
    target.tv_join_more = Utils.findRequiredViewAsType(source, R.id.tv_join_more, "field 'tv_join_more'", TextView.class);
    target.iv_completed_join = Utils.findRequiredViewAsType(source, R.id.iv_completed_join, "field 'iv_completed_join'", ImageView.class);
    // Bound as a ProgressBar, so the layout must use ProgressBar or a subclass under this id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_level_root = Utils.findRequiredViewAsType(source, R.id.rl_level_root, "field 'rl_level_root'", RelativeLayout.class);
    // The header container is a FrameLayout, bound separately from the header image iv_header.
    target.fl_header = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'fl_header'", FrameLayout.class);
    target.iv_edit_name = Utils.findRequiredViewAsType(source, R.id.iv_edit_name, "field 'iv_edit_name'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPersonalInfoActivity target = this.target;
    // A second call, or a call after the binding was already released, fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer references the activity even
    // if a later step fails.
    this.target = null;

    // Drops the activity's view references so the views can be collected. Any code that touches
    // these fields after unbind sees null.
    target.iv_back = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_his_contest_count = null;
    target.tv_his_matches_count = null;
    target.tv_his_series_count = null;
    target.tv_his_wins_count = null;
    target.appBarLayout = null;
    target.tv_level = null;
    target.tv_level_left = null;
    target.tv_level_unit_right = null;
    target.tv_level_right = null;
    target.rl_empirical = null;
    target.tv_next_level = null;
    target.iv_next_des = null;
    target.tv_unlocks_level = null;
    target.tv_offer_detail = null;
    target.rl_task_double = null;
    target.tv_task_single = null;
    target.tv_bonus = null;
    target.tv_and_or = null;
    target.tv_player_for = null;
    target.tv_player_for_money = null;
    target.iv_completed_play = null;
    target.tv_join = null;
    target.tv_join_count = null;
    target.tv_join_more = null;
    target.iv_completed_join = null;
    target.progressBar = null;
    target.rl_level_root = null;
    target.fl_header = null;
    target.iv_edit_name = null;
    target.iv_share = null;
  }
}
