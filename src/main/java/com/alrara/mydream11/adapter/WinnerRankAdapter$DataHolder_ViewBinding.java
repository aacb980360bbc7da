/*
 * Connects the rank, percent, prize and divider fields of a WinnerRankAdapter row holder to its
 * item layout by required id lookups. unbind clears them once and throws if called again.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class WinnerRankAdapter$DataHolder_ViewBinding implements Unbinder {
  private WinnerRankAdapter.DataHolder target;

  @UiThread
  public WinnerRankAdapter$DataHolder_ViewBinding(WinnerRankAdapter.DataHolder target, View source) {
    this.target = target;

    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
    // The divider is kept as a plain View, since only its visibility is changed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerRankAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rank = null;
    target.tv_percent = null;
    target.tv_prize = null;
    target.divider = null;
  }
}
