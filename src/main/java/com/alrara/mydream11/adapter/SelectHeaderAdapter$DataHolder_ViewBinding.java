/*
 * Attaches a SelectHeaderAdapter.DataHolder to its RadiusImageView and RelativeLayout by id, and
 * detaches them on unbind, which throws if called again once its target is cleared.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.R;

public class SelectHeaderAdapter$DataHolder_ViewBinding implements Unbinder {
  private SelectHeaderAdapter.DataHolder target;

  @UiThread
  public SelectHeaderAdapter$DataHolder_ViewBinding(SelectHeaderAdapter.DataHolder target,
      View source) {
    this.target = target;

    // The typed lookup throws, naming the field, when the id is missing or the view is of another
    // class, so a bound layout must hold both ids with these exact view types.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RadiusImageView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHeaderAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.rl_header = null;
  }
}
