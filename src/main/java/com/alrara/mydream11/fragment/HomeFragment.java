/*
 * Shows the home screen's list of upcoming matches with pull-to-refresh and, for logged-in users,
 * a horizontally paged banner strip with one indicator dot per banner. checkRefresh is the single
 * reload path: swipe refresh, EventBus events and a tap on a started match all lead to it, and it
 * refills the shared lists mDatas and mInviteBanners from the network. While the fragment is
 * visible, a repeating task run through TimeKeepHelper redraws visible rows and removes banners
 * whose match has started. Taps on rows and banners go through onItemClick and onBannerClick to
 * other screens or to a visitor event.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.InviteBannerAdapter;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.BannerInfo;
import com.alrara.mydream11.bean.InviteBannerBean;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.BallPositionChangeEvent;
import com.alrara.mydream11.event.InviteContestSuccess;
import com.alrara.mydream11.event.MainNewIntentEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.TimeKeepHelper;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseVisibleRequestFragment implements
    SwipeRefreshLayout.OnRefreshListener, MatchesAdapter.OnItemClickListener, InviteBannerAdapter.OnItemClickListener
{
    private static String TAG = "HomeFragment";
    @BindView(R.id.rv_matches)
    RecyclerView mRvMatches;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rv_invite)
    RecyclerView rv_invite;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.cl_container)
    CoordinatorLayout cl_container;
    @BindView(R.id.ll_invite_points)
    LinearLayout ll_invite_points;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;

    /**
     * Index of the banner page currently snapped into view; refreshBannerPoints highlights the dot
     * at this index when it rebuilds the dots.
     */
    private int mBannerPosition;
    /**
     * Tab index taken from BallPositionChangeEvent; only 0 shows and loads the match list, and any
     * other value shows tv_empty instead.
     */
    private int mCurrentBallPosition;
    /**
     * Cleared and refilled in place, never reassigned; onItemClick, onBannerClick and the timer
     * all index into it by adapter position.
     */
    private List<MatchBean> mDatas = new ArrayList<>();
    /**
     * Banners left after filtering; its size decides whether rl_banner is shown and how many dots
     * are drawn.
     */
    private List<InviteBannerBean> mInviteBanners = new ArrayList<>();
    private MatchesAdapter mMatchesAdapter;
    private InviteBannerAdapter mInviteBannerAdapter;
    private LinearLayoutManager mMatchesManager;
    private LinearLayoutManager mInviteManager;
    /**
     * Makes the banner strip stop on one page at a time; findSnapView gives the page whose dot is
     * highlighted.
     */
    private PagerSnapHelper mSnapHelper;
    /**
     * True only while the match list is settling after a fling; the timer skips redrawing rows
     * then.
     */
    private boolean isFastScrolling;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView()
    {
        // The guard avoids EventBus's error when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        // Banner widgets are set up only for logged-in users; for visitors mInviteBannerAdapter
        // and mInviteManager stay null, which makes the timer skip its banner part.
        if (UserInfoHelper.isLogin())
        {
            initInviteView();
            rl_banner.setVisibility(mInviteBanners.size() == 0 ? View.GONE : View.VISIBLE);
        }
        else
            rl_banner.setVisibility(View.GONE);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mMatchesAdapter = new MatchesAdapter(getActivity(), mDatas, 0);
        mMatchesManager = new LinearLayoutManager(getActivity());
        mRvMatches.setLayoutManager(mMatchesManager);
        ((SimpleItemAnimator) mRvMatches.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvMatches.setAdapter(mMatchesAdapter);
        mMatchesAdapter.setOnItemClickListener(this);
        mRvMatches.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // A finger drag (DRAGGING) does not count as fast scrolling, so rows still refresh
                // while the user drags.
                isFastScrolling = newState == RecyclerView.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Same tab rule as in checkRefresh, applied once when the view is created.
        if (mCurrentBallPosition == 0)
        {
            tv_empty.setVisibility(View.GONE);
            cl_container.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_empty.setVisibility(View.VISIBLE);
            cl_container.setVisibility(View.GONE);
        }
    }

    private void initInviteView()
    {
        // The strip starts on its first page, so dot 0 is the one highlighted when the dots are
        // first built.
        mBannerPosition = 0;
        mInviteBannerAdapter = new InviteBannerAdapter(getActivity(), mInviteBanners);
        mInviteManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_invite.setLayoutManager(mInviteManager);
        ((SimpleItemAnimator) rv_invite.getItemAnimator()).setSupportsChangeAnimations(false);
        // All item animation durations are zero so replacing the data or dropping an expired
        // banner changes pages instantly.
        rv_invite.getItemAnimator().setChangeDuration(0);
        rv_invite.getItemAnimator().setAddDuration(0);
        rv_invite.getItemAnimator().setMoveDuration(0);
        rv_invite.getItemAnimator().setRemoveDuration(0);
        rv_invite.setAdapter(mInviteBannerAdapter);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(rv_invite);
        mInviteBannerAdapter.setOnItemClickListener(this);
        rv_invite.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking on SETTLING as well as IDLE moves the dot as soon as a fling heads for
                // a page, not only after it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING)
                {
                    // findSnapView returns null when no child is laid out, and getPosition on a
                    // null view throws; the catch absorbs that and the dot stays as it was.
                    try
                    {
                        if (mBannerPosition != mInviteManager.getPosition(mSnapHelper.findSnapView(mInviteManager)))
                        {
                            mBannerPosition = mInviteManager.getPosition(mSnapHelper.findSnapView(mInviteManager));
                            setBannerPoint(mBannerPosition);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rl_banner.setVisibility(mInviteBanners.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Reloads the content for the current tab. When the views are not bound (mSwipeRefreshLayout
     * null), nothing happens beyond the base call.
     */
    @Override
    protected void checkRefresh()
    {
        super.checkRefresh();
        if (mSwipeRefreshLayout == null)
            return;

        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // Tab 0 shows the list, starts the match request and, for logged-in users, the banner
        // request alongside it; other tabs show tv_empty and stop the spinner at once.
        if (mCurrentBallPosition == 0)
        {
            tv_empty.setVisibility(View.GONE);
            cl_container.setVisibility(View.VISIBLE);
            MatchServiceImpl.getUpcomingMatch(UserInfoHelper.getToken(), new NetworkSubscriber<UpcomingMatchBean>()
            {
                @Override
                public void onNext(UpcomingMatchBean upcomingMatchBean)
                {
                    super.onNext(upcomingMatchBean); // error codes (10001 logout, 999 update, messages) reach the user
                    // A reply without data or matches leaves the old list on screen; the spinner
                    // is turned off in onError or onComplete.
                    if (upcomingMatchBean != null && upcomingMatchBean.getData() != null && upcomingMatchBean.getData().getMatches() != null)
                    {
                        mDatas.clear();
                        mDatas.addAll(upcomingMatchBean.getData().getMatches());
                        mMatchesAdapter.refreshData(mDatas);
                        // Expands the app bar and scrolls to row 0 so the new list is seen from
                        // its top.
                        refreshUI();
                    }
                }

                @Override
                public void onError(Throwable t)
                {
                    super.onError(t);
                    // The views may already be unbound when the reply arrives, hence the null
                    // check.
                    if (mSwipeRefreshLayout != null)
                    {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onComplete()
                {
                    super.onComplete();
                    if (mSwipeRefreshLayout != null)
                    {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
            if (UserInfoHelper.isLogin())
                getBannerInfo();
        }
        else
        {
            tv_empty.setVisibility(View.VISIBLE);
            cl_container.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null reply keeps the old banners, while a reply with a null activity list clears them and
     * hides the strip. Only onSuccess is overridden, so a failed request leaves the strip as it
     * was.
     */
    private void getBannerInfo()
    {
        UserServiceImpl.getBannerInfo(new NetworkSubscriber<BannerInfo>()
        {
            @Override
            public void onSuccess(BannerInfo bannerInfo)
            {
                if (bannerInfo != null)
                {
                    mInviteBanners.clear();
                    if (bannerInfo.getActivity() != null)
                    {
                        mInviteBanners.addAll(bannerInfo.getActivity());
                        filterBanner();
                    }
                    mInviteBannerAdapter.setData(mInviteBanners);
                    // Dots are rebuilt after the adapter gets the new list so their count matches
                    // the pages.
                    refreshBannerPoints();
                    rl_banner.setVisibility(mInviteBanners.size() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    // Drops null banners and match banners whose match has already started.
    private void filterBanner()
    {
        // Removal goes through the Iterator so the list can shrink during the walk. Start times
        // are in seconds: a start_time of 1000 at a clock of 1000500 ms gives 1000 <= 1000, so
        // that banner is dropped.
        if (mInviteBanners.size() > 0)
        {
            Iterator<InviteBannerBean> iterator = mInviteBanners.iterator();
            while (iterator.hasNext())
            {
                InviteBannerBean bean = iterator.next();
                if (bean == null || (bean.getType() == 1 && bean.getStart_time() <= System.currentTimeMillis() / 1000))
                    iterator.remove();
            }
        }
    }

    /**
     * Rebuilds the dot row from scratch: one 6 dp square per banner with 3 dp margins on every
     * side, so dots sit 6 dp apart. With 3 banners and mBannerPosition 1, the middle dot gets the
     * selected shape. If mBannerPosition is past the new count, no dot is selected.
     */
    private void refreshBannerPoints()
    {
        ll_invite_points.removeAllViews();
        int width = DensityUtils.dp2px(getActivity(), 6);
        for (int i = 0; i < mInviteBanners.size(); i++)
        {
            View view = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(width / 2, width / 2, width / 2, width / 2);
            ll_invite_points.addView(view, params);
            view.setBackgroundResource(mBannerPosition == i
                ? R.drawable.shape_banner_point_selected
                : R.drawable.shape_banner_point_normal);
        }
    }

    private void setBannerPoint(int position)
    {
        // Positions outside the current dot count are ignored, for example a snap reported before
        // the dots are rebuilt.
        if (position < 0 || position >= ll_invite_points.getChildCount())
            return;

        for (int i = 0; i < ll_invite_points.getChildCount(); i++)
        {
            View view = ll_invite_points.getChildAt(i);
            view.setBackgroundResource(position == i
                ? R.drawable.shape_banner_point_selected
                : R.drawable.shape_banner_point_normal);
        }
    }

    /**
     * Returns the list to its top after new data. A non-zero offset means the collapsing app bar
     * is partly hidden, so setting it to 0 shows it fully before scrolling to row 0. Does nothing
     * while unbound (appBarLayout null).
     */
    private void refreshUI()
    {
        if (appBarLayout != null)
        {
            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior)
            {
                AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarBehavior.getTopAndBottomOffset() != 0)
                {
                    appBarBehavior.setTopAndBottomOffset(0);
                }
            }
            mRvMatches.scrollToPosition(0);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible)
    {
        super.onFragmentVisibleChange(isVisible);
        // The ticker runs only while this page is visible; the class object is the key used both
        // to start and to stop it.
        if (isVisible)
            TimeKeepHelper.startTimeKeep(HomeFragment.class, timeTask);
        else
            TimeKeepHelper.stopTimeKeep(HomeFragment.class);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering events to this
        // destroyed fragment and releases its reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // onStop always stops the ticker, and onStart restarts it only if the fragment is still
        // the visible one, so a hidden fragment stays idle when the app returns.
        TimeKeepHelper.stopTimeKeep(HomeFragment.class);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (isFragmentVisible())
        {
            TimeKeepHelper.startTimeKeep(HomeFragment.class, timeTask);
        }
    }

    // Periodic tick: refreshes visible countdowns and drops a visible match banner once its match has started.
    private Runnable timeTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (!isFragmentVisible())
            {
                // This only cancels later ticks; the current tick still runs to the end.
                TimeKeepHelper.stopTimeKeep(HomeFragment.class);
            }

            int firstVisibleItem, lastVisibleItem;
            if (mMatchesAdapter != null)
            {
                firstVisibleItem = mMatchesManager.findFirstVisibleItemPosition();
                lastVisibleItem = mMatchesManager.findLastVisibleItemPosition();
                // Returning here also skips the banner check for this tick.
                if (isFastScrolling)
                    return;
                // The match rows are skipped when the visible range reaches past mDatas, for
                // example while the list is empty or being replaced. The banner update still runs.
                if (firstVisibleItem >= 0 && lastVisibleItem <= mDatas.size() - 1)
                {
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++)
                    {
                        mMatchesAdapter.notifyItemChanged(i);
                    }
                }
            }
            if (mInviteBannerAdapter != null)
            {
                firstVisibleItem = mInviteManager.findFirstVisibleItemPosition();
                lastVisibleItem = mInviteManager.findLastVisibleItemPosition();
                // Also covers an empty strip, where findFirstVisibleItemPosition returns -1.
                if (firstVisibleItem < 0 || lastVisibleItem > mInviteBanners.size() - 1)
                {
                    return;
                }
                // Only type 1 banners carry a countdown and are redrawn. The loop stops at the
                // first started match, and only that banner is removed per tick, so several
                // expired banners go over several ticks.
                boolean needRefresh = false;
                int expiredPosition = firstVisibleItem;
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++)
                {
                    if (mInviteBanners.get(i).getType() == 1)
                    {
                        if (mInviteBanners.get(i).getStart_time() < System.currentTimeMillis() / 1000)
                        {
                            needRefresh = true;
                            expiredPosition = i;
                            break;
                        }
                        else
                            mInviteBannerAdapter.notifyItemChanged(i);
                    }
                }
                if (needRefresh)
                {
                    mInviteBanners.remove(expiredPosition);
                    mInviteBannerAdapter.setData(mInviteBanners);
                    refreshBannerPoints();
                    rl_banner.setVisibility(mInviteBanners.size() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    };

    /**
     * Reloads only when the tab really changes, so repeated events for the same tab do not restart
     * the requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBallTypeEvent(BallPositionChangeEvent event)
    {
        if (mCurrentBallPosition != event.position)
        {
            mCurrentBallPosition = event.position;
            checkRefresh();
        }
    }

    /**
     * Opens the match an invite contest refers to, found by match id in the loaded list; ids of 0
     * or below and ids not in mDatas are ignored. The open is posted to the list's queue so it
     * runs after this handler returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteContestSuccess(InviteContestSuccess success)
    {
        if (success.match > 0)
        {
            for (int i = 0; i < mDatas.size(); i++)
            {
                if (mDatas.get(i) != null && mDatas.get(i).getMatch_id() == success.match)
                {
                    int temp = i;
                    mRvMatches.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            onItemClick(temp);
                        }
                    }, 0);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainNewIntentEvent(MainNewIntentEvent event)
    {
        checkRefresh();
    }

    /**
     * Called by the swipe gesture; checkRefresh turns the spinner on itself if it is not already
     * on.
     */
    @Override
    public void onRefresh()
    {
        checkRefresh();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    /**
     * The click record is sent before any check, so it goes out even for closed or started
     * matches. A start time (in seconds) at or before now counts as started: a warning is shown
     * and the list reloads.
     */
    @Override
    public void onItemClick(int position)
    {
        LoginServiceImpl.addDot(Dot.HOME_MATCH_CLICK.getValue(), String.valueOf(mDatas.get(position).getMatch_id()), new NetworkSubscriber<>(false));
        if (mDatas.get(position).isOpen())
        {
            if (mDatas.get(position).getStart_time() <= System.currentTimeMillis() / 1000)
            {
                TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.error_code_11));
                checkRefresh();
                return;
            }
            // Visitors get a VisitorFragmentChangeEvent with the match's details instead of the
            // contests screen.
            if (!UserInfoHelper.isLogin())
            {
                VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 1);
                event.data = new VisitorFragmentChangeEvent.Bean();
                event.data.startTime = mDatas.get(position).getStart_time();
                event.data.matchId = mDatas.get(position).getMatch_id();
                event.data.matchName = mDatas.get(position).getFormat();
                event.data.leftName = mDatas.get(position).getTeams().getA().getShort_name();
                event.data.rightName = mDatas.get(position).getTeams().getB().getShort_name();
                event.data.leftImg = mDatas.get(position).getTeams().getA().getUrl();
                event.data.rightImg = mDatas.get(position).getTeams().getB().getUrl();
                EventBus.getDefault().post(event);
            }
            else
                GotoUtils.startContestsActivity(getActivity(), mDatas.get(position).getMatch_id(), mDatas.get(position).getFormat(), mDatas.get(position).getStart_time(), mDatas.get(position).getTeams().getA().getShort_name(), mDatas.get(position).getTeams().getB().getShort_name(), mDatas.get(position).getTeams().getA().getUrl(), mDatas.get(position).getTeams().getB().getUrl());
        }
        else
        {
            TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_match_not_open));
        }
    }

    /**
     * Type 0 opens an in-app screen chosen by jumpType 1 to 7, and other jumpType values do
     * nothing. Type 1 opens the banner's match through onItemClick only if that match is in
     * mDatas. Type 2 opens the banner's page in a web view. The bounds check drops taps on a
     * position the ticker has removed.
     */
    @Override
    public void onBannerClick(int position)
    {
        if (position < 0 || position >= mInviteBanners.size())
            return;
        switch (mInviteBanners.get(position).getType())
        {
            case 0:
                switch (mInviteBanners.get(position).getJumpType())
                {
                    case 1:
                        GotoUtils.startMyReferralsActivity(getActivity(), null);
                        break;
                    case 2:
                        GotoUtils.startInviteCodeActivity(getActivity(), null);
                        break;
                    case 3:
                        GotoUtils.startNotifyActivity(getActivity());
                        break;
                    case 4:
                        GotoUtils.startMyProfileActivity(getActivity(), UserInfoHelper.getUserId());
                        break;
                    case 5:
                        GotoUtils.startMyBalanceActivity(getActivity());
                        break;
                    case 6:
                        GotoUtils.startRewardsAndOffersActivity(getActivity());
                        break;
                    case 7:
                        GotoUtils.startMySettiongsActivity(getActivity());
                        break;
                }
                break;
            case 1:
                for (int i = 0; i < mDatas.size(); i++)
                {
                    if (mDatas.get(i).getMatch_id() == mInviteBanners.get(position).getMatch_id())
                    {
                        onItemClick(i);
                        break;
                    }
                }
                break;
            case 2:
                GotoUtils.startWebViewActivity(getActivity(), mInviteBanners.get(position).getActivity_title(), mInviteBanners.get(position).getActivity_url());
                break;
        }
    }
}
