/*
 * Shows the detail screen for one contest the user joined: a header with the contest's numbers and
 * the live match score, and a three-page pager for prize breakup, leaderboard and player stats.
 * setData stores the match status, match id and contest bean and fills the header if the views are
 * already bound. initView builds the pager only when a bean was set before it ran; otherwise it
 * posts a ContestsFragmentChangeEvent. checkRefresh, which onRefresh also calls, starts two
 * independent network requests. Match info redraws the score and pushes the match state to the
 * child pages and the host activity, while contest detail feeds the prize page.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.LeaderBoard;
import com.alrara.mydream11.bean.LiveMatchInfo;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Page-change callbacks are implemented but left empty, so switching pages triggers no work here.
 */
public class MyContestsDetailFragment extends BaseVisibleRequestFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * The three strings are loaded by the binding class and used both as tab texts and as pager
     * titles.
     */
    @BindString(R.string.tab_prize_breakup)
    String tabPrizeBreakup;
    @BindString(R.string.tab_leaderboard)
    String tabLeaderboard;
    @BindString(R.string.tab_player_stats)
    String tabPlayterStats;

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.rl_header2)
    RelativeLayout rl_header2;
    @BindView(R.id.tv_pool_size)
    TextView tv_pool_size;
    @BindView(R.id.tv_spots)
    TextView tv_spots;
    @BindView(R.id.tv_entry)
    TextView tv_entry;

    @BindView(R.id.rl_content_practice)
    RelativeLayout rl_content_practice;
    @BindView(R.id.tv_practice_spots)
    TextView tv_practice_spots;

    @BindView(R.id.tv_left_team)
    TextView tvLeftTeam;
    @BindView(R.id.tv_left_score1)
    TextView tv_left_score1;
    @BindView(R.id.tv_left_score2)
    TextView tv_left_score2;
    @BindView(R.id.tv_right_team)
    TextView tv_right_team;
    @BindView(R.id.tv_right_score1)
    TextView tv_right_score1;
    @BindView(R.id.tv_right_score2)
    TextView tv_right_score2;
    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.ll_dynamic_container)
    LinearLayout ll_dynamic_container;
    @BindView(R.id.tv_max_prize)
    public TextView tv_max_prize;
    @BindView(R.id.tv_max_spots)
    public TextView tv_max_spots;
    @BindView(R.id.tv_cur_prize)
    public TextView tv_cur_prize;
    @BindView(R.id.tv_cur_spots)
    public TextView tv_cur_spots;
    @BindView(R.id.tv_cur_entry)
    public TextView tv_cur_entry;
    @BindView(R.id.ll_score)
    public LinearLayout ll_score;
    /**
     * Both lists are filled once in the same order (index 0 prize, 1 leaderboard, 2 player stats);
     * setCurrentItem(1) in initView depends on this order.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ContestsFragmentAdapter mVpAdapter;
    private PrizeBreakupFragment mPrizeFragment;
    private LeaderboardFragment mLeaderboardFragment;
    private PlayerStatsFragment mPlayerStatsFragment;
    /**
     * Set by setData and overwritten by resetStatus with 2 for a finished match or 1 otherwise; it
     * is sent with every match info request.
     */
    private int mMatchStateType;
    private int mMatchId;
    private ContestBean mContestBean;

    /**
     * Reused list that is cleared and refilled on each successful contest detail response, then
     * handed to the prize page.
     */
    private List<PrizeBean> mPrizeBeans = new ArrayList<>();
    private List<LeaderBoard> mTeamBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycontests_detail;
    }

    private void initData() {

    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0); any
        // collapse gives a negative offset and disables it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // setData must have run before the view is built for the pager to exist; the leaderboard
        // page (index 1) is opened first and asked to load.
        if (mContestBean != null) {
            initViewPager();
            initTab();
            mVp.setCurrentItem(1);
            mLeaderboardFragment.checkRefresh();
        } else {
            EventBus.getDefault().post(new ContestsFragmentChangeEvent(false, 0));
        }
    }

    /**
     * 添加TAB
     */
    private void initTab() {
        // Tabs are added only when none exist, so rebuilding the view adds no duplicates;
        // setupWithViewPager then repopulates the tabs from the pager adapter.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabPrizeBreakup));
            mTlTab.addTab(mTlTab.newTab().setText(tabLeaderboard));
            mTlTab.addTab(mTlTab.newTab().setText(tabPlayterStats));
        }
        mTlTab.setupWithViewPager(mVp);

    }

    /**
     * 添加VIewPager
     */
    private void initViewPager() {
        // The lists are filled only once, so a rebuilt view reuses the same child fragment
        // instances and the fields that point at them.
        if (mTitles.size() == 0) {
            mTitles.add(tabPrizeBreakup);
            mTitles.add(tabLeaderboard);
            mTitles.add(tabPlayterStats);
        }
        if (mFragments.size() == 0) {

            mPrizeFragment = new PrizeBreakupFragment();
            mLeaderboardFragment = new LeaderboardFragment();
            mPlayerStatsFragment = new PlayerStatsFragment();
            mFragments.add(mPrizeFragment);
            mFragments.add(mLeaderboardFragment);
            mFragments.add(mPlayerStatsFragment);
        }
        // The current state is pushed into the stats and leaderboard pages on every call, before
        // the adapter is attached.
        mPlayerStatsFragment.setData(mMatchStateType, mMatchId);
        mLeaderboardFragment.refreshData(mMatchStateType, mContestBean.getContest_id(), mContestBean.getType());
        mVpAdapter = new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
        // The limit equals the page count (3), so every page stays alive and refresh calls made on
        // the child fragments reach created pages.
        mVp.setOffscreenPageLimit(mFragments.size());
        mVp.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * A pull gesture runs the same full refresh as a direct checkRefresh call.
     */
    @Override
    public void onRefresh() {
        checkRefresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * The values are stored even before the views are bound; in that case refreshUI returns early
     * and the header is drawn later by checkRefresh.
     */
    public void setData(int status, int matchId, ContestBean bean) {
        mMatchStateType = status;
        mMatchId = matchId;
        mContestBean = bean;
        refreshUI();
    }

    private void refreshUI() {
        // A null view means the layout is not bound yet or has already been unbound.
        if (mContestBean == null || rl_content_practice == null) {
            return;
        }
        // Three layouts: an isD contest shows the dynamic block, type 9 shows only the joined
        // count, and other types show pool, entry and joined count. Joined is spots minus left
        // spots, e.g. 100 spots with 40 left shows 60.
        if (mContestBean.isD()) {
            rl_header2.setVisibility(View.GONE);
            rl_content_practice.setVisibility(View.GONE);
            ll_dynamic_container.setVisibility(View.VISIBLE);
            tv_cur_prize.setText(Num2StringUtils.toMoney(mContestBean.getD_prize()));
            tv_cur_entry.setText(Num2StringUtils.toMoney(mContestBean.getEntry()));
            tv_max_prize.setText(Num2StringUtils.toMoney(mContestBean.getPrize()));
            tv_max_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots()));
            tv_cur_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots() - mContestBean.getLeft_spots()));

        } else {
            ll_dynamic_container.setVisibility(View.GONE);
            if (mContestBean.getType() == 9) {
                rl_header2.setVisibility(View.GONE);
                rl_content_practice.setVisibility(View.VISIBLE);
                tv_practice_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots() - mContestBean.getLeft_spots()));
            } else {
                rl_header2.setVisibility(View.VISIBLE);
                rl_content_practice.setVisibility(View.GONE);
                tv_pool_size.setText(Num2StringUtils.toMoney(mContestBean.getPrize()));
                tv_entry.setText(Num2StringUtils.toMoney(mContestBean.getEntry()));
                tv_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots() - mContestBean.getLeft_spots()));
            }
        }
    }


    public void refreshData(ContestBean bean) {

    }

    @Override
    protected void checkRefresh() {
        // Nothing is refreshed before binding or after unbind.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // The spinner is shown for calls not started by a pull gesture; the first request to
        // complete hides it again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getMatchInfo();

        getPrizeData();

        // Both child fields are assigned together in initViewPager, so a non-null leaderboard
        // implies a non-null stats page.
        if (mLeaderboardFragment != null) {
            mLeaderboardFragment.checkRefresh();
            mPlayerStatsFragment.checkRefresh();
        }
        // The header is redrawn at once from the cached bean, without waiting for either response.
        refreshUI();
    }

    private void getPrizeData() {
        // Without a bean no request is sent, and only the match info request clears the spinner.
        if (mContestBean != null) {
            MatchServiceImpl.getContestDetail(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), mContestBean.getContest_id(),
                    mContestBean.getType(), new NetworkSubscriber<ContestDetail>() {
                        @Override
                        public void onSuccess(ContestDetail contestDetail) {
                            // Responses that lack contest or prize info are ignored, and the prize
                            // page keeps what it last showed.
                            if (contestDetail != null && contestDetail.getContest() != null) {
                                if (contestDetail.getPrize_info() != null) {
                                    mPrizeBeans.clear();
                                    mPrizeBeans.addAll(contestDetail.getPrize_info());
                                    // Dynamic contests also pass the extra prize table, the
                                    // minimum users, the joined count and a true flag.
                                    if (mContestBean.isD()) {
                                        mPrizeFragment.refreshData(mPrizeBeans, contestDetail.getD_prize_info(), mContestBean.getMin_user(),
                                                mContestBean.getSpots() - mContestBean.getLeft_spots(), true);
                                    } else {
                                        mPrizeFragment.refreshData(mPrizeBeans);

                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The views may have been unbound by the time the response arrives.
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
        }
    }


    private void getMatchInfo() {
        MatchServiceImpl.getMatchInfo(UserInfoHelper.getToken(), mMatchId, mMatchStateType, new NetworkSubscriber<LiveMatchInfo>() {
            @Override
            public void onSuccess(LiveMatchInfo liveMatchInfo) {
                // The score is drawn before the status changes the child pages and the activity.
                if (liveMatchInfo != null) {
                    refreshScore(liveMatchInfo);
                    resetStatus(liveMatchInfo.getStatus());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Any status other than the two finished values, including null, counts as in progress. The
     * method needs initViewPager to have run and mContestBean to be set, since it dereferences
     * both child pages and the bean.
     */
    public void resetStatus(String status) {
        // 2: finished (completed or abandoned), 1: in progress
        if ("completed".equals(status)) {
            mMatchStateType = 2;
        } else if ("abandoned".equals(status)) {
            mMatchStateType = 2;
        } else {
            mMatchStateType = 1;
        }
        mPlayerStatsFragment.setData(mMatchStateType, mMatchId);
        mLeaderboardFragment.refreshData(mMatchStateType, mContestBean.getContest_id(), mContestBean.getType());

        // The host activity is told only when it is a MyContestsActivity.
        if (getActivity() instanceof MyContestsActivity) {
            ((MyContestsActivity) getActivity()).resetStatus(status);
        }

    }

    private void refreshScore(LiveMatchInfo liveMatchInfo) {
        // A null message is shown as empty text.
        String info = liveMatchInfo.getMsg_result();
        if (info == null) {
            info = "";
        } else {
            info = liveMatchInfo.getMsg_result();
        }
        tv_info.setText(info);
        if (liveMatchInfo.getTeams() != null) {
            if (liveMatchInfo.getTeams().getA() != null && liveMatchInfo.getTeams().getB() != null) {

                LiveMatchInfo.Team teamA = liveMatchInfo.getTeams().getA();
                LiveMatchInfo.Team teamB = liveMatchInfo.getTeams().getB();

                // When both team keys are empty, the score row is hidden and the not-started text
                // replaces the message; the team views keep their previous text.
                if (TextUtils.isEmpty(teamA.getKey()) && TextUtils.isEmpty(teamB.getKey())) {
                    ll_score.setVisibility(View.GONE);
                    tv_info.setText(getString(R.string.mycontest_match_nostarted));
                    return;
                }
                ll_score.setVisibility(View.VISIBLE);

                String keyA = teamA.getKey() == null ? "" : teamA.getKey();
                String scoreStringA = teamA.getScore() == null ? "" : teamA.getScore();
                // score text looks like "runs (overs)"; without a bracket the whole text is the score
                int bracketA = scoreStringA.lastIndexOf("(");
                // For "145/3 (18.2)" the last '(' is at index 6, so tv_left_score1 gets "145/3 "
                // (with a trailing space) and tv_left_score2 gets "(18.2)". Without '(' the whole
                // text goes to tv_left_score1.
                String scoreA1 = bracketA < 0 ? "" : scoreStringA.substring(bracketA);
                String scoreA2 = bracketA < 0 ? scoreStringA : scoreStringA.substring(0, bracketA);

                tvLeftTeam.setText(keyA.toUpperCase());
                tv_left_score1.setText(scoreA2);
                tv_left_score2.setText(scoreA1);

                String keyB = teamB.getKey() == null ? "" : teamB.getKey();
                String scoreStringB = teamB.getScore() == null ? "" : teamB.getScore();
                // Team B is split the same way into the right-hand views.
                int bracketB = scoreStringB.lastIndexOf("(");
                String scoreB1 = bracketB < 0 ? "" : scoreStringB.substring(bracketB);
                String scoreB2 = bracketB < 0 ? scoreStringB : scoreStringB.substring(0, bracketB);

                tv_right_team.setText(keyB.toUpperCase());
                tv_right_score1.setText(scoreB2);
                tv_right_score2.setText(scoreB1);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Only tv_per_prize is handled; it posts an event carrying true and 2, and other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.tv_per_prize:
                EventBus.getDefault().post(new ContestsFragmentChangeEvent(true, 2));
                break;
        }
    }
}
