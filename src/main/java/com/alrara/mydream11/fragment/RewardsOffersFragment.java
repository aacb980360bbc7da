/*
 * Builds a two-page ViewPager with tabs in initView, and listens on the default EventBus so that a
 * posted GetCouponsEvent switches the pager to its second page. The pages and titles live in lists
 * that are filled once. Later initView calls reuse them with a fresh adapter. Registration happens
 * in initView and ends in onDestroy.
 */
package com.alrara.mydream11.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.event.GetCouponsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base page of RewardsAndOffersActivity: My coupons (index 0) and Get coupons (index 1) tabs.
 * A GetCouponsEvent from My coupons moves to Get coupons.
 */
public class RewardsOffersFragment extends BaseContestChildFragment {

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindString(R.string.tab_my_coupons)
    String tab_my_coupons;
    @BindString(R.string.tab_get_coupons)
    String tab_get_coupons;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rewards_offers;
    }

    @Override
    protected void initView() {
        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Filling only empty lists keeps a rebuilt view from adding duplicate tabs, and it reuses
        // the same page fragments.
        if (mFragments.size() == 0) {
            mTitles.add(tab_my_coupons);
            mTitles.add(tab_get_coupons);
            mFragments.add(new MyCouponsFragment());
            mFragments.add(new GetCouponsFragment());
        }
        // The child fragment manager owns the pages because they are nested in this fragment.
        mVp.setAdapter(new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles));
        mTlTab.setupWithViewPager(mVp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCouponsEvent(GetCouponsEvent event) {
        // Ignores the event while the pager field is unset.
        if (mVp != null) {
            mVp.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
