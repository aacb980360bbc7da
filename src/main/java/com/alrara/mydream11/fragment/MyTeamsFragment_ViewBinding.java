/*
 * Connects MyTeamsFragment to its layout. The constructor finds the list, refresh layout, create
 * button, empty panel and create card by id in source and assigns them to the fragment's fields.
 * unbind sets those fields back to null, which lets the fragment's null checks on
 * mSwipeRefreshLayout and llEmpty detect unbound views.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyTeamsFragment_ViewBinding implements Unbinder {
  private MyTeamsFragment target;

  @UiThread
  public MyTeamsFragment_ViewBinding(MyTeamsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has a different type.
    target.mRvContests = Utils.findRequiredViewAsType(source, R.id.rv_contests, "field 'mRvContests'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvCreateTeam = Utils.findRequiredViewAsType(source, R.id.tv_create_team, "field 'mTvCreateTeam'", Button.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvCreateTeam = Utils.findRequiredViewAsType(source, R.id.cv_create_team, "field 'cvCreateTeam'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamsFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContests = null;
    target.mSwipeRefreshLayout = null;
    target.mTvCreateTeam = null;
    target.llEmpty = null;
    target.cvCreateTeam = null;
  }
}
