/*
 * Binds a RewardsOffersFragment's tab strip and pager to their views by id. It also loads two tab
 * title strings from the view's context resources. unbind clears only the two view fields, once.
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

public class RewardsOffersFragment_ViewBinding implements Unbinder {
    private RewardsOffersFragment target;

    @UiThread
    public RewardsOffersFragment_ViewBinding(RewardsOffersFragment target, View source) {
        this.target = target;

        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);

        // Titles come from the same context as the inflated view, so they follow that context's
        // locale and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tab_my_coupons = res.getString(R.string.tab_my_coupons);
        target.tab_get_coupons = res.getString(R.string.tab_get_coupons);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardsOffersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The string fields stay set because they hold no reference into the destroyed view tree.
        target.mTlTab = null;
        target.mVp = null;
    }
}
