/*
 * Binds LowBalanceFragment's views. The constructor looks up each annotated id in the inflated
 * layout and assigns it, with its type, to the matching field; unbind clears those fields again.
 * Utils.findRequiredViewAsType throws if an id is missing or has the wrong view type, and names
 * the field in the message.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class LowBalanceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound until unbind releases it.
   */
  private LowBalanceFragment target;

  @UiThread
  public LowBalanceFragment_ViewBinding(LowBalanceFragment target, View source) {
    // Kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    target.tvWinnerPrize = Utils.findRequiredViewAsType(source, R.id.tv_winner_prize, "field 'tvWinnerPrize'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.et_pay_result = Utils.findRequiredViewAsType(source, R.id.et_pay_result, "field 'et_pay_result'", EditText.class);
    target.tvCash1 = Utils.findRequiredViewAsType(source, R.id.tv_cash_1, "field 'tvCash1'", TextView.class);
    target.tvCash2 = Utils.findRequiredViewAsType(source, R.id.tv_cash_2, "field 'tvCash2'", TextView.class);
    target.tvCash3 = Utils.findRequiredViewAsType(source, R.id.tv_cash_3, "field 'tvCash3'", TextView.class);
    target.tvAddCash = Utils.findRequiredViewAsType(source, R.id.tv_add_cash, "field 'tvAddCash'", TextView.class);
    target.tvBonusInfo = Utils.findRequiredViewAsType(source, R.id.tv_bonus_info, "field 'tvBonusInfo'", TextView.class);
    target.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowBalanceFragment target = this.target;
    // A second unbind throws, since the first one already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.tvWinnerPrize = null;
    target.tvTotalPay = null;
    target.ivInfo = null;
    target.tvBonus = null;
    target.et_pay_result = null;
    target.tvCash1 = null;
    target.tvCash2 = null;
    target.tvCash3 = null;
    target.tvAddCash = null;
    target.tvBonusInfo = null;
    target.ll_bonus = null;
  }
}
