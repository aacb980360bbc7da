/*
 * Binds the three views of the visitor ready-to-join fragment from its inflated layout and clears
 * them again. Each lookup throws at bind time if its id is missing or holds the wrong widget
 * class. unbind can run once; a second call throws IllegalStateException.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class VisitorReadyJoinFragment_ViewBinding implements Unbinder {
  private VisitorReadyJoinFragment target;

  @UiThread
  public VisitorReadyJoinFragment_ViewBinding(VisitorReadyJoinFragment target, View source) {
    this.target = target;

    target.btn_join = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btn_join'", Button.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_check_system = Utils.findRequiredViewAsType(source, R.id.tv_check_system, "field 'tv_check_system'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorReadyJoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state check above catches repeat calls.
    this.target = null;

    target.btn_join = null;
    target.tv_start_time = null;
    target.tv_check_system = null;
  }
}
