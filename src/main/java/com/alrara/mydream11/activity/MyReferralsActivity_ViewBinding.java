/*
 * Binds the back arrow, the info icon and the title view of a MyReferralsActivity from a root
 * view, and resolves the screen title string from that view's resources. unbind() clears the three
 * view fields once and rejects a second call.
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

public class MyReferralsActivity_ViewBinding implements Unbinder {
  private MyReferralsActivity target;

  @UiThread
  public MyReferralsActivity_ViewBinding(MyReferralsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReferralsActivity_ViewBinding(MyReferralsActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_des = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'iv_des'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The title string is read once, through the root view's context, so it follows that context's
    // configuration. unbind() leaves this string in place and clears only the views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleMyReferrals = res.getString(R.string.title_my_referrals);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReferralsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_des = null;
    target.tv_title = null;
  }
}
