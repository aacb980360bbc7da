/*
 * Connects the five fields of a WinnerAdapter row holder to views in its item layout and releases
 * them on unbind. Each lookup is required, so a missing or mistyped view throws when the holder is
 * created. unbind works once per binding object.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class WinnerAdapter$DataHolder_ViewBinding implements Unbinder {
  private WinnerAdapter.DataHolder target;

  @UiThread
  public WinnerAdapter$DataHolder_ViewBinding(WinnerAdapter.DataHolder target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_winner_count = Utils.findRequiredViewAsType(source, R.id.tv_winner_count, "field 'tv_winner_count'", TextView.class);
    target.tv_recommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tv_recommended'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerAdapter.DataHolder target = this.target;
    // A second unbind throws. The fields are cleared afterwards, so the holder no longer holds the
    // row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_winner_count = null;
    target.tv_recommended = null;
    target.iv_select = null;
    target.ll_container = null;
  }
}
