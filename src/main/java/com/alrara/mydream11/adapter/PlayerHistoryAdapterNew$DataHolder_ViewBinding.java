/*
 * Fills the five view fields of a PlayerHistoryAdapterNew.DataHolder from one inflated
 * item_player_history row, and clears them on unbind. The ids are the same as those used by
 * PlayerHistoryAdapter's holder, so both adapters can share that layout. unbind nulls target
 * first, so calling it twice throws IllegalStateException.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PlayerHistoryAdapterNew$DataHolder_ViewBinding implements Unbinder {
  private PlayerHistoryAdapterNew.DataHolder target;

  @UiThread
  public PlayerHistoryAdapterNew$DataHolder_ViewBinding(PlayerHistoryAdapterNew.DataHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, an exception naming the quoted field is
    // thrown.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_selcted_by = Utils.findRequiredViewAsType(source, R.id.tv_selcted_by, "field 'tv_selcted_by'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerHistoryAdapterNew.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_point = null;
    target.tv_selcted_by = null;
    // After this, the holder no longer keeps any of the row's views.
    target.divider = null;
  }
}
