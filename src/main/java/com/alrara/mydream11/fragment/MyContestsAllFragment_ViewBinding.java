/*
 * Connects the fragment's bound fields to views in its layout and to its two string resources, and
 * releases the views when unbound. The constructor looks up each view by id and reads both strings
 * through the source view's context. unbind can run once and nulls only the view fields.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class MyContestsAllFragment_ViewBinding implements Unbinder {
  private MyContestsAllFragment target;

  @UiThread
  public MyContestsAllFragment_ViewBinding(MyContestsAllFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvLeftTeam = Utils.findRequiredViewAsType(source, R.id.tv_left_team, "field 'tvLeftTeam'", TextView.class);
    target.tv_left_score1 = Utils.findRequiredViewAsType(source, R.id.tv_left_score1, "field 'tv_left_score1'", TextView.class);
    target.tv_left_score2 = Utils.findRequiredViewAsType(source, R.id.tv_left_score2, "field 'tv_left_score2'", TextView.class);
    target.tv_right_team = Utils.findRequiredViewAsType(source, R.id.tv_right_team, "field 'tv_right_team'", TextView.class);
    target.tv_right_score1 = Utils.findRequiredViewAsType(source, R.id.tv_right_score1, "field 'tv_right_score1'", TextView.class);
    target.tv_right_score2 = Utils.findRequiredViewAsType(source, R.id.tv_right_score2, "field 'tv_right_score2'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    // Strings are read once here; later resource changes do not reach the fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabMyContests = res.getString(R.string.tab_my_contests);
    target.tabPlayerStats = res.getString(R.string.tab_player_stats);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsAllFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference stops this binding from keeping the fragment alive.
    this.target = null;

    // The two string fields are left as they are; only view fields are cleared.
    target.mTlTab = null;
    target.mVp = null;
    target.divider = null;
    target.tvLeftTeam = null;
    target.tv_left_score1 = null;
    target.tv_left_score2 = null;
    target.tv_right_team = null;
    target.tv_right_score1 = null;
    target.tv_right_score2 = null;
    target.tv_info = null;
    target.ll_score = null;
    target.mSwipeRefreshLayout = null;
  }
}
