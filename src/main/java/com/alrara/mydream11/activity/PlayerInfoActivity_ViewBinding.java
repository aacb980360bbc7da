/*
 * Butter Knife binding class that looks up the activity's four views by id under a root view,
 * stores them in its fields, and sets them back to null in unbind.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PlayerInfoActivity_ViewBinding implements Unbinder {
  private PlayerInfoActivity target;

  @UiThread
  public PlayerInfoActivity_ViewBinding(PlayerInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerInfoActivity_ViewBinding(PlayerInfoActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if an id is missing or its view has another
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.rv = null;
    target.fl_loading = null;
  }
}
