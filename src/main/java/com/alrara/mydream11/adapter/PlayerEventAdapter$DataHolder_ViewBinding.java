/*
 * Fills the four view fields of a PlayerEventAdapter.DataHolder from one inflated row, and clears
 * them on unbind. Three are looked up and cast to TextView. divider is fetched as a plain View
 * with no cast, which matches its field type.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PlayerEventAdapter$DataHolder_ViewBinding implements Unbinder {
  private PlayerEventAdapter.DataHolder target;

  @UiThread
  public PlayerEventAdapter$DataHolder_ViewBinding(PlayerEventAdapter.DataHolder target,
      View source) {
    this.target = target;

    // If the row lacks this id, an exception naming the quoted field is thrown.
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.tv_actual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tv_actual'", TextView.class);
    target.tv_event = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tv_event'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerEventAdapter.DataHolder target = this.target;
    // target was nulled by the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_points = null;
    target.tv_actual = null;
    target.tv_event = null;
    target.divider = null;
  }
}
