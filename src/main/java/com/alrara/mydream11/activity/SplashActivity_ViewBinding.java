/*
 * Connects SplashActivity's login button, visitor button and their container to views found by id
 * under a root view. unbind clears those fields and the target, and throws if called again.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_visitor_login = Utils.findRequiredViewAsType(source, R.id.tv_visitor_login, "field 'tv_visitor_login'", TextView.class);
    // The container must be a RelativeLayout, since SplashActivity toggles its visibility between
    // the login paths.
    target.rl_login_container = Utils.findRequiredViewAsType(source, R.id.rl_login_container, "field 'rl_login_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_visitor_login = null;
    target.rl_login_container = null;
  }
}
