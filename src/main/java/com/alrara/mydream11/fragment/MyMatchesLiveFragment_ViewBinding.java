/*
 * Links MyMatchesLiveFragment's four view fields to views found by id in the given layout, and
 * sets them back to null on unbind. Each lookup requires a view of the stated type and reports the
 * quoted field name if the view is absent.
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

public class MyMatchesLiveFragment_ViewBinding implements Unbinder {
  private MyMatchesLiveFragment target;

  @UiThread
  public MyMatchesLiveFragment_ViewBinding(MyMatchesLiveFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.cv_empty_btn, "field 'cvEmptyBtn'", CardView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMatchesLiveFragment target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once mRv is null, the fragment's checkRefresh skips its request.
    target.mRv = null;
    target.llEmpty = null;
    target.cvEmptyBtn = null;
    target.fl_loading = null;
  }
}
