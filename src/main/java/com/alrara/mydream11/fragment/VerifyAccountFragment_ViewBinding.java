/*
 * Binds VerifyAccountFragment's tab layout, pager and mask view, and loads its two tab title
 * strings from resources. The strings are read through the source view's context. unbind nulls
 * only the three view fields, leaving the strings in place, and throws if called a second time.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class VerifyAccountFragment_ViewBinding implements Unbinder {
  private VerifyAccountFragment target;

  @UiThread
  public VerifyAccountFragment_ViewBinding(VerifyAccountFragment target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // The mask is bound as a plain View, so no class check applies to it.
    target.tab_mask = Utils.findRequiredView(source, R.id.tab_mask, "field 'tab_mask'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tab_mobile = res.getString(R.string.tab_mobile);
    target.tab_pan = res.getString(R.string.tab_pan);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyAccountFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mVp = null;
    target.tab_mask = null;
  }
}
