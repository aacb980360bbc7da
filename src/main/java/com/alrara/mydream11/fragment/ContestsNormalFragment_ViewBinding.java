/*
 * Binds the tab strip and the pager of ContestsNormalFragment from its inflated view and copies
 * three tab labels from string resources into the fragment at construction. unbind clears only the
 * two views and leaves the label strings set. A second unbind throws because the target is already
 * gone.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class ContestsNormalFragment_ViewBinding implements Unbinder {
  private ContestsNormalFragment target;

  @UiThread
  public ContestsNormalFragment_ViewBinding(ContestsNormalFragment target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);

    // The labels are read through the root view's context, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are the bases that the fragment appends counts to, as in tabMyContests + "
    // (0)".
    target.tabContests = res.getString(R.string.tab_contests);
    target.tabMyContests = res.getString(R.string.tab_my_contests);
    target.tabMyTeams = res.getString(R.string.tab_my_teams);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call fails the null check above.
    this.target = null;

    target.mTlTab = null;
    target.mVp = null;
  }
}
