/*
 * Connects the fragment's annotated fields to views in its inflated layout and later releases
 * them. The constructor looks up each id under source and stores the view in the matching field of
 * target. unbind clears target and every field, after which the fragment's null checks on rv and
 * point treat the views as gone.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class AllContestsFragment_ViewBinding implements Unbinder {
  private AllContestsFragment target;

  @UiThread
  public AllContestsFragment_ViewBinding(AllContestsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_prize_pool = Utils.findRequiredViewAsType(source, R.id.ll_prize_pool, "field 'll_prize_pool'", LinearLayout.class);
    target.ll_spots = Utils.findRequiredViewAsType(source, R.id.ll_spots, "field 'll_spots'", LinearLayout.class);
    target.ll_winners = Utils.findRequiredViewAsType(source, R.id.ll_winners, "field 'll_winners'", LinearLayout.class);
    target.ll_entry = Utils.findRequiredViewAsType(source, R.id.ll_entry, "field 'll_entry'", LinearLayout.class);
    target.iv_prize_pool = Utils.findRequiredViewAsType(source, R.id.iv_prize_pool, "field 'iv_prize_pool'", ImageView.class);
    target.iv_spots = Utils.findRequiredViewAsType(source, R.id.iv_spots, "field 'iv_spots'", ImageView.class);
    target.iv_winners = Utils.findRequiredViewAsType(source, R.id.iv_winners, "field 'iv_winners'", ImageView.class);
    target.iv_entry = Utils.findRequiredViewAsType(source, R.id.iv_entry, "field 'iv_entry'", ImageView.class);
    target.tv_prize_pool = Utils.findRequiredViewAsType(source, R.id.tv_prize_pool, "field 'tv_prize_pool'", TextView.class);
    target.tv_spots = Utils.findRequiredViewAsType(source, R.id.tv_spots, "field 'tv_spots'", TextView.class);
    target.tv_winners = Utils.findRequiredViewAsType(source, R.id.tv_winners, "field 'tv_winners'", TextView.class);
    target.tv_entry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tv_entry'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // point is only needed as a plain View, so the lookup does no type check.
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind reaches the null check and throws
    // instead of clearing twice.
    AllContestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ll_prize_pool = null;
    target.ll_spots = null;
    target.ll_winners = null;
    target.ll_entry = null;
    target.iv_prize_pool = null;
    target.iv_spots = null;
    target.iv_winners = null;
    target.iv_entry = null;
    target.tv_prize_pool = null;
    target.tv_spots = null;
    target.tv_winners = null;
    target.tv_entry = null;
    target.tv_type = null;
    target.tv_count = null;
    target.mSwipeRefreshLayout = null;
    target.ll_filter = null;
    target.point = null;
  }
}
