/*
 * Connects RewardsAndOffersActivity's fields to its layout. The constructor looks up the back
 * icon, info icon and title view by id under the given root, and loads the rewards title string
 * from resources. unbind clears the view fields and the stored target, so a second call fails.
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

public class RewardsAndOffersActivity_ViewBinding implements Unbinder {
  private RewardsAndOffersActivity target;

  @UiThread
  public RewardsAndOffersActivity_ViewBinding(RewardsAndOffersActivity target) {
    // The window's decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsAndOffersActivity_ViewBinding(RewardsAndOffersActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDes = Utils.findRequiredViewAsType(source, R.id.iv_des, "field 'ivDes'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.title_rewards_offers = res.getString(R.string.title_rewards_offers);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsAndOffersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the title string field keeps its value.
    target.ivBack = null;
    target.ivDes = null;
    target.tv_title = null;
  }
}
