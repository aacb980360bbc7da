/*
 * Binds MyBalanceActivity's three toolbar views by id and loads its four title strings from
 * resources into the activity's fields. unbind clears only the view fields and can run once.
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

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are resolved once at bind time from the source view's context.
    target.titleMyBalance = res.getString(R.string.title_my_balance);
    target.titleAddCash = res.getString(R.string.title_add_cash);
    target.title_recent_transactions = res.getString(R.string.title_recent_transactions);
    target.title_transaction_statement = res.getString(R.string.title_transaction_statement);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the string fields keep their values.
    target.ivBack = null;
    target.tv_title = null;
    target.iv_email = null;
  }
}
