/*
 * Binds the visitor home fragment's tab strip and guide view from the inflated layout, and fills
 * its four sport label strings from resources. unbind clears only the two view fields and leaves
 * the strings set. It refuses a second call by nulling the stored target first.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class VisitorHomeFragment_ViewBinding implements Unbinder {
  private VisitorHomeFragment target;

  @UiThread
  public VisitorHomeFragment_ViewBinding(VisitorHomeFragment target, View source) {
    this.target = target;

    // A missing id, or a view under tl_ball that is not a TabLayout, throws IllegalStateException
    // at bind time.
    target.mTlBall = Utils.findRequiredViewAsType(source, R.id.tl_ball, "field 'mTlBall'", TabLayout.class);
    target.view_guide = Utils.findRequiredView(source, R.id.view_guide, "field 'view_guide'");
    Context context = source.getContext();
    Resources res = context.getResources();

    target.textCricket = res.getString(R.string.cricket);
    target.textFootball = res.getString(R.string.football);
    target.textBasketball = res.getString(R.string.basketbal);
    target.textVolleyball = res.getString(R.string.volleyBall);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlBall = null;
    target.view_guide = null;
  }
}
