/*
 * Butter Knife binding for the coupon screen that fetches the progress bar, apply button, code
 * field and its TextInputLayout wrapper from the inflated view into the fragment's fields. It
 * nulls them on unbind so the fragment no longer holds the views.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

public class GetCouponsFragment_ViewBinding implements Unbinder {
  private GetCouponsFragment target;

  @UiThread
  public GetCouponsFragment_ViewBinding(GetCouponsFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout has to
    // define all four views with these classes.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tv_apply_code = Utils.findRequiredViewAsType(source, R.id.tv_apply_code, "field 'tv_apply_code'", TextView.class);
    target.et_coupon_code = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'et_coupon_code'", EditText.class);
    target.til_coupon_code = Utils.findRequiredViewAsType(source, R.id.til_coupon_code, "field 'til_coupon_code'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponsFragment target = this.target;
    // target is cleared before the fields, so unbinding twice throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.tv_apply_code = null;
    target.et_coupon_code = null;
    target.til_coupon_code = null;
  }
}
