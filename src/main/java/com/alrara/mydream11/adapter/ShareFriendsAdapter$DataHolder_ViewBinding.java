/*
 * Connects the views of one ShareFriendsAdapter.DataHolder row. The constructor finds six child
 * views by id and stores them in the holder's fields, and unbind sets those fields back to null.
 * ButterKnife.bind in DataHolder creates this object, so every id here must exist in the inflated
 * row layout.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class ShareFriendsAdapter$DataHolder_ViewBinding implements Unbinder {
  private ShareFriendsAdapter.DataHolder target;

  @UiThread
  public ShareFriendsAdapter$DataHolder_ViewBinding(ShareFriendsAdapter.DataHolder target,
      View source) {
    // Remembers the holder so that unbind knows what to clear; null means the bindings were
    // already released.
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class; the quoted
    // text names the field in that error.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.pb_cur = Utils.findRequiredViewAsType(source, R.id.pb_cur, "field 'pb_cur'", ProgressBar.class);
    target.tv_cur_money = Utils.findRequiredViewAsType(source, R.id.tv_cur_money, "field 'tv_cur_money'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFriendsAdapter.DataHolder target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.tv_name = null;
    target.pb_cur = null;
    target.tv_cur_money = null;
    target.tv_total_money = null;
    target.bottom_margin = null;
  }
}
