/*
 * Looks up the four views of a PrizeBreakupAdapter.DataHolder by id under a root view and stores
 * them in its fields, then nulls them on unbind; a second unbind throws because the target
 * reference is already cleared.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PrizeBreakupAdapter$DataHolder_ViewBinding implements Unbinder {
  private PrizeBreakupAdapter.DataHolder target;

  @UiThread
  public PrizeBreakupAdapter$DataHolder_ViewBinding(PrizeBreakupAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view is not
    // the expected class, so any layout bound here must hold all four ids.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeBreakupAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvPrize = null;
    target.divider = null;
    target.bottom_margin = null;
  }
}
