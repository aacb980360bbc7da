/*
 * Butterknife binding for MainActivity: it looks up each annotated view and string resource from a
 * root view and assigns them to the activity's fields. unbind clears the view fields once, after
 * which the binding cannot be used again.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the root, so every bound ID must appear somewhere in the
   * activity's view hierarchy.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the ID is missing or the view
    // has the wrong type; red_dot_c is checked only for presence.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_warning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'iv_warning'", ImageView.class);
    target.mTlBall = Utils.findRequiredViewAsType(source, R.id.tl_ball, "field 'mTlBall'", TabLayout.class);
    target.mTlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'mTlBottom'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.ll_data_content = Utils.findRequiredViewAsType(source, R.id.ll_data_content, "field 'll_data_content'", LinearLayout.class);
    target.fl_more = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'fl_more'", FrameLayout.class);
    target.fl_left_menu = Utils.findRequiredViewAsType(source, R.id.fl_left_menu, "field 'fl_left_menu'", FrameLayout.class);
    target.red_dot_c = Utils.findRequiredView(source, R.id.red_dot_c, "field 'red_dot_c'");
    // Strings are read once here, so later changes to the configuration are not reflected in these
    // fields.
    Resources res = source.getContext().getResources();
    target.textCricket = res.getString(R.string.cricket);
    target.textFootball = res.getString(R.string.football);
    target.textBasketball = res.getString(R.string.basketbal);
    target.textVolleyball = res.getString(R.string.volleyBall);
    target.textHome = res.getString(R.string.home);
    target.textMyMatches = res.getString(R.string.mymatches);
    target.textMore = res.getString(R.string.more);
    target.titleMyMatches = res.getString(R.string.title_my_matches);
    target.titleMore = res.getString(R.string.title_more);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing the target first makes a second unbind call fail instead of running twice. The
    // string fields are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mIvHeader = null;
    target.iv_logo = null;
    target.tv_title = null;
    target.iv_warning = null;
    target.mTlBall = null;
    target.mTlBottom = null;
    target.mViewPager = null;
    target.ll_data_content = null;
    target.fl_more = null;
    target.fl_left_menu = null;
    target.red_dot_c = null;
  }
}
