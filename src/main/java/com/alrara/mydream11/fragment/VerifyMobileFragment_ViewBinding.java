/*
 * Wires the fragment's four annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills every field and fails if an id is missing or
 * has the wrong type. unbind works only once, because it drops its target reference.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

public class VerifyMobileFragment_ViewBinding implements Unbinder {
  private VerifyMobileFragment target;

  @UiThread
  public VerifyMobileFragment_ViewBinding(VerifyMobileFragment target, View source) {
    this.target = target;

    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.btn_send_otp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btn_send_otp'", Button.class);
    target.btn_deposit = Utils.findRequiredViewAsType(source, R.id.btn_deposit, "field 'btn_deposit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyMobileFragment target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.til_mobile = null;
    target.btn_send_otp = null;
    target.btn_deposit = null;
  }
}
