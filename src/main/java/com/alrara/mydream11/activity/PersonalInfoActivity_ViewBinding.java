/*
 * Looks up PersonalInfoActivity's back icon, avatar, name and four history counters in the layout
 * and stores them in the activity's fields. unbind sets those fields back to null, so the activity
 * no longer references the views.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the required type, and the quoted
    // field name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_his_contest_count = Utils.findRequiredViewAsType(source, R.id.tv_his_contest_count, "field 'tv_his_contest_count'", TextView.class);
    target.tv_his_matches_count = Utils.findRequiredViewAsType(source, R.id.tv_his_matches_count, "field 'tv_his_matches_count'", TextView.class);
    target.tv_his_series_count = Utils.findRequiredViewAsType(source, R.id.tv_his_series_count, "field 'tv_his_series_count'", TextView.class);
    target.tv_his_wins_count = Utils.findRequiredViewAsType(source, R.id.tv_his_wins_count, "field 'tv_his_wins_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target first makes unbind single-use: a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields stay null until a new binding assigns them.
    target.iv_back = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_his_contest_count = null;
    target.tv_his_matches_count = null;
    target.tv_his_series_count = null;
    target.tv_his_wins_count = null;
  }
}
