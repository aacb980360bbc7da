/*
 * ButterKnife binder for MyCouponsFragment. The constructor assigns the empty layout, the two
 * buttons and the list from the source view by id, checking each type. unbind detaches the
 * fragment and sets those four fields back to null.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyCouponsFragment_ViewBinding implements Unbinder {
  private MyCouponsFragment target;

  @UiThread
  public MyCouponsFragment_ViewBinding(MyCouponsFragment target, View source) {
    this.target = target;

    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.btn_get_coupons = Utils.findRequiredViewAsType(source, R.id.btn_get_coupons, "field 'btn_get_coupons'", Button.class);
    target.cv_coupon_code = Utils.findRequiredViewAsType(source, R.id.cv_coupon_code, "field 'cv_coupon_code'", CardView.class);
    target.rv_bonus = Utils.findRequiredViewAsType(source, R.id.rv_bonus, "field 'rv_bonus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsFragment target = this.target;
    // The binder is single use. Unbinding twice throws, and target is cleared before the fields so
    // the binder holds no reference to the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.btn_get_coupons = null;
    target.cv_coupon_code = null;
    target.rv_bonus = null;
  }
}
