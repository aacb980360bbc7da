/*
 * Binds MyInfoSettingActivity's back icon and title view and its title string; unbind() nulls the
 * two view fields and refuses a second call.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class MyInfoSettingActivity_ViewBinding implements Unbinder {
  private MyInfoSettingActivity target;

  @UiThread
  public MyInfoSettingActivity_ViewBinding(MyInfoSettingActivity target) {
    // Searches from the window decor view, so iv_back and tv_title must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoSettingActivity_ViewBinding(MyInfoSettingActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // changeFragment and backToStart restore the title from this string.
    target.title_my_info_setting = res.getString(R.string.title_my_info_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoSettingActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
  }
}
