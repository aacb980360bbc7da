/*
 * Shows one match as two swipeable tab pages, the user's contests and player stats, under a score
 * header, with pull-to-refresh. setData stores the match id and type, and initView builds both
 * child pages from those values, so they only start with them if setData runs before the view is
 * set up. Each refresh asks for match info and for the user's contest info. Match info redraws the
 * header and may switch the type between live and completed; the new type goes to both pages and
 * to a hosting MyContestsActivity. The contest count is shown in the first tab's title.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.LiveContestInfo;
import com.alrara.mydream11.bean.LiveMatchInfo;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MyContestsAllFragment
 * @Description 我的比赛合集fragment
 */
public class MyContestsAllFragment extends BaseVisibleRequestFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.divider)
    View divider;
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
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    ///Tab标题
    @BindString(R.string.tab_my_contests)
    String tabMyContests;
    @BindString(R.string.tab_player_stats)
    String tabPlayerStats;

    /**
     * Index of the selected tab, kept up to date by the tab listener set in initTab.
     */
    private int mCurTabPosition;
    /**
     * Filled once; index 0 is the contests page and index 1 the player stats page, the same order
     * as mTitles, which the adapter pairs by position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    private ContestsFragmentAdapter mVpAdapter;
   private PlayerStatsFragment mPlayerStatsFragment;
    private MyContestsFragment2 mMyContestsFragment2;


    private int mMatchId;
    /**
     * resetStatus rewrites this from each match-info response, so it follows the server status
     * rather than the value given to setData.
     */
    private int mType;  //1:live , 2:complete


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycontests_all;
    }

    @Override
    protected void initView() {

         mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter must exist before initTab, because setupWithViewPager rebuilds the tabs from
        // the adapter's page titles.
        initViewPager();
        initTab();
        // Set after the tabs are rebuilt from the adapter, which would otherwise restore the plain
        // title; getMyContestInfo replaces the count later.
        mTlTab.getTabAt(0).setText(tabMyContests + " (0)");
    }

    /**
     * Stores values only; the contests page gets the new type at the next successful response, the
     * stats page at the next checkRefresh.
     */
    public void setData(int type,int mMatchId) {
        mType = type;
        this.mMatchId = mMatchId;
    }



    /**
     * 初始化Tab
     */
    private void initTab() {

        // Guards against adding a second pair of tabs when the view is built again.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabMyContests));
            mTlTab.addTab(mTlTab.newTab().setText(tabPlayerStats));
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
        // Replaces the tabs added above with tabs taken from the adapter's titles, and links tab
        // selection with page swipes.
        mTlTab.setupWithViewPager(mVp);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The lists are fields, so they outlive the view; on a later view the same child fragments
        // are reused and only the adapter is recreated.
        if (mTitles.size() == 0) {
            mTitles.add(tabMyContests);
            mTitles.add(tabPlayerStats);
        }
        if (mFragments.size() == 0) {
            mMyContestsFragment2 = new MyContestsFragment2();
            mPlayerStatsFragment = new PlayerStatsFragment();
            mMyContestsFragment2.setType(mType);
            mPlayerStatsFragment.setData(mType,mMatchId);
            mFragments.add(mMyContestsFragment2);
            mFragments.add(mPlayerStatsFragment);
        }
        mVpAdapter = new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
    }


    @Override
    protected void checkRefresh() {
        super.checkRefresh();
        // A user's swipe already shows the spinner; this covers refreshes started in code. The
        // spinner is cleared only when the match-info request completes.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Resends the current type and id so the stats page uses a type that resetStatus may have
        // changed.
        mPlayerStatsFragment.setData(mType,mMatchId);
        mPlayerStatsFragment.checkRefresh();
        getMatchInfo();
        getMyContestInfo();
    }

    @Override
    public void onRefresh() {
        checkRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getMyContestInfo() {
        MatchServiceImpl.getMyContestInfo(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), mMatchId, mType, new NetworkSubscriber<LiveContestInfo>() {

            @Override
            public void onSuccess(LiveContestInfo data) {
                // A null list keeps the previous page data and tab count; for 3 contests the first
                // tab reads tabMyContests + " (3)".
                if (data.getContests() != null) {
                    mMyContestsFragment2.setData(mType,data.getContests(), mMatchId);
                    mTlTab.getTabAt(0).setText(tabMyContests + " (" + data.getContests().size() + ")");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void getMatchInfo() {
        MatchServiceImpl.getMatchInfo(UserInfoHelper.getToken(), mMatchId, mType, new NetworkSubscriber<LiveMatchInfo>() {
            @Override
            public void onSuccess(LiveMatchInfo data) {
                // A null body leaves the header and type as they were.
                if (data != null) {
                    refreshScore(data);
                    resetStatus(data.getStatus());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the spinner on success or failure; the null check covers a view that is
                // already unbound.
                if(mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * "completed" and "abandoned" map to type 2; any other status, null included, maps to 1. The
     * result goes to both child pages and the raw status to the activity.
     */
    public void resetStatus(String status) {
        if("completed".equals(status)){
            mType = 2;
        }else if("abandoned".equals(status)){//取消比赛
            mType = 2;
        }else {
            mType = 1;
        }
        mMyContestsFragment2.setType(mType);
        mPlayerStatsFragment.setData(mType,mMatchId);
        if(getActivity() instanceof MyContestsActivity){
            ((MyContestsActivity)getActivity()).resetStatus(status);
        }
    }

    /**
     * 刷新得分
     */
    private void refreshScore(LiveMatchInfo data) {
        // A null message shows as empty text instead of being passed to setText.
        String msgResult = data.getMsg_result() == null?"" : data.getMsg_result();
        tv_info.setText(msgResult);
        // The header is shown when at least one team object is present; the check at the end hides
        // it again if neither has a key.
        if (data.getTeams() != null && (data.getTeams().getA() != null || data.getTeams().getB() != null)) {

            LiveMatchInfo.Team teamA = data.getTeams().getA();
            LiveMatchInfo.Team teamB = data.getTeams().getB();

            ll_score.setVisibility(View.VISIBLE);
            if (teamA != null) {
                if(!TextUtils.isEmpty(teamA.getKey())) {
                    // Team B is handled afterwards, so a missing key on either side leaves the
                    // divider hidden.
                    divider.setVisibility(View.VISIBLE);

                    String team_left = teamA.getKey();
                    String team_left_score = teamA.getScore() == null ? "":teamA.getScore();
                    // score text without "(" is shown whole in the first field
                    int leftBracket = team_left_score.lastIndexOf("(");
                    // Splits at the last "(": for "145/3 (20)", index 6 gives first field "145/3 "
                    // and second field "(20)".
                    String left_score2 = leftBracket < 0 ? "" : team_left_score.substring(leftBracket);
                    String left_score1 = leftBracket < 0 ? team_left_score : team_left_score.substring(0, leftBracket);
                    tvLeftTeam.setText(team_left.toUpperCase() );
                    tv_left_score1.setText(left_score1);
                    tv_left_score2.setText(left_score2);

                }else {
                    tvLeftTeam.setText("");
                    tv_left_score1.setText("");
                    tv_left_score2.setText("");
                    divider.setVisibility(View.GONE);
                }
            }else {
                divider.setVisibility(View.GONE);
            }
            if (teamB != null) {
                if(!TextUtils.isEmpty(teamB.getKey())) {


                    String team_right = teamB.getKey();
                    String team_right_score = teamB.getScore()==null ? "" : teamB.getScore();
                    int rightBracket = team_right_score.lastIndexOf("(");
                    String right_score2 = rightBracket < 0 ? "" : team_right_score.substring(rightBracket);
                    String right_score1 = rightBracket < 0 ? team_right_score : team_right_score.substring(0, rightBracket);
                    tv_right_team.setText(team_right.toUpperCase());
                    tv_right_score1.setText(right_score1);
                    tv_right_score2.setText(right_score2);

                }else {

                    tv_right_team.setText("");
                    tv_right_score1.setText("");
                    tv_right_score2.setText("");
                    divider.setVisibility(View.GONE);
                }
            }else {
                divider.setVisibility(View.GONE);
            }
            // With neither key, the not-started text replaces the message set above.
            if((teamA == null || TextUtils.isEmpty(teamA.getKey())) && (teamB == null || TextUtils.isEmpty(teamB.getKey()))){
                ll_score.setVisibility(View.GONE);
                tv_info.setText(getString(R.string.mycontest_match_nostarted));
            }
        } else {
            ll_score.setVisibility(View.GONE);
        }

    }
}
