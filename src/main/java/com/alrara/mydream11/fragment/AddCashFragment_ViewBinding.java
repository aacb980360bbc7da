/*
 * Finds each of AddCashFragment's six view fields by id in the inflated layout, failing at once if
 * an id is missing or has another type, and nulls them again in unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class AddCashFragment_ViewBinding implements Unbinder {
  private AddCashFragment target;

  @UiThread
  public AddCashFragment_ViewBinding(AddCashFragment target, View source) {
    this.target = target;

    target.tv_current_balance = Utils.findRequiredViewAsType(source, R.id.tv_current_balance, "field 'tv_current_balance'", TextView.class);
    target.et_pay_result = Utils.findRequiredViewAsType(source, R.id.et_pay_result, "field 'et_pay_result'", EditText.class);
    target.tvCash1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_1, "field 'tvCash1'", TextView.class);
    target.tvCash2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_2, "field 'tvCash2'", TextView.class);
    target.tvCash3 = Utils.findRequiredViewAsType(source, R.id.tv_cash_3, "field 'tvCash3'", TextView.class);
    target.tvAddCash = Utils.findRequiredViewAsType(source, R.id.tv_add_cash, "field 'tvAddCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCashFragment target = this.target;
    // Unbinding twice is treated as an error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so a second unbind hits the check above.
    this.target = null;

    target.tv_current_balance = null;
    target.et_pay_result = null;
    target.tvCash1 = null;
    target.tvCash2 = null;
    target.tvCash3 = null;
    target.tvAddCash = null;
  }
}
