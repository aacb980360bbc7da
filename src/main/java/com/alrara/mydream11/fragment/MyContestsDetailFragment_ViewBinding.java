/*
 * Connects MyContestsDetailFragment's annotated fields to its inflated layout. The constructor
 * looks up each required view by id in the given root, casts it to the field's type and assigns
 * it, then loads the three tab strings from the root's resources. unbind releases the view
 * references; it must be called at most once, because it clears its own target reference. After
 * unbind, the fragment's null checks on its swipe layout and practice block make late network
 * callbacks and refreshUI skip their work.
 */
package com.alrara.mydream11.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class MyContestsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, so the fragment stays reachable from this object while bound.
   */
  private MyContestsDetailFragment target;

  @UiThread
  public MyContestsDetailFragment_ViewBinding(MyContestsDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type, so a layout change is caught at binding time and not later at
    // use.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rl_header2 = Utils.findRequiredViewAsType(source, R.id.rl_header2, "field 'rl_header2'", RelativeLayout.class);
    target.tv_pool_size = Utils.findRequiredViewAsType(source, R.id.tv_pool_size, "field 'tv_pool_size'", TextView.class);
    target.tv_spots = Utils.findRequiredViewAsType(source, R.id.tv_spots, "field 'tv_spots'", TextView.class);
    target.tv_entry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tv_entry'", TextView.class);
    target.rl_content_practice = Utils.findRequiredViewAsType(source, R.id.rl_content_practice, "field 'rl_content_practice'", RelativeLayout.class);
    target.tv_practice_spots = Utils.findRequiredViewAsType(source, R.id.tv_practice_spots, "field 'tv_practice_spots'", TextView.class);
    target.tvLeftTeam = Utils.findRequiredViewAsType(source, R.id.tv_left_team, "field 'tvLeftTeam'", TextView.class);
    target.tv_left_score1 = Utils.findRequiredViewAsType(source, R.id.tv_left_score1, "field 'tv_left_score1'", TextView.class);
    target.tv_left_score2 = Utils.findRequiredViewAsType(source, R.id.tv_left_score2, "field 'tv_left_score2'", TextView.class);
    target.tv_right_team = Utils.findRequiredViewAsType(source, R.id.tv_right_team, "field 'tv_right_team'", TextView.class);
    target.tv_right_score1 = Utils.findRequiredViewAsType(source, R.id.tv_right_score1, "field 'tv_right_score1'", TextView.class);
    target.tv_right_score2 = Utils.findRequiredViewAsType(source, R.id.tv_right_score2, "field 'tv_right_score2'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_dynamic_container = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_container, "field 'll_dynamic_container'", LinearLayout.class);
    target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    target.tv_max_spots = Utils.findRequiredViewAsType(source, R.id.tv_max_spots, "field 'tv_max_spots'", TextView.class);
    target.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    target.tv_cur_spots = Utils.findRequiredViewAsType(source, R.id.tv_cur_spots, "field 'tv_cur_spots'", TextView.class);
    target.tv_cur_entry = Utils.findRequiredViewAsType(source, R.id.tv_cur_entry, "field 'tv_cur_entry'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);

    // The strings are resolved from the root view's context, so they follow that context's
    // configuration.
    Resources res = source.getContext().getResources();
    target.tabPrizeBreakup = res.getString(R.string.tab_prize_breakup);
    target.tabLeaderboard = res.getString(R.string.tab_leaderboard);
    target.tabPlayterStats = res.getString(R.string.tab_player_stats);
  }

  /**
   * Only view fields are cleared; the three tab strings stay set on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyContestsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second call fail on the check above and not silently run
    // again.
    this.target = null;

    // With these fields nulled, the fragment's guards on mSwipeRefreshLayout and
    // rl_content_practice return early.
    target.mTlTab = null;
    target.mVp = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.rl_header2 = null;
    target.tv_pool_size = null;
    target.tv_spots = null;
    target.tv_entry = null;
    target.rl_content_practice = null;
    target.tv_practice_spots = null;
    target.tvLeftTeam = null;
    target.tv_left_score1 = null;
    target.tv_left_score2 = null;
    target.tv_right_team = null;
    target.tv_right_score1 = null;
    target.tv_right_score2 = null;
    target.tv_info = null;
    target.ll_dynamic_container = null;
    target.tv_max_prize = null;
    target.tv_max_spots = null;
    target.tv_cur_prize = null;
    target.tv_cur_spots = null;
    target.tv_cur_entry = null;
    target.ll_score = null;
  }
}
