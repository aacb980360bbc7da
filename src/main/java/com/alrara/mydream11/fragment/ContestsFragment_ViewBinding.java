/*
 * Puts the three views that ContestsFragment reads from its layout into that fragment's fields
 * when constructed, and clears them again in unbind. The constructor expects the inflated root
 * view and runs on the UI thread. Each binding can be unbound once, because a second call finds no
 * target and throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class ContestsFragment_ViewBinding implements Unbinder {
  private ContestsFragment target;

  @UiThread
  public ContestsFragment_ViewBinding(ContestsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.mRvContests = Utils.findRequiredViewAsType(source, R.id.rv_contests, "field 'mRvContests'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The create-team view is cast to Button, so the layout must declare a Button there even
    // though the field name suggests a text view.
    target.mTvCreateTeam = Utils.findRequiredViewAsType(source, R.id.tv_create_team, "field 'mTvCreateTeam'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.mRvContests = null;
    target.mSwipeRefreshLayout = null;
    target.mTvCreateTeam = null;
  }
}
