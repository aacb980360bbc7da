/*
 * Shows one contest's details in a collapsing header above a two-tab pager for prize breakup and
 * leaderboard, and lets the user join the contest. The host passes the contest id and type through
 * refreshData. A fetch then runs through checkRefresh, a pull-to-refresh or a CreateContestEvent,
 * and initData stores the contest and both prize lists in fields. refreshUi draws either the
 * dynamic or the normal header and, after a 200 ms delay, hands the lists to the two child
 * fragments. reset expands the app bar and empties the children, and the join buttons pick a
 * private or system join, or send visitors to login.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pull-to-refresh listener and click listener, so both join buttons and every
 * refresh share one code path.
 */
public class ContestsDetailFragment extends BaseContestChildFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.ll_private)
    public LinearLayout ll_private;
    @BindView(R.id.tv_contest_name)
    public TextView tv_contest_name;
    @BindView(R.id.tv_c)
    public TextView tv_c;
    @BindView(R.id.tv_confirmid)
    public TextView tv_confirmid;
    @BindView(R.id.tv_m)
    public TextView tv_m;
    @BindView(R.id.tv_multi)
    public TextView tv_multi;
    @BindView(R.id.tv_s)
    public TextView tv_s;
    @BindView(R.id.tv_single)
    public TextView tv_single;
    @BindView(R.id.tv_min)
    public TextView tv_min;
    @BindView(R.id.tv_per_prize)
    TextView tvPerPrize;
    @BindView(R.id.tv_per_prize_full)
    public TextView tvPerPrizeFull;
    @BindView(R.id.tv_left_spots)
    public TextView tvLeftSpots;
    @BindView(R.id.tv_left_spots_full)
    public TextView tvLeftSpotsFull;
    @BindView(R.id.iv_cup)
    public ImageView iv_cup;
    @BindView(R.id.pb)
    public HorizontalProgressView pb;


    @BindView(R.id.tv_winner_ratio)
    public TextView tv_winner_ratio;
    @BindView(R.id.tv_first_prize)
    public TextView tv_first_prize;
    @BindView(R.id.tv_total_spots)
    public TextView tv_total_spots;
    @BindView(R.id.tv_total_prize)
    public TextView tv_total_prize;
    @BindView(R.id.tv_prize_size)
    public TextView tv_prize_size;
    @BindView(R.id.tv_practice_contest)
    public TextView tv_practice_contest;
    @BindView(R.id.entry)
    public TextView entry;


    @BindView(R.id.tv_bonus)
    public TextView tv_bonus;
    @BindView(R.id.ll_bonus)
    public LinearLayout ll_bonus;

    /**
     * Created once in initViewPager and null before that; reset, initData and the delayed runnable
     * in refreshUi call it without a null check.
     */
    private LeaderboardFragment mLeaderboardFragment;

    /**
     * Receives either the plain prize list or both lists plus the join counts, depending on
     * whether the contest is dynamic.
     */
    private PrizeBreakupFragment mPrizeFragment;

    /**
     * mFragments and mTitles are kept in the same order, prize breakup first, and are filled only
     * while empty, so a repeated initView does not add duplicate tabs.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindString(R.string.tab_prize_breakup)
    String tabPrizeBreakup;
    @BindString(R.string.tab_leaderboard)
    String tabLeaderboard;
    private ContestsFragmentAdapter mVpAdapter;
    private ContestBean mContestBean;
    /**
     * Cleared and refilled on each successful fetch; the same list instance is handed to the prize
     * fragment, and reset clears it.
     */
    private List<PrizeBean> mPrizeBeans = new ArrayList<>();
    /**
     * Second prize list from getD_prize_info, passed to the prize fragment only for dynamic
     * contests.
     */
    private List<PrizeBean> mDPrizeBeans = new ArrayList<>();
    /**
     * A value of 0 or below means no contest is set, and initData then stops the spinner without a
     * request.
     */
    private int mContestId;
    /**
     * Type 100 shows the private row and routes the join button to doJoinPrivate.
     */
    private int mType;

    //动态
    @BindView(R.id.ll_detail_dynamic)
    public LinearLayout ll_detail_dynamic;
    @BindView(R.id.rl_content_normal)
    public RelativeLayout rl_content_normal;
    @BindView(R.id.pb_dynamic)
    public HorizontalProgressView pb_dynamic;
    @BindView(R.id.tv_dynamic_left_spots)
    public TextView tv_dynamic_left_spots;
    @BindView(R.id.tv_dynamic_total_spots)
    public TextView tv_dynamic_total_spots;
    @BindView(R.id.tv_dynamic_left_spots_full)
    public TextView tv_dynamic_left_spots_full;
    @BindView(R.id.tv_dynamic_per_prize)
    public TextView tv_dynamic_per_prize;
    @BindView(R.id.tv_dynamic_cur)
    public TextView tv_dynamic_cur;

    @BindView(R.id.tv_cur_prize)
    public TextView tv_cur_prize;
    @BindView(R.id.tv_cur_entry)
    public TextView tv_cur_entry;
    @BindView(R.id.tv_max_prize)
    public TextView tv_max_prize;

    @BindView(R.id.tv_max_spots)
    public TextView tv_max_spots;
    @BindView(R.id.tv_cur_spots)
    public TextView tv_cur_spots;

    @BindView(R.id.divider)
    public View divider;

    @BindView(R.id.tv_cur_entry_unit)
    public TextView tv_cur_entry_unit;

    /**
     * Runs the 200 ms delayed child refreshes; onDestroy removes its pending callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contests_detail;
    }

    @Override
    protected void initView() {
        // Logs the detail screen being opened; the subscriber is built with false and nothing
        // reads the result.
        LoginServiceImpl.addDot(Dot.OPEN_CONTEST_DETAIL_INFO.getValue(), "", new NetworkSubscriber<>(false));
        // The guard keeps a second initView from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // A vertical offset of 0 means the header is fully expanded; pull-to-refresh is allowed
        // only then, so a downward swipe on a partly collapsed header scrolls it instead of
        // refreshing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        tvPerPrize.setOnClickListener(this);
        tv_dynamic_per_prize.setOnClickListener(this);

        // The pager needs its adapter before initTab, because setupWithViewPager rebuilds the tabs
        // from the adapter titles. reset then clears the children, and refreshUi redraws any
        // contest already held in mContestBean.
        initViewPager();
        initTab();
        reset();
        refreshUi();
        mVp.setCurrentItem(0);
    }

    private void initTab() {
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabPrizeBreakup));
            mTlTab.addTab(mTlTab.newTab().setText(tabLeaderboard));
        }
        mTlTab.setupWithViewPager(mVp);
    }

    private void initViewPager() {
        if (mTitles.size() == 0) {
            mTitles.add(tabPrizeBreakup);
            mTitles.add(tabLeaderboard);
        }
        if (mFragments.size() == 0) {
            mPrizeFragment = new PrizeBreakupFragment();
            mLeaderboardFragment = new LeaderboardFragment();
            mFragments.add(mPrizeFragment);
            mFragments.add(mLeaderboardFragment);
        }
        // Passes whatever id and type refreshData stored before the view existed.
        mLeaderboardFragment.refreshData(mContestId, mType);
        // Builds a fresh adapter on the child fragment manager on each initView, while reusing the
        // same child fragment instances.
        mVpAdapter = new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView; unregistering here stops further
        // CreateContestEvent refreshes once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        // Drops pending runnables, so no delayed refresh reaches the child fragments after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        reset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        checkRefresh();
    }

    /**
     * Only stores the id and type and forwards them to the leaderboard; fetching the contest
     * itself waits for checkRefresh. If the leaderboard does not exist yet, initViewPager passes
     * the stored values later.
     */
    public void refreshData(int contestId, int type) {
        mContestId = contestId;
        mType = type;
        if (mLeaderboardFragment != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLeaderboardFragment.refreshData(mContestId, mType);
                }
            }, 200);
        }
    }

    private void refreshUi() {
        // Returns early while the views are unbound or before any contest has loaded, so initView
        // can call it safely on first display.
        if (tvLeftSpots == null) {
            return;
        }
        if (mContestBean == null) {
            return;
        }

        tv_cur_entry_unit.setVisibility(View.GONE);
        tv_cur_entry.setVisibility(View.GONE);

        if (mContestBean.isCan_use_bonus()) {
            ll_bonus.setVisibility(View.VISIBLE);
            tv_bonus.setText(String.format(mContext.getString(R.string.contest_bonus_percent), Integer.valueOf(AppConfigs.getMaxBonusOneTime()),
                    mContestBean.getBonus_per() + "%"));
        } else {
            ll_bonus.setVisibility(View.GONE);
        }
        if (mContestBean.isD()) {
            ll_detail_dynamic.setVisibility(View.VISIBLE);
            rl_content_normal.setVisibility(View.GONE);

            ll_private.setVisibility(View.GONE);

            // Joined count, e.g. 50 spots with 20 left gives 30; with min_user 40 the label reads
            // as the minimum, not the current state.
            int currentJoined = mContestBean.getSpots() - mContestBean.getLeft_spots();

            //dynamic_current
            if (currentJoined < mContestBean.getMin_user()) {
                tv_dynamic_cur.setText(mContext.getString(R.string.dynamic_detail_min));
            } else {
                tv_dynamic_cur.setText(mContext.getString(R.string.dynamic_current));
            }

            // Multiplying before dividing keeps an integer percent: 30 * 100 / 50 = 60. A full or
            // overfull contest gives 100. With 0 spots and 0 left the comparison is false, so no
            // division by zero happens.
            int progress = currentJoined < mContestBean.getSpots() ? currentJoined * 100 / mContestBean.getSpots() : 100;
            pb_dynamic.setEndProgress(progress);
            pb_dynamic.startProgressAnimation();

            tv_cur_prize.setText(Num2StringUtils.toMoney(mContestBean.getD_prize()));
            tv_cur_entry.setText(Num2StringUtils.toMoney(mContestBean.getEntry()));
            tv_max_prize.setText(Num2StringUtils.toMoney(mContestBean.getPrize()));
            tv_max_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots()));
            tv_cur_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots() - mContestBean.getLeft_spots()));
            tv_dynamic_left_spots.setText(Num2StringUtils.toNumber(mContestBean.getLeft_spots()) + " " + getString(R.string.contest_spots_left));
            tv_dynamic_total_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots()) + " " + mContext.getString(R.string.contest_spots));

            tv_dynamic_left_spots_full.setVisibility(mContestBean.getLeft_spots() == 0 ? View.VISIBLE : View.GONE);
            tv_dynamic_per_prize.setText(Num2StringUtils.toMoney(mContestBean.getEntry()));
            // Disabled when no spots remain, or when the user already has a team in a single-entry
            // contest. For example, 1 joined team with isM false disables it, while isM true keeps
            // it enabled.
            tv_dynamic_per_prize.setEnabled(mContestBean.getLeft_spots() == 0 ? false : !(mContestBean.getJoined_team_num() > 0 && !mContestBean.isM()));

            ll_bottom.setBackgroundColor(getResources().getColor(R.color.color_white));
            divider.setVisibility(View.GONE);
        } else {
            ll_detail_dynamic.setVisibility(View.GONE);
            rl_content_normal.setVisibility(View.VISIBLE);

            ll_bottom.setBackgroundColor(getResources().getColor(R.color.color_main_bg));
            divider.setVisibility(View.VISIBLE);
            // Same percent rule as the dynamic bar, computed from spots and left spots.
            int progress = mContestBean.getSpots() - mContestBean.getLeft_spots() < mContestBean.getSpots() ? (mContestBean.getSpots() - mContestBean.getLeft_spots()) * 100 / mContestBean.getSpots() : 100;
            pb.setEndProgress(progress);
            pb.startProgressAnimation();

            // These two visibilities are exact complements: the join button shows only when spots
            // remain and the user may still enter, otherwise the full label takes its place.
            tvPerPrize.setVisibility(mContestBean.getLeft_spots() != 0 && (mContestBean.getJoined_team_num() <= 0 || mContestBean.isM()) ? View.VISIBLE : View.GONE);
            tvPerPrizeFull.setVisibility(mContestBean.getLeft_spots() != 0 && (mContestBean.getJoined_team_num() <= 0 || mContestBean.isM()) ? View.GONE : View.VISIBLE);

            // Zero or negative left spots both show the full label instead of a count.
            if (mContestBean.getLeft_spots() > 0) {
                tvLeftSpots.setVisibility(View.VISIBLE);
                tvLeftSpotsFull.setVisibility(View.GONE);
                tvLeftSpots.setText(Num2StringUtils.toNumber(mContestBean.getLeft_spots()) + " " + getString(R.string.contest_spots_left));
            } else {
                tvLeftSpots.setVisibility(View.GONE);
                tvLeftSpotsFull.setVisibility(View.VISIBLE);
            }

            tvPerPrize.setText(Num2StringUtils.toMoney(mContestBean.getEntry()));
            // type 9: practice contest
            if (mContestBean.getType() == 9) {
                tvPerPrize.setText(mContext.getResources().getString(R.string.btn_contest_type_practice));
                tv_practice_contest.setVisibility(View.VISIBLE);
                tv_total_prize.setVisibility(View.INVISIBLE);
                tv_prize_size.setVisibility(View.INVISIBLE);
                entry.setVisibility(View.INVISIBLE);

            } else {
                tvPerPrize.setText(Num2StringUtils.toMoney(mContestBean.getEntry()));
                tv_practice_contest.setVisibility(View.INVISIBLE);
                tv_total_prize.setVisibility(View.VISIBLE);
                tv_prize_size.setVisibility(View.VISIBLE);
                entry.setVisibility(View.VISIBLE);
            }
            tvPerPrizeFull.setText(Num2StringUtils.toMoney(mContestBean.getEntry()));
            tv_total_prize.setText(Num2StringUtils.toMoney(mContestBean.getPrize()));
            tv_total_spots.setText(Num2StringUtils.toNumber(mContestBean.getSpots()) + " " + mContext.getString(R.string.contest_spots));
        }

        // type 100: private contest
        ll_private.setVisibility(mType == 100 ? View.VISIBLE : View.GONE);
        // Falls back to the private contest label when the name is null or empty.
        tv_contest_name.setText(TextUtils.isEmpty(mContestBean.getName()) ? mContext.getResources().getString(R.string.private_contest) : mContestBean.getName());

        tv_c.setVisibility(mContestBean.isC() ? View.VISIBLE : View.GONE);
        tv_confirmid.setVisibility(mContestBean.isC() ? View.VISIBLE : View.GONE);
        tv_m.setVisibility(mContestBean.isM() ? View.VISIBLE : View.GONE);
        tv_multi.setVisibility(mContestBean.isM() ? View.VISIBLE : View.GONE);
        tv_s.setVisibility(!mContestBean.isM() ? View.VISIBLE : View.GONE);
        tv_single.setVisibility(!mContestBean.isM() ? View.VISIBLE : View.GONE);

        // The minimum-players label shows only for dynamic contests that are not flagged C.
        if (mContestBean.isD() && !mContestBean.isC()) {
            tv_min.setVisibility(View.VISIBLE);
            tv_min.setText(getResources().getString(R.string.dynamic_min) + " " + mContestBean.getMin_user());
        } else {
            tv_min.setVisibility(View.GONE);
        }

        // A first prize of 0 replaces the amount with a fixed text and hides the winner ratio and
        // cup.
        if (mContestBean.getFirst() == 0) {
            tv_first_prize.setText(mContext.getResources().getString(R.string.first_zero));
            tv_winner_ratio.setVisibility(View.INVISIBLE);
            iv_cup.setVisibility(View.INVISIBLE);
        } else {
            tv_first_prize.setText(Num2StringUtils.toMoney(mContestBean.getFirst()) + "\n" + getString(R.string.contests_1st_prize));
            tv_winner_ratio.setText(mContestBean.getWin_percent() + "%" + "\n" + getString(R.string.contests_teams_win));
            tv_winner_ratio.setVisibility(View.VISIBLE);
            iv_cup.setVisibility(View.VISIBLE);
        }

        // Delayed 200 ms after the header is drawn. Dynamic contests also pass min_user, the
        // joined count and false, so the prize fragment can tell whether the minimum is met.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContestBean.isD()) {
                    mPrizeFragment.refreshData(mPrizeBeans, mDPrizeBeans, mContestBean.getMin_user(), mContestBean.getSpots() - mContestBean.getLeft_spots(), false);
                } else {
                    mPrizeFragment.refreshData(mPrizeBeans);
                }
                mLeaderboardFragment.refreshData(mContestId, mType);
            }
        }, 200);
    }

    /**
     * Does nothing while the view is unbound. Otherwise it forces the app bar back to offset 0
     * (fully expanded), empties both tabs and shows the prize breakup tab.
     */
    public void reset() {
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
            mPrizeBeans.clear();
            // The child receives the now-empty shared list, so stale prizes vanish until the next
            // fetch.
            mPrizeFragment.refreshData(mPrizeBeans);
            mLeaderboardFragment.clear();
            mVp.setCurrentItem(0);
        }
    }

    /**
     * Shows the spinner first, so a manual call looks the same as a swipe; initData turns it off
     * in every outcome.
     */
    @Override
    public void checkRefresh() {
        Log.e("checkRefresh", TAG);
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        initData();
    }

    /**
     * Without a contest id the spinner is stopped here, since no request will call onComplete.
     */
    private void initData() {
        if (mContestId <= 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        // The leaderboard fetches on its own, alongside the contest request.
        mLeaderboardFragment.refreshData(mContestId, mType);
        mLeaderboardFragment.checkRefresh();

        MatchServiceImpl.getContestDetail(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), mContestId, mType, new NetworkSubscriber<ContestDetail>() {
            @Override
            public void onSuccess(ContestDetail response) {
                // A null response or contest keeps the previous contest and prize lists on screen.
                if (response != null && response.getContest() != null) {
                    mContestBean = response.getContest();
                    // Both lists are replaced rather than appended, so repeated refreshes never
                    // duplicate prizes.
                    mPrizeBeans.clear();
                    if (response.getPrize_info() != null) {
                        mPrizeBeans.addAll(response.getPrize_info());
                    }

                    mDPrizeBeans.clear();
                    if (response.getD_prize_info() != null) {
                        mDPrizeBeans.addAll(response.getD_prize_info());
                    }
                    refreshUi();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The null check covers a request finishing after the views were unbound.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one handler; taps are ignored until a contest has loaded.
        switch (v.getId()) {
            case R.id.tv_dynamic_per_prize:
            case R.id.tv_per_prize:
                if(mContestBean != null){
                    if (UserInfoHelper.isLogin()) {
                        if (mType == 100) {
                            doJoinPrivate(mContestBean);
                        } else {
                            doJoinSystem(mContestBean);
                        }
                    } else {
                        // Visitors have the contest stored on the visitor team before the login
                        // screen opens, so the chosen contest is kept across login.
                        LoginServiceImpl.addDot(Dot.VISITOR_CLICK_JOIN_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
                        UserInfoHelper.getVisitorTeam().setContestBean(mContestBean);
                        GotoUtils.startLoginActivity(getActivity(), 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so checkRefresh can touch the swipe layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        checkRefresh();
    }
}
