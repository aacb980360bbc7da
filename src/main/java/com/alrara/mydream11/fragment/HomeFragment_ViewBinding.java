/*
 * Binds HomeFragment's eight view fields to the views with matching ids under the given root, and
 * sets them back to null on unbind. After unbind, the fragment's null checks on
 * mSwipeRefreshLayout and appBarLayout make late network replies do nothing.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alrara.mydream11.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRvMatches = Utils.findRequiredViewAsType(source, R.id.rv_matches, "field 'mRvMatches'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rv_invite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rv_invite'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.cl_container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", CoordinatorLayout.class);
    target.ll_invite_points = Utils.findRequiredViewAsType(source, R.id.ll_invite_points, "field 'll_invite_points'", LinearLayout.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws. target is cleared first so the binding keeps no reference to the
    // fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMatches = null;
    target.mSwipeRefreshLayout = null;
    target.appBarLayout = null;
    target.rv_invite = null;
    target.tv_empty = null;
    target.cl_container = null;
    target.ll_invite_points = null;
    target.rl_banner = null;
  }
}
