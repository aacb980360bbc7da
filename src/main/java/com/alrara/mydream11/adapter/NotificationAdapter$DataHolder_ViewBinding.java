/*
 * Binds the notification list row's views to the public fields of NotificationAdapter.DataHolder
 * and clears them again on unbind. The class name is the holder's binary name plus "_ViewBinding",
 * which is how ButterKnife.bind in the holder's constructor finds it. The constructor must run
 * once per holder before any field is read, and unbind may run at most once.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class NotificationAdapter$DataHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.DataHolder target;

  /**
   * Looks up each view by id inside the inflated row and assigns it to the matching holder field;
   * the "field '...'" strings only label the error raised when an id cannot be found or has the
   * wrong type.
   */
  @UiThread
  public NotificationAdapter$DataHolder_ViewBinding(NotificationAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.ll_top_date = Utils.findRequiredViewAsType(source, R.id.ll_top_date, "field 'll_top_date'", LinearLayout.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.tv_title_date = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tv_title_date'", TextView.class);
    target.rl_normal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rl_normal'", RelativeLayout.class);
    target.iv_normal_notification = Utils.findRequiredViewAsType(source, R.id.iv_normal_notification, "field 'iv_normal_notification'", ImageView.class);
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.DataHolder target = this.target;
    // A second unbind call fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets its target before the fields are cleared, so this object no longer
    // refers to the holder.
    this.target = null;

    target.ll_top_date = null;
    target.ll_container = null;
    target.tv_title_date = null;
    target.rl_normal = null;
    target.iv_normal_notification = null;
    target.iv_unread = null;
    target.tv_content = null;
    target.tv_date = null;
    target.divider = null;
    target.bottom_margin = null;
  }
}
