/*
 * On construction, finds the RecyclerView with id rv under the given root view and stores it in
 * the fragment's rv field. It fails at once if that view is missing or has another type. unbind
 * clears the field and may run only once.
 */
package com.alrara.mydream11.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyLeaderboardFragment_ViewBinding implements Unbinder {
  private MyLeaderboardFragment target;

  @UiThread
  public MyLeaderboardFragment_ViewBinding(MyLeaderboardFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when no view with this id exists or it is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLeaderboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before rv means a second unbind hits the check above and throws.
    this.target = null;

    target.rv = null;
  }
}
