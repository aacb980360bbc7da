/*
 * Finds PaymentOptionActivity's back button in the layout and assigns it to the activity's ivBack
 * field, then clears that field in unbind.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PaymentOptionActivity_ViewBinding implements Unbinder {
  private PaymentOptionActivity target;

  @UiThread
  public PaymentOptionActivity_ViewBinding(PaymentOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOptionActivity_ViewBinding(PaymentOptionActivity target, View source) {
    this.target = target;

    // The view is cast to ImageButton, so the layout's iv_back must be one, unlike the ImageView
    // bound for NotifyActivity.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOptionActivity target = this.target;
    // unbind can run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
