/*
 * Fills MyMatchesFragment's view fields from the inflated layout by id, and its three tab title
 * strings from the resources of that layout's context. On unbind it clears the view fields. The
 * strings must be set here, before initView, because initTab and initViewPager read them for tab
 * and page titles.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class MyMatchesFragment_ViewBinding implements Unbinder {
  private MyMatchesFragment target;

  @UiThread
  public MyMatchesFragment_ViewBinding(MyMatchesFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The strings come from the source view's context, so they follow that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabUpcoming = res.getString(R.string.tab_upcoming);
    target.tabLive = res.getString(R.string.tab_live);
    target.tabCompleted = res.getString(R.string.tab_completed);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesFragment target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the title strings stay on the fragment after unbind.
    target.mSwipeRefreshLayout = null;
    target.mTlTab = null;
    target.mVp = null;
    target.tv_empty = null;
  }
}
