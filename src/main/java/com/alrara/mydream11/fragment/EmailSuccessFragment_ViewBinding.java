/*
 * Butter Knife binding that looks up the fragment's two TextViews in the inflated view, assigns
 * them to its fields, and clears those fields again on unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class EmailSuccessFragment_ViewBinding implements Unbinder {
  private EmailSuccessFragment target;

  @UiThread
  public EmailSuccessFragment_ViewBinding(EmailSuccessFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not a TextView, so the layout must contain
    // both.
    target.tv_go_to = Utils.findRequiredViewAsType(source, R.id.tv_go_to, "field 'tv_go_to'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSuccessFragment target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call fails here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go_to = null;
    target.tv_email = null;
  }
}
