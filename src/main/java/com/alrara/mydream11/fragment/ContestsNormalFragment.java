/*
 * Hosts a three-page pager for one match, with pages for contests, my contests and my teams, and
 * keeps counts in the titles of the last two tabs. initView registers for EventBus events, builds
 * the pager, links the tabs to it and then asks the server for both counts. Later count changes
 * arrive as bus events. checkRefresh forwards a refresh only to the child on the selected tab and
 * then reloads the OpInfo for the match into MatchDataCache. The tab order is fixed, and positions
 * 0, 1 and 2 are used by index in title updates, refresh dispatch and page switching.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.ContestList;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.event.ContestsNormalFragmentChangeEvent;
import com.alrara.mydream11.event.MyContestsChangeEvent;
import com.alrara.mydream11.event.MyTeamChangeEvent;
import com.alrara.mydream11.manager.MatchDataCache;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContestsNormalFragment extends BaseContestChildFragment {

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ContestsFragmentAdapter mVpAdapter;
    private ContestsFragment mContestFragment;
    private MyContestsFragment mMyContestsFragment;
    private MyTeamsFragment mMyTeamsFragment;
    private Handler mHandler = new Handler();
    /**
     * Cleared after the first onStart, so only later starts call checkRefresh, and then only while
     * the fragment is not hidden.
     */
    public boolean isFirstStart = true;

    @BindString(R.string.tab_contests)
    String tabContests;
    @BindString(R.string.tab_my_contests)
    String tabMyContests;
    @BindString(R.string.tab_my_teams)
    String tabMyTeams;
    /**
     * Written by the tab listener. It starts at 0, so checkRefresh targets the contests page until
     * another tab is selected.
     */
    private int mCurTabPosition;

    @Override
    public void onStart() {
        super.onStart();
        if (!isFirstStart && !isHidden()) {
            checkRefresh();
        }
        isFirstStart = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contests_normal;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pager gets its adapter first, so setupWithViewPager in initTab can build the tabs
        // from the adapter's page titles.
        initViewPager();
        initTab();
        initData();
    }

    private void initData() {

        // Both requests run independently. Each reply touches the tab only while mTlTab is still
        // bound, because unbind sets it to null and a reply can arrive after that.
        MatchServiceImpl.getMyContest(UserInfoHelper.getToken(), getMatchId(), UserInfoHelper.getUserId(), new NetworkSubscriber<ContestList>(false) {
            @Override
            public void onSuccess(ContestList data) {
                if (mTlTab != null) {
                    if (data != null && data.getMy_contests() != null) {
                        // The title becomes the label plus the count in parentheses, for example
                        // label + " (3)" for three contests. A null list leaves the " (0)" set at
                        // startup.
                        mTlTab.getTabAt(1).setText(tabMyContests + " (" + data.getMy_contests().size() + ")");
                    }
                }
            }
        });
        MatchServiceImpl.getMyTeams(getMatchId(), UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<TeamList>() {
            @Override
            public void onSuccess(TeamList data) {
                if (mTlTab != null) {
                    if (data != null && data.getTeams() != null) {
                        mTlTab.getTabAt(2).setText(tabMyTeams + " (" + data.getTeams().size() + ")");
                        // The team list is also stored in MatchDataCache under this match id, but
                        // only when the tab is still bound.
                        MatchDataCache.putMyTeamCache(getMatchId(), data);
                    }
                }
            }
        });
    }
    private void initTab() {
        // Tabs are added only when none exist, so a second call does not duplicate them.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabContests));
            mTlTab.addTab(mTlTab.newTab().setText(tabMyContests + " (0)"));
            mTlTab.addTab(mTlTab.newTab().setText(tabMyTeams + " (0)"));
        }
        // Each call adds another listener, and it only records the selected index for
        // checkRefresh.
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
        // The library replaces the tabs with ones built from the adapter's titles, which are the
        // same three labels, and keeps tab taps and page swipes in step.
        mTlTab.setupWithViewPager(mVp);
    }


    private void initViewPager() {
        // These lists are instance fields, so the titles and child fragments are created once and
        // reused by each new adapter.
        if (mTitles.size() == 0) {
            mTitles.add(tabContests);
            mTitles.add(tabMyContests + " (0)");
            mTitles.add(tabMyTeams + " (0)");
        }
        if (mFragments.size() == 0) {
            mContestFragment = new ContestsFragment();
            mMyContestsFragment = new MyContestsFragment();
            mMyTeamsFragment = new MyTeamsFragment();
            mFragments.add(mContestFragment);
            mFragments.add(mMyContestsFragment);
            mFragments.add(mMyTeamsFragment);
        }
        mVpAdapter = new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
        // A limit equal to the page count (3) keeps all three children alive, so refreshes and
        // events can reach any of them.
        mVp.setOffscreenPageLimit(mFragments.size());
        // The two "my" pages are refreshed 100 ms later, after the pager has had a chance to
        // create them. The contests page is not refreshed here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMyContestsFragment.checkRefresh();
                mMyTeamsFragment.checkRefresh();
            }
        }, 100);
    }


    @Override
    public void checkRefresh() {
        super.checkRefresh();
        // Position 1 refreshes my contests and 2 refreshes my teams. Any other value refreshes no
        // child, but checkOp still runs.
        switch (mCurTabPosition) {
            case 0:
                mContestFragment.checkRefresh();
                break;
            case 1:
                mMyContestsFragment.checkRefresh();
                break;
            case 2:
                mMyTeamsFragment.checkRefresh();
                break;
        }
        checkOp();
    }

    private void checkOp() {
        MatchServiceImpl.getOpTeam(getMatchId(), new NetworkSubscriber<OpInfo>(false) {
            @Override
            public void onSuccess(OpInfo data) {
                if (data != null && data.getTeams() != null) {
                    // The cache is written before checkOpTeam, so the check reads this reply for
                    // the match.
                    MatchDataCache.putOpInfoCache(getMatchId(), data);
                    MatchDataCache.checkOpTeam(getMatchId());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, which is guarded against registering twice.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyContestsChangeEvent(MyContestsChangeEvent event) {
        Log.e("zsg-refresh", TAG + "--receive MyContestsChangeEvent count = " + event.count);
        // The count from the event overwrites the one set in initData, so whichever arrives last
        // is shown.
        mTlTab.getTabAt(1).setText(tabMyContests + " (" + event.count + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyteamChangeEvent(MyTeamChangeEvent event) {
        Log.e("zsg-refresh", TAG + "--receive MyTeamChangeEvent count = " + event.count);
        mTlTab.getTabAt(2).setText(tabMyTeams + " (" + event.count + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContestsNormalFragmentChangeEvent(ContestsNormalFragmentChangeEvent event) {
        // The position follows the tab order: 0 contests, 1 my contests, 2 my teams.
        mVp.setCurrentItem(event.position);
    }


}
