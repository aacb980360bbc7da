/*
 * ButterKnife binder for MyContestsFragment. Each of the four @BindView fields is assigned from
 * the source view by id and cast to its declared type. Any missing view makes
 * findRequiredViewAsType throw, naming the field in the message.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyContestsFragment_ViewBinding implements Unbinder {
  private MyContestsFragment target;

  @UiThread
  public MyContestsFragment_ViewBinding(MyContestsFragment target, View source) {
    this.target = target;

    target.mRvContests = Utils.findRequiredViewAsType(source, R.id.rv_contests, "field 'mRvContests'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvJoinContest = Utils.findRequiredViewAsType(source, R.id.cv_join_contest, "field 'cvJoinContest'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsFragment target = this.target;
    // Only one unbind is allowed. Nulling the fields afterwards is what makes the fragment's null
    // checks on llEmpty and mSwipeRefreshLayout take effect once the views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContests = null;
    target.mSwipeRefreshLayout = null;
    target.llEmpty = null;
    target.cvJoinContest = null;
  }
}
