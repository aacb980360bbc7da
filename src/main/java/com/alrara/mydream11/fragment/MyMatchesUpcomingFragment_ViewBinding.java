/*
 * Connects MyMatchesUpcomingFragment to its layout. The constructor looks up four views by id in
 * source and stores them in the fragment's package-visible fields. unbind clears those fields
 * again, and it may do so only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyMatchesUpcomingFragment_ViewBinding implements Unbinder {
  private MyMatchesUpcomingFragment target;

  @UiThread
  public MyMatchesUpcomingFragment_ViewBinding(MyMatchesUpcomingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cv_empty_btn = Utils.findRequiredViewAsType(source, R.id.cv_empty_btn, "field 'cv_empty_btn'", CardView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesUpcomingFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.llEmpty = null;
    target.cv_empty_btn = null;
    target.fl_loading = null;
  }
}
