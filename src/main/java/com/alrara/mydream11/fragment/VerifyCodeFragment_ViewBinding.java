/*
 * Binds VerifyCodeFragment's three text views and its code entry widget by resource id, failing
 * when any is missing or of another class. unbind nulls the same four fields and throws if it is
 * called twice.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.alrara.mydream11.R;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  @UiThread
  public VerifyCodeFragment_ViewBinding(VerifyCodeFragment target, View source) {
    this.target = target;

    target.tv_send_des = Utils.findRequiredViewAsType(source, R.id.tv_send_des, "field 'tv_send_des'", TextView.class);
    target.tv_has_send = Utils.findRequiredViewAsType(source, R.id.tv_has_send, "field 'tv_has_send'", TextView.class);
    target.tv_resend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    // The view is checked against the library's VerifyCodeEditText class, so R.id.vcet in the
    // layout must be that widget.
    target.vcet = Utils.findRequiredViewAsType(source, R.id.vcet, "field 'vcet'", VerifyCodeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_des = null;
    target.tv_has_send = null;
    target.tv_resend = null;
    target.vcet = null;
  }
}
