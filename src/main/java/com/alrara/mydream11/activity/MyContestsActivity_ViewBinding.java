/*
 * Binds MyContestsActivity's views and title strings from its layout, and clears the view fields
 * again on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor does the lookups. Each view is looked up by id and cast to the declared
 * widget type, and the string fields are read from the source view's resources. unbind() can run
 * only once per binding object.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

/**
 * The binding holds a reference to the activity until unbind() is called, and that reference is
 * also how a repeated unbind is detected.
 */
public class MyContestsActivity_ViewBinding implements Unbinder {
  private MyContestsActivity target;

  @UiThread
  public MyContestsActivity_ViewBinding(MyContestsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContestsActivity_ViewBinding(MyContestsActivity target, View source) {
    this.target = target;

    // The ImageView with id iv_back goes into the field named tvBack, so the field holds an
    // ImageView even though its name suggests a TextView.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    target.tvInprogress = Utils.findRequiredViewAsType(source, R.id.tv_inprogress, "field 'tvInprogress'", TextView.class);
    target.tvAbandoned = Utils.findRequiredViewAsType(source, R.id.tv_abandoned, "field 'tvAbandoned'", TextView.class);
    target.tv_left_match_name = Utils.findRequiredViewAsType(source, R.id.tv_left_match_name, "field 'tv_left_match_name'", TextView.class);
    target.tv_right_match_name = Utils.findRequiredViewAsType(source, R.id.tv_right_match_name, "field 'tv_right_match_name'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_pts = Utils.findRequiredViewAsType(source, R.id.iv_pts, "field 'iv_pts'", ImageView.class);

    // The strings come from the source view's context, so they are in that context's configuration
    // and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleContests = res.getString(R.string.title_contests);
    target.titleContest = res.getString(R.string.title_contest);
    target.titlePrivateContest = res.getString(R.string.title_private_contest);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; titleContests, titleContest and titlePrivateContest keep
    // their values after unbind.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvCompleted = null;
    target.tvInprogress = null;
    target.tvAbandoned = null;
    target.tv_left_match_name = null;
    target.tv_right_match_name = null;
    target.fl_content = null;
    target.iv_pts = null;
  }
}
