/*
 * Binds VisitorPlayerActivity's views and strings. The constructor finds four required views by id
 * under the source view and assigns them to the target's fields, and it reads four strings from
 * the resources. unbind clears the view fields but leaves the strings. A second unbind throws.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class VisitorPlayerActivity_ViewBinding implements Unbinder {
  private VisitorPlayerActivity target;

  @UiThread
  public VisitorPlayerActivity_ViewBinding(VisitorPlayerActivity target) {
    // The activity's decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorPlayerActivity_ViewBinding(VisitorPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type, so
    // binding stops at the first such view.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_pb = Utils.findRequiredViewAsType(source, R.id.iv_pb, "field 'iv_pb'", ImageView.class);

    // The strings are read once at bind time and are not refreshed later.
    Resources res = source.getContext().getResources();
    target.title_log_in = res.getString(R.string.title_log_in);
    target.title_register = res.getString(R.string.title_register);
    target.title_contests = res.getString(R.string.title_contests);
    target.title_contest = res.getString(R.string.title_contest);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPlayerActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_logo = null;
    target.iv_pb = null;
  }
}
