/*
 * Shows a two-page account verification screen, a mobile page and a PAN page, in a ViewPager
 * paired with a TabLayout. initView builds the pager and its two child fragments, adds the tabs
 * and wires two listeners that keep the tab and the page in step. A clickable mask view is visible
 * while the stored user has no mobile number. While the mask shows, any move to a page other than
 * the first is sent back to page 0, and a tap on the mask shows a warning. The mask's visibility
 * is checked again each time the fragment is shown.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class VerifyAccountFragment extends BaseContestChildFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindString(R.string.tab_mobile)
    String tab_mobile;
    @BindString(R.string.tab_pan)
    String tab_pan;

    @BindView(R.id.tab_mask)
    View tab_mask;


    private MobileFragment mMobileFragment;
    private PanFragment mPanFragment;

    private ContestsFragmentAdapter mVpAdapter;

    /**
     * Kept for the fragment's lifetime; the size checks in initViewPager stop a rebuilt view from
     * adding the pages twice. Index 0 must stay the mobile page, since the page listener treats
     * position 0 as the only one open without a mobile.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_account;
    }

    @Override
    protected void initView() {
        // The pager gets its adapter before the tab and page listeners are added, and
        // setCurrentItem(0) then starts on the mobile page.
        initViewPager();
        initTab();

        mVp.setCurrentItem(0);

        tab_mask.setOnClickListener(this);
    }

    private void initTab() {
        // Tabs are added only when none exist, so a second initView on the same TabLayout does not
        // double them.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tab_mobile));
            mTlTab.addTab(mTlTab.newTab().setText(tab_pan));
        }

        // An empty stored mobile, whether null or "", shows the mask.
        if(TextUtils.isEmpty(UserInfoHelper.getMobile())){
            tab_mask.setVisibility(View.VISIBLE);
        }else{
            tab_mask.setVisibility(View.GONE);
        }

        // While the mask shows, any page but 0 is sent back to 0. For example, a swipe to page 1
        // with no stored mobile lands on the mobile page again. Otherwise the matching tab is
        // selected, but only when it is not already selected, so the two listeners do not call
        // each other endlessly.
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != 0 && tab_mask.getVisibility() == View.VISIBLE) {
                    mVp.setCurrentItem(0);
                    return;
                }
                TabLayout.Tab tab = mTlTab.getTabAt(position);
                if (tab != null && !tab.isSelected()) tab.select();
            }
        });

        // Trace with the mask visible: selecting tab 1 moves the pager to 1. The page listener
        // then returns it to 0, and its call for page 0 selects tab 0 again.
        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Syncing here goes from tab to pager; the page listener above goes the other way.
                mVp.setCurrentItem(mTlTab.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViewPager() {
        if (mTitles.size() == 0) {
            mTitles.add(tab_mobile);
            mTitles.add(tab_pan);
        }
        if (mFragments.size() == 0) {
            mMobileFragment = new MobileFragment();
            mPanFragment = new PanFragment();
            mFragments.add(mMobileFragment);
            mFragments.add(mPanFragment);
        }

        // A new adapter is made on every initView over the same fragment and title lists. It uses
        // the child fragment manager, so the pages are children of this fragment.
        mVpAdapter = new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
    }


    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Back from the OTP step: a mobile bound there lifts the mask from the PAN tab.
        if (!hidden) tab_mask.setVisibility(TextUtils.isEmpty(UserInfoHelper.getMobile()) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onRefresh() {
        checkRefresh();
    }


    @Override
    public void checkRefresh() {
        Log.e("checkRefresh", TAG);
        initData();
    }

    @Override
    public void onClick(View v) {
        // initView registers only the mask with this listener; the id check keeps any other view
        // from raising the warning.
        if (v.getId() == R.id.tab_mask) {
            TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_verify_mobile_first));
        }
    }
}
