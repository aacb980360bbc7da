/*
 * Binds LoginFragment's six view fields to the views with matching ids under the given root,
 * failing at bind time if any is missing or of another type. unbind clears the target reference
 * and nulls every field, and a second unbind call throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.ll_facebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'll_facebook'", LinearLayout.class);
    target.ll_google = Utils.findRequiredViewAsType(source, R.id.ll_google, "field 'll_google'", LinearLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.til_mobile = null;
    target.ll_facebook = null;
    target.ll_google = null;
    target.btn_next = null;
    target.tv_register = null;
  }
}
