/*
 * Connects SelectTeamNameActivity's back icon, title, name input and save button fields to views
 * found by id under a root view. unbind drops those references together with the target. It may
 * run only once, because a second call finds the target cleared and throws.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class SelectTeamNameActivity_ViewBinding implements Unbinder {
  private SelectTeamNameActivity target;

  @UiThread
  public SelectTeamNameActivity_ViewBinding(SelectTeamNameActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTeamNameActivity_ViewBinding(SelectTeamNameActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The layout must hold an EditText with id et_name, or the lookup fails.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_save_name = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tv_save_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeamNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.et_name = null;
    target.tv_save_name = null;
  }
}
