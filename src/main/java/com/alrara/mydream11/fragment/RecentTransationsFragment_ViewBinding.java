/*
 * Stores the view with id rv from the inflated layout in the fragment's rv field; unbind clears
 * that field and drops the fragment, so a second unbind throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class RecentTransationsFragment_ViewBinding implements Unbinder {
  private RecentTransationsFragment target;

  @UiThread
  public RecentTransationsFragment_ViewBinding(RecentTransationsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentTransationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
