/*
 * ButterKnife binder for MyContestsFragment2. The constructor fills the fragment's three @BindView
 * fields by looking up each view's id under the source view, and unbind clears them again.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyContestsFragment2_ViewBinding implements Unbinder {
  private MyContestsFragment2 target;

  @UiThread
  public MyContestsFragment2_ViewBinding(MyContestsFragment2 target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.cvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.cv_empty_btn, "field 'cvEmptyBtn'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsFragment2 target = this.target;
    // A second unbind call fails fast instead of silently clearing the fields again. Releasing
    // target first also stops this binder from keeping the fragment alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.llEmpty = null;
    target.cvEmptyBtn = null;
  }
}
