/*
 * Hosts three match list fragments in a ViewPager with tabs, inside a pull-to-refresh wrapper, and
 * refreshes them together. A pull gesture or a BallPositionChangeEvent from EventBus leads to
 * checkRefresh. While the ball position is 0, it shows the pager and calls checkRefresh on every
 * child so each visible one reloads; any other position shows tv_empty instead. The child
 * fragments and titles are created once and reused when the view is rebuilt. Visibility changes
 * start or stop the upcoming child's time keeping, depending on whether page 0 is showing.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.event.BallPositionChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的首页
 */

public class MyMatchesFragment extends BaseVisibleRequestFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Filled once in initViewPager. The order sets the pages: 0 upcoming, 1 live, 2 completed, and
     * onFragmentVisibleChange relies on page 0 being the upcoming fragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ContestsFragmentAdapter mVpAdapter;
    private MyMatchesUpcomingFragment mUpcomingFragment;
    private MyMatchesLiveFragment mLiveFragment;
    private MyMatchesCompleteFragment mCompleteFragment;
    @BindString(R.string.tab_upcoming)
    String tabUpcoming;
    @BindString(R.string.tab_live)
    String tabLive;
    @BindString(R.string.tab_completed)
    String tabCompleted;
    private int mCurTabPosition;
    /**
     * Last position received from BallPositionChangeEvent. It starts at 0, and 0 is the only value
     * that shows the match pages.
     */
    private int mCurrentBallPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mymatches;
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initViewPager();
        initTab();
    }

    private void initTab() {
        // Tabs are added only when the layout has none, so a rebuilt view gets no duplicates.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabUpcoming));
            mTlTab.addTab(mTlTab.newTab().setText(tabLive));
            mTlTab.addTab(mTlTab.newTab().setText(tabCompleted));
        }
        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurTabPosition = mTlTab.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Ties tab selection and pager swipes together in both directions.
        mTlTab.setupWithViewPager(mVp);
    }

    private void initViewPager() {
        if (mTitles.size() == 0) {
            mTitles.add(tabUpcoming);
            mTitles.add(tabLive);
            mTitles.add(tabCompleted);
        }

        // Fragments are created only on the first call, so mUpcomingFragment and the other two
        // references stay valid across view rebuilds.
        if (mFragments.size() == 0) {
            mUpcomingFragment = new MyMatchesUpcomingFragment();
            mLiveFragment = new MyMatchesLiveFragment();
            mCompleteFragment = new MyMatchesCompleteFragment();
            mFragments.add(mUpcomingFragment);
            mFragments.add(mLiveFragment);
            mFragments.add(mCompleteFragment);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        mVpAdapter = new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
        // With three pages and a limit of three, every page stays alive whichever one is current,
        // so all three children keep their views for checkRefresh.
        mVp.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onRefresh() {
        checkRefresh();
    }

    @Override
    protected void checkRefresh() {
        super.checkRefresh();
        // Turns the spinner on only if it is not already spinning, so a pull-triggered call does
        // not restart it.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // At position 0 each child's checkRefresh runs. Each child shows its own loading overlay
        // and fetches only when bound and visible, so the spinner here is turned off at once
        // rather than after the requests.
        if (mCurrentBallPosition == 0) {
            tv_empty.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            //直接调用，以便刷新数据
            mUpcomingFragment.checkRefresh();
            mLiveFragment.checkRefresh();
            mCompleteFragment.checkRefresh();
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // For any other position the pages are hidden, tv_empty is shown, and no request is
            // made.
            tv_empty.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so that a destroyed fragment receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so views can be changed directly. A repeat of the current
     * position is ignored: 0 followed by 0 refreshes nothing, while 0 followed by 1 hides the
     * pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBallTypeEvent(BallPositionChangeEvent event) {
        if (mCurrentBallPosition != event.position) {
            mCurrentBallPosition = event.position;
            checkRefresh();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // The upcoming child counts as visible only when this fragment is visible and the pager is
        // on page 0; otherwise its visibility is cleared and its time keeping stopped.
        if (isVisibleToUser && mVp.getCurrentItem() == 0) {
            mUpcomingFragment.setVisible(true);
            mUpcomingFragment.startTimeKeep();
        } else {
            mUpcomingFragment.setVisible(false);
            mUpcomingFragment.stopTimeKeep();
        }
    }
}
