/*
 * Connects MyBalanceFragment's sixteen view fields to the views of an inflated layout and clears
 * them again. The constructor finds each id inside source, checks it against the field's type and
 * assigns it to the fragment, so the calls initView makes on these fields need this binding in
 * place. unbind can run only once: it drops its own reference to the fragment, then nulls every
 * field it filled.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyBalanceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already cleared.
   */
  private MyBalanceFragment target;

  @UiThread
  public MyBalanceFragment_ViewBinding(MyBalanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or belongs to another view
    // type. A layout change that drops or retypes any of these views therefore fails at binding
    // time, and the error names the field from the quoted text.
    target.ll_recent_transactions = Utils.findRequiredViewAsType(source, R.id.ll_recent_transactions, "field 'll_recent_transactions'", LinearLayout.class);
    target.ll_manage_payment = Utils.findRequiredViewAsType(source, R.id.ll_manage_payment, "field 'll_manage_payment'", LinearLayout.class);
    target.ll_balance_container = Utils.findRequiredViewAsType(source, R.id.ll_balance_container, "field 'll_balance_container'", LinearLayout.class);
    // iv_dismiss must exist in the layout even though the fragment only hides it.
    target.iv_dismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'iv_dismiss'", ImageView.class);
    target.tv_total_balance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tv_total_balance'", TextView.class);
    target.tv_deposited = Utils.findRequiredViewAsType(source, R.id.tv_deposited, "field 'tv_deposited'", TextView.class);
    target.tv_winnings = Utils.findRequiredViewAsType(source, R.id.tv_winnings, "field 'tv_winnings'", TextView.class);
    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.ll_know_more_container = Utils.findRequiredViewAsType(source, R.id.ll_know_more_container, "field 'll_know_more_container'", LinearLayout.class);
    target.tv_add_cash = Utils.findRequiredViewAsType(source, R.id.tv_add_cash, "field 'tv_add_cash'", TextView.class);
    target.tv_verify_now = Utils.findRequiredViewAsType(source, R.id.tv_verify_now, "field 'tv_verify_now'", TextView.class);
    target.iv_bonus_info = Utils.findRequiredViewAsType(source, R.id.iv_bonus_info, "field 'iv_bonus_info'", ImageView.class);
    target.iv_deposited_info = Utils.findRequiredViewAsType(source, R.id.iv_deposited_info, "field 'iv_deposited_info'", ImageView.class);
    target.iv_winnings_info = Utils.findRequiredViewAsType(source, R.id.iv_winnings_info, "field 'iv_winnings_info'", ImageView.class);
    target.tv_know_more = Utils.findRequiredViewAsType(source, R.id.tv_know_more, "field 'tv_know_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceFragment target = this.target;
    // Stops a second unbind from clearing the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is nulled here, so none of them may be used after unbind.
    target.ll_recent_transactions = null;
    target.ll_manage_payment = null;
    target.ll_balance_container = null;
    target.iv_dismiss = null;
    target.tv_total_balance = null;
    target.tv_deposited = null;
    target.tv_winnings = null;
    target.tv_bonus = null;
    target.iv_delete = null;
    target.ll_know_more_container = null;
    target.tv_add_cash = null;
    target.tv_verify_now = null;
    target.iv_bonus_info = null;
    target.iv_deposited_info = null;
    target.iv_winnings_info = null;
    target.tv_know_more = null;
  }
}
