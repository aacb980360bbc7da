/*
 * Connects a ContestsDetailFragment to the views inside a given root view, and later releases
 * them. The constructor looks up each view by resource id, casts it to the field's type and stores
 * it directly on the fragment's fields. It then reads two tab-title strings from resources.
 * unbind() comes after the constructor and works only once: it nulls the view fields so the
 * fragment no longer holds the view tree. The only state this object keeps is the fragment
 * reference in target, and a null there marks the binding as already cleared.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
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
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.alrara.mydream11.R;

public class ContestsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. The constructor sets it and unbind() clears it, so null here means the
   * views were already released and a further unbind() will throw.
   */
  private ContestsDetailFragment target;

  /**
   * Runs on the main thread because it touches views. Each lookup is required:
   * Utils.findRequiredViewAsType throws if the id is not found under source or the view is not of
   * the given class, and the quoted text names the field in that error. The layout passed as
   * source must therefore contain every id below.
   */
  @UiThread
  public ContestsDetailFragment_ViewBinding(ContestsDetailFragment target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvPerPrize = Utils.findRequiredViewAsType(source, R.id.tv_per_prize, "field 'tvPerPrize'", TextView.class);
    target.tvPerPrizeFull = Utils.findRequiredViewAsType(source, R.id.tv_per_prize_full, "field 'tvPerPrizeFull'", TextView.class);
    target.tvLeftSpots = Utils.findRequiredViewAsType(source, R.id.tv_left_spots, "field 'tvLeftSpots'", TextView.class);
    target.tvLeftSpotsFull = Utils.findRequiredViewAsType(source, R.id.tv_left_spots_full, "field 'tvLeftSpotsFull'", TextView.class);
    target.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", HorizontalProgressView.class);
    target.tv_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_total_spots, "field 'tv_total_spots'", TextView.class);
    target.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
    target.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    target.tv_confirmid = Utils.findRequiredViewAsType(source, R.id.tv_confirmid, "field 'tv_confirmid'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_multi = Utils.findRequiredViewAsType(source, R.id.tv_multi, "field 'tv_multi'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_single = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tv_single'", TextView.class);
    target.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    target.tv_contest_name = Utils.findRequiredViewAsType(source, R.id.tv_contest_name, "field 'tv_contest_name'", TextView.class);
    target.tv_practice_contest = Utils.findRequiredViewAsType(source, R.id.tv_practice_contest, "field 'tv_practice_contest'", TextView.class);
    target.tv_prize_size = Utils.findRequiredViewAsType(source, R.id.tv_prize_size, "field 'tv_prize_size'", TextView.class);
    target.entry = Utils.findRequiredViewAsType(source, R.id.entry, "field 'entry'", TextView.class);
    target.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
    target.rl_content_normal = Utils.findRequiredViewAsType(source, R.id.rl_content_normal, "field 'rl_content_normal'", RelativeLayout.class);
    // This dynamic group is required just like the normal group bound above, so a layout missing
    // either set fails here even if the fragment only ever shows one of them.
    target.ll_detail_dynamic = Utils.findRequiredViewAsType(source, R.id.ll_detail_dynamic, "field 'll_detail_dynamic'", LinearLayout.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_cur_entry_unit = Utils.findRequiredViewAsType(source, R.id.tv_cur_entry_unit, "field 'tv_cur_entry_unit'", TextView.class);
    target.tv_cur_entry = Utils.findRequiredViewAsType(source, R.id.tv_cur_entry, "field 'tv_cur_entry'", TextView.class);
    target.pb_dynamic = Utils.findRequiredViewAsType(source, R.id.pb_dynamic, "field 'pb_dynamic'", HorizontalProgressView.class);
    target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    target.tv_max_spots = Utils.findRequiredViewAsType(source, R.id.tv_max_spots, "field 'tv_max_spots'", TextView.class);
    target.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
    target.tv_cur_spots = Utils.findRequiredViewAsType(source, R.id.tv_cur_spots, "field 'tv_cur_spots'", TextView.class);
    target.tv_dynamic_left_spots = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_left_spots, "field 'tv_dynamic_left_spots'", TextView.class);
    target.tv_dynamic_left_spots_full = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_left_spots_full, "field 'tv_dynamic_left_spots_full'", TextView.class);
    target.tv_dynamic_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_total_spots, "field 'tv_dynamic_total_spots'", TextView.class);
    target.tv_dynamic_per_prize = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_per_prize, "field 'tv_dynamic_per_prize'", TextView.class);
    target.tv_dynamic_cur = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_cur, "field 'tv_dynamic_cur'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Bound with findRequiredView and no class argument, so any view type under this id is
    // accepted; the id itself must still be present.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);

    // Strings are resolved through the source view's context at bind time, so they reflect that
    // context's configuration then; a later configuration change is only picked up by a new
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabPrizeBreakup = res.getString(R.string.tab_prize_breakup);
    target.tabLeaderboard = res.getString(R.string.tab_leaderboard);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsDetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer keeps the fragment reachable, and
    // marks it as used even if a later line were to fail.
    this.target = null;

    // Only view fields are nulled; tabPrizeBreakup and tabLeaderboard keep their string values
    // because they hold no reference to the view tree.
    target.mTlTab = null;
    target.mVp = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.tvPerPrize = null;
    target.tvPerPrizeFull = null;
    target.tvLeftSpots = null;
    target.tvLeftSpotsFull = null;
    target.tv_total_prize = null;
    target.pb = null;
    target.tv_total_spots = null;
    target.tv_first_prize = null;
    target.tv_winner_ratio = null;
    target.tv_c = null;
    target.tv_confirmid = null;
    target.tv_m = null;
    target.tv_multi = null;
    target.tv_s = null;
    target.tv_single = null;
    target.ll_private = null;
    target.tv_contest_name = null;
    target.tv_practice_contest = null;
    target.tv_prize_size = null;
    target.entry = null;
    target.iv_cup = null;
    target.rl_content_normal = null;
    target.ll_detail_dynamic = null;
    target.tv_min = null;
    target.tv_cur_entry_unit = null;
    target.tv_cur_entry = null;
    target.pb_dynamic = null;
    target.tv_max_prize = null;
    target.tv_max_spots = null;
    target.tv_cur_prize = null;
    target.tv_cur_spots = null;
    target.tv_dynamic_left_spots = null;
    target.tv_dynamic_left_spots_full = null;
    target.tv_dynamic_total_spots = null;
    target.tv_dynamic_per_prize = null;
    target.tv_dynamic_cur = null;
    target.ll_bottom = null;
    target.divider = null;
    target.ll_bonus = null;
    target.tv_bonus = null;
  }
}
