/*
 * Shows the contests of one match in a pull-to-refresh RecyclerView. It turns taps on contests,
 * header buttons and the filter dialog into EventBus page-change events for the host. The match id
 * comes from ContestsActivity in initView or from setData. checkRefresh loads the simple contests
 * for that id, replaces mDatas, and passes the list and total count to the adapter. Every tap
 * handler branches on UserInfoHelper.isLogin(): logged-in users get a ContestsFragmentChangeEvent,
 * while guests have their choice stored on the shared VisitorTeam and get a
 * VisitorFragmentChangeEvent. After a successful load, a guest may see a one-time guide, and a
 * logged-in user with a saved visitor team has that team submitted and joined.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.adapter.ContestsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseContestChildVisibleRequestFragment;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.SimpleContestBean;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.ContestsFilterDialog;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.MyTeamChangeEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.GuideViewHelper;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 比赛详情 - 比赛Fragment
 */
public class ContestsFragment extends BaseContestChildVisibleRequestFragment implements SwipeRefreshLayout.OnRefreshListener, ContestsAdapter.OnItemClickListener, ContestsAdapter.OnHeaderClickListener, ContestsFilterDialog.OnDialogClickListener {

    /**
     * Filled by view binding from fragment_contests. checkRefresh and its onComplete callback test
     * mSwipeRefreshLayout for null before using it.
     */
    @BindView(R.id.rv_contests)
    RecyclerView mRvContests;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_create_team)
    Button mTvCreateTeam;

    /**
     * Handed to the adapter in initView and refilled in place by checkRefresh. Positions received
     * from the adapter callbacks index into this list, so it must match the rows the adapter
     * shows.
     */
    private List<ContestBean> mDatas = new ArrayList<>();
    private static String TAG = "ContestsFragment";
    private ContestsAdapter mContestsAdapter;
    private int mMatchId;
    /**
     * Stays 0 until the first successful load. The adapter receives it at construction and again
     * on each refreshData call.
     */
    private int mTotalMore; // 比赛全部 X more
    private int mCurrentBallPosition;
    private ContestsFilterDialog mFilterDialog;
    /**
     * Saved by setData; only its matchId is read in this class.
     */
    private VisitorFragmentChangeEvent.Bean mBean;

    /**
     * 首次启动时不刷新，之后再次启动且可见时才刷新
     */
    public boolean isFirstStart = true;


    /**
     * The first onStart only clears the flag. Every later start reloads the list when the fragment
     * is visible, so changes made on other screens show up on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isFirstStart && isFragmentVisible()) {
            checkRefresh();
        }

        isFirstStart = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contests;
    }

    @Override
    protected void initView() {
        // EventBus throws when an already registered subscriber registers again, so this check
        // lets initView run again without an unregister in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The static match id is read only when hosted by ContestsActivity. Under any other host
        // mMatchId stays 0 unless setData supplies it.
        if (getActivity() instanceof ContestsActivity) {
            ContestsActivity activity = (ContestsActivity) getActivity();
            mMatchId = ContestsActivity.getMatchId();
        }

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);


        // Built while mTotalMore is still 0; the real total reaches the adapter later through
        // refreshData.
        mContestsAdapter = new ContestsAdapter(getActivity(), mDatas, true, mTotalMore, false);
        mRvContests.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContests.setAdapter(mContestsAdapter);
        mContestsAdapter.setOnItemClickListener(this);
        mContestsAdapter.setOnHeaderClickListener(this);

        // 筛选比赛的dialog
        mFilterDialog = new ContestsFilterDialog(getActivity());
        mFilterDialog.setOnDialogClickListener(this);


        mTvCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoUtils.startCreateTeamActivity(getActivity(), getMatchId(), getMatchStartTime());
                LoginServiceImpl.addDot(Dot.CREATE_TEAM_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
            }
        });
        // Visibility depends on login state at this moment and stays that way until
        // onMyTeamCountEvent changes it.
        mTvCreateTeam.setVisibility(UserInfoHelper.isLogin() ? View.VISIBLE : View.GONE);

    }

    /**
     * Reloads the contest list for mMatchId. It returns early when the swipe layout is not bound.
     * The spinner is turned on only if it is not already spinning, so a pull gesture and a
     * programmatic refresh end in the same state, and onComplete turns it off.
     */
    @Override
    protected void checkRefresh() {
        super.checkRefresh();

        if (mSwipeRefreshLayout == null) {
            return;
        }

        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // 加载比赛数据
        MatchServiceImpl.getSimpleContests(mMatchId, UserInfoHelper.getToken()
                , UserInfoHelper.getUserId(), new NetworkSubscriber<SimpleContestBean>() {

                    @Override
                    public void onSuccess(SimpleContestBean contestBeans) {
                        // A null response or a null contest list leaves the current list, total
                        // and adapter as they were.
                        if (contestBeans != null && contestBeans.getSimple_contests() != null) {
                            mTotalMore = contestBeans.getTotal();
                            // The list is replaced rather than appended, so after each reload the
                            // rows are exactly the converted server result.
                            mDatas.clear();
                            mDatas.addAll(DataConvertUtils.convert2ContestBean(contestBeans));
                            mContestsAdapter.refreshData(mDatas, mTotalMore);

                            // The guide and the visitor-team check run only after a usable
                            // response, so a load with no contest list skips both.
                            showGuide();
                            checkVisitor();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The views may be unbound by the time the request finishes, hence the
                        // null check.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    // Any message code on this request drops the saved guest team, so a later
                    // checkVisitor will not submit it.
                    @Override
                    public void onMessageCode(long code) {
                        super.onMessageCode(code);

                        // 清空游客的球队
                        UserInfoHelper.clearVisitorTeam();
                    }
                });
    }


    /**
     * 游客的"球队到游戏系统"
     */
    private void checkVisitor() {

        // Runs only for a logged-in user who still has a visitor team saved. The team is added to
        // this match first, and the join happens only after the add succeeds.
        if (UserInfoHelper.isLogin() && UserInfoHelper.getVisitorTeam() != null) {
            // http请求
            MatchServiceImpl.addTeam(mMatchId, UserInfoHelper.getToken()
                    , UserInfoHelper.getUserId(), UserInfoHelper.getUserName(), UserInfoHelper.getVisitorTeam().getTeams(), new NetworkSubscriber<AddTeamResult>() {

                        @Override
                        public void onSuccess(AddTeamResult result) {
                            if (result != null) {

                                // 进入道系统，特殊处理
                                doJoinSystem(UserInfoHelper.getVisitorTeam().getContestBean());

                                // 用户创建的队伍数量增加
                                EventBus.getDefault().post(new MyTeamChangeEvent(1));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        // Empty body, so server messages for this request get no default handling
                        // from NetworkSubscriber.
                        @Override
                        public void onMessage(long code, String message) {
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so this fragment keeps receiving events until
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        checkRefresh();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    /**
     * Logged-in users get the contest id and type on the event itself. Guests get them written
     * onto the shared VisitorTeam instead, so the receiving page reads them from there.
     */
    @Override
    public void onItemClick(int position) {

        if (UserInfoHelper.isLogin()) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 1);
            event.data = mDatas.get(position).getContest_id();
            event.type = mDatas.get(position).getType();
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 5);
            VisitorTeam visitorTeam = UserInfoHelper.getVisitorTeam();
            visitorTeam.setContestType(mDatas.get(position).getType());
            visitorTeam.setContestId(mDatas.get(position).getContest_id());
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onJoin(int position) {
        // Guests cannot join directly. The chosen contest is stored on the visitor team and login
        // opens, and after login checkVisitor joins that contest on the next successful load.
        if (UserInfoHelper.isLogin()) {
            doJoinSystem(mDatas.get(position));
        } else {
            LoginServiceImpl.addDot(Dot.VISITOR_CLICK_JOIN_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
            UserInfoHelper.getVisitorTeam().setContestBean(mDatas.get(position));
            GotoUtils.startLoginActivity(getActivity(), 1);
        }
    }

    @Override
    public void onMore(int position) {
        if (UserInfoHelper.isLogin()) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.contestBean = mDatas.get(position);
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 0;
            UserInfoHelper.getVisitorTeam().setContestType(mDatas.get(position).getType());
            UserInfoHelper.getVisitorTeam().setCotestTypeName(mDatas.get(position).getTypeName());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Same target as onMore but with no particular contest. For guests, the visitor team's type
     * and name are reset to 0 and an empty string instead of a chosen contest's values.
     */
    @Override
    public void onAllMore(int position) {
        if (UserInfoHelper.isLogin()) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 0;
            UserInfoHelper.getVisitorTeam().setContestType(0);
            UserInfoHelper.getVisitorTeam().setCotestTypeName("");
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 进入比赛码
     */
    @Override
    public void onContestCodeClick() {
        GotoUtils.startInviteCodeActivity(getActivity(), null);
        LoginServiceImpl.addDot(Dot.ENTER_CONTEST_CODE_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
    }

    /**
     * 创建比赛
     */
    @Override
    public void onCreateContest() {

        EventBus.getDefault().post(new ContestsFragmentChangeEvent(true, 5));

        LoginServiceImpl.addDot(Dot.CREATE_A_CONTEST_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
    }

    /**
     * 点击过滤按钮
     */
    @Override
    public void onFilterClick() {
        // 过滤dialog
        if (mFilterDialog != null) {
            mFilterDialog.show(true);
        }
    }

    /**
     * Sort code 7 goes into event.data for logged-in users, and into the visitor team's sortBy
     * with allType 2 for guests. onContestSizeClick follows the same pattern with code 3.
     */
    @Override
    public void onEntryOnClik() {
        if (UserInfoHelper.isLogin()) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.data = 7;
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 2;
            UserInfoHelper.getVisitorTeam().setSortBy(7);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onContestSizeClick() {
        if (UserInfoHelper.isLogin()) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.data = 3;
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 2;
            UserInfoHelper.getVisitorTeam().setSortBy(3);
            EventBus.getDefault().post(event);
        }

    }

    /**
     * The dialog's filter data travels the same two routes, with allType 1 for guests. The More
     * handlers use allType 0 and the sort handlers use 2.
     */
    @Override
    public void onApply() {
        if (UserInfoHelper.isLogin()) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.data = mFilterDialog.getData();
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 1;
            UserInfoHelper.getVisitorTeam().setFilterBeans(mFilterDialog.getData());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * With a maximum of 3, a count of 3 or more hides the button. A count of 2 shows it again, but
     * only for a logged-in user; for a guest the visibility is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyTeamCountEvent(MyTeamChangeEvent event) {
        if (event.count >= AppConfigs.getMaxTeamNum()) {
            mTvCreateTeam.setVisibility(View.GONE);
        } else if (UserInfoHelper.isLogin()) {
            mTvCreateTeam.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        // 创建比赛后刷新比赛
        checkRefresh();
    }

    /**
     * Must be called before checkRefresh to affect the load, because the request reads mMatchId
     * when it is sent.
     */
    public void setData(VisitorFragmentChangeEvent.Bean bean) {
        mBean = bean;
        mMatchId = bean.matchId;
    }

    /**
     * 引导界面
     */
    private void showGuide() {
        // Guests see the contest guide only while GuideViewHelper reports it has not been shown.
        // The 300 ms delay gives the RecyclerView time to lay out the refreshed rows. Position 1,
        // the row after position 0, is the target. If that row is not laid out yet, or is neither
        // a DataHolder nor a DynamicHolder, no guide appears.
        if (!UserInfoHelper.isLogin()
                && !GuideViewHelper.getInstance().hasContestShow()) {
            mRvContests.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = mRvContests.findViewHolderForLayoutPosition(1);
                    if(viewHolder instanceof ContestsAdapter.DataHolder){
                        GuideViewHelper.getInstance().showContest(getActivity(), ((ContestsAdapter.DataHolder) viewHolder).cv);
                    }else if(viewHolder instanceof ContestsAdapter.DynamicHolder){
                        GuideViewHelper.getInstance().showContest(getActivity(), ((ContestsAdapter.DynamicHolder) viewHolder).cv);
                    }

                }
            }, 300);
        }
    }
}
