/*
 * Hosts the contest screens for one match: a base list fragment plus a stack of pushed child
 * pages, and the join, create-private and recharge-resume flows that end in a payment confirm
 * dialog. Navigation is driven by ContestsFragmentChangeEvent on the EventBus, which pushes a new
 * child page with its title, pops one page, or pops back to the base list. Joining or creating
 * first calls a team-check service that fills the shared balance and bonus fields, then branches
 * on how many teams the user has: create a team, confirm payment directly, or pick teams. When
 * cash is short a RechargeCachBean is saved and the balance page opened; onStart later refetches
 * the balance and reopens the matching confirm dialog. A timekeeping task refreshes the countdown
 * while the activity is started and shows a deadline dialog once the match start time has passed.
 */
package com.alrara.mydream11.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.AppConfigInfo;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestCodeBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.bean.RechargeCachBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.WinnerList;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.JoinConfirmDialog;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.SelectTeamEvent;
import com.alrara.mydream11.fragment.AllContestsFragment;
import com.alrara.mydream11.fragment.ChooseWinnerFragment;
import com.alrara.mydream11.fragment.ContestsDetailFragment;
import com.alrara.mydream11.fragment.ContestsNormalFragment;
import com.alrara.mydream11.fragment.CreateOwnContestFragment;
import com.alrara.mydream11.fragment.SelectTeamsFragment;
import com.alrara.mydream11.fragment.SwitchTeamsFragment;
import com.alrara.mydream11.utils.ContestUtils;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.DialogUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.TimeKeepHelper;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.widget.CashPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages are placed in fl_content; the wallet icon toggles the cash popup and is shown only while
 * no child page is on the stack.
 */
public class ContestsActivity extends BaseStatusBarActivity implements View.OnClickListener {
    public static final String TAG = "ContestsActivity";

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color_contests_statusbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contests;
    }

    @BindString(R.string.title_contests)
    String titleContests;
    @BindString(R.string.title_contest)
    String titleContest;
    @BindString(R.string.title_switch_teams)
    String titleSwitchTeams;
    @BindString(R.string.title_select_teams)
    String titleSelectTeams;
    @BindString(R.string.title_make_your_own_contest)
    String titleMakeYourOwnContest;
    @BindString(R.string.title_private_contest)
    String titlePrivateContest;
    @BindString(R.string.title_low_balance)
    String titleLowBalance;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.iv_wallet)
    ImageView iv_wallet;
    @BindView(R.id.iv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cashPopupView)
    CashPopupView cashPopupView;

    /**
     * Assigned in initFragment and used by every later transaction, so initFragment must run
     * before any page change.
     */
    FragmentManager fm;

    /**
     * Root of the page stack; it is only hidden and shown, never removed, so popping the last
     * child page always has something to reveal.
     */
    ContestsNormalFragment mNormalFragment;//底部普通的contests 首页
    /**
     * Stack of pushed child pages, last element visible. mTitles runs in step with it, one title
     * per page; changeFragment falls back to titleContests when the two sizes differ.
     */
    List<BaseContestChildFragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    @BindView(R.id.tv_lead_time)
    TextView tv_lead_time;
    @BindView(R.id.tv_left_match_name)
    TextView tv_left_match_name;
    @BindView(R.id.tv_right_match_name)
    TextView tv_right_match_name;

    private Handler mHandler = new Handler();

    /**
     * Run by TimeKeepHelper between onStart and onStop; each run either updates the countdown text
     * or, once the start time is past, shows the deadline dialog and stops its own timekeeping.
     */
    private Runnable task = new Runnable() {
        public void run() {
            // The start time is in seconds, so the clock is divided by 1000 before comparing; with
            // the default start time of 0 the first run already counts as past the deadline.
            if (mMatchStartTime < System.currentTimeMillis() / 1000) {
                DialogUtils.showDeadlineDialog(ContestsActivity.this);
                TimeKeepHelper.stopTimeKeep(ContestsActivity.class);
                return;
            }
            // Null-checked because the task can fire after the bound views are gone.
            if (tv_lead_time != null)
                tv_lead_time.setText(DateUtils.getLeadTime2(mMatchStartTime));
        }
    };

    /**
     * Start time in seconds, read from the intent; 0 when the extra is missing.
     */
    private long mMatchStartTime;
    private String mMatchName;
    private String mLeftTeamName;
    private String mRightTeamName;
    private String mLeftTeamImg;
    private String mRightTeamImg;
    /**
     * Static so getMatchId can be read without an instance; it holds the match id from the most
     * recently created instance of this activity.
     */
    private static int mMatchId;

    /**
     * Contest type of the flow in progress; onCreateTeamEvent and onSelectTeamEvent read it to
     * choose the private or normal join dialog.
     */
    private int mContestType;
    /**
     * Filled from the latest team-check response (mBalance also from the balance refresh in
     * onStart); every confirm path derives its bonus cap and cash check from these fields.
     */
    private double mBalance, mBonus, mLeftBonus;
    private boolean mCanUseBonus;
    /**
     * Entry fee of the current flow, used by showJoinPrivateDialog for the cash check and by
     * joinSystemContest to choose the free or paid visitor dot.
     */
    private double mEntry;
    private int mBonusPercent;
    /**
     * Prize setup for a private contest being created; kept across the recharge round trip and
     * cleared after createContest completes or through clearWinner.
     */
    private WinnerList mWinnerList;
    /**
     * Passed unchanged to createContest as its winner argument.
     */
    private int mWinner;
    /**
     * Position of the last forward change accepted; a forward event with the same position is
     * ignored until a backward change resets it to -1.
     */
    private int mCurrentPosition = -1;

    /**
     * Contest being joined, kept so team-created and team-selected events can reopen the right
     * dialog after the user leaves this flow.
     */
    private ContestBean mJoinBean;

    @Override
    protected void bindView() {
        // Guarded because registering an already registered subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Drops any recharge state left by an earlier screen, so onStart does not resume a payment
        // that did not start here.
        UserInfoHelper.clearRechargeCashBean();
        initData();
        initFragment();
        initCashPopup();
        tvTitle.setText(titleContests);
        tvBack.setOnClickListener(this);
        iv_wallet.setOnClickListener(this);
    }

    private void initCashPopup() {
        iv_wallet.setImageResource(R.mipmap.ic_wallet);
        // Swaps the wallet icon between its open and closed images to match the popup's
        // visibility.
        cashPopupView.setListener(new CashPopupView.OnStateChangeListener() {
            @Override
            public void onShow() {
                iv_wallet.setImageResource(R.mipmap.ic_wallet_open);
            }

            @Override
            public void onDismiss() {
                iv_wallet.setImageResource(R.mipmap.ic_wallet);
            }
        });
    }

    private void initData() {
        // Missing extras give 0 for the numbers and null for the strings; the getters below return
        // these values to the fragments.
        mMatchStartTime = getIntent().getLongExtra("key_match_start_time", 0);
        mMatchName = getIntent().getStringExtra("key_match_name");
        mLeftTeamName = getIntent().getStringExtra("key_left_team_name");
        mRightTeamName = getIntent().getStringExtra("key_right_team_name");
        mLeftTeamImg = getIntent().getStringExtra("key_left_team_img");
        mRightTeamImg = getIntent().getStringExtra("key_right_team_img");
        mMatchId = getIntent().getIntExtra("key_match_id", 0);

        // Team names are shown upper-cased and only when present, so a missing extra leaves the
        // layout's default text.
        if (!TextUtils.isEmpty(mLeftTeamName))
            tv_left_match_name.setText(mLeftTeamName.toUpperCase());
        if (!TextUtils.isEmpty(mRightTeamName))
            tv_right_match_name.setText(mRightTeamName.toUpperCase());

        // Images fall back to the visitor team only when both extras are empty; if one image is
        // set, the other stays empty.
        if(TextUtils.isEmpty(mLeftTeamImg) && TextUtils.isEmpty(mRightTeamImg) && UserInfoHelper.getVisitorTeam() != null){
            mLeftTeamImg = UserInfoHelper.getVisitorTeam().getLeftImg();
            mRightTeamImg = UserInfoHelper.getVisitorTeam().getRightImg();
        }
    }

    /**
     * One dialog shared by all confirm paths; each path sets its own click listener right before
     * show, so the latest caller decides what confirm does.
     */
    JoinConfirmDialog mJoinConfirmDialog;

    private void initFragment() {
        mJoinConfirmDialog = new JoinConfirmDialog(this);
        mNormalFragment = new ContestsNormalFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // commitAllowingStateLoss lets this run even after state has been saved, at the cost of
        // the change being lost if the activity is restored.
        transaction.add(R.id.fl_content, mNormalFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Pushes the page already appended to mFragments (isNext true) or pops the top page, keeping
     * the title and wallet icon in step with the stack.
     */
    private void changeFragment(boolean isNext, int position) {
        if (isNext) {
            // The page to hide is the one just below the new top. Example: with [A, B] after
            // pushing B, index is 0 and A is hidden; with only [A], index stays -1 and the base
            // fragment is hidden.
            int index = -1;
            if (mFragments.size() > 1)
                index = mFragments.size() - 2;
            FragmentTransaction transaction = fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, mFragments.get(mFragments.size() - 1))
                    .hide(index >= 0 ? mFragments.get(index) : mNormalFragment);
            transaction.commitAllowingStateLoss();
            // The title was appended together with the page, so the last title belongs to the page
            // being shown.
            tvTitle.setText(mTitles.get(mTitles.size() - 1));
        } else {
            // Any pop allows the same forward position to be opened again.
            mCurrentPosition = -1;
            if (mFragments.size() > 0) {
                int index = -1;
                if (mFragments.size() > 1)
                    index = mFragments.size() - 2;
                // Page revealed after the pop. Example: with [A, B], B is removed and A shown;
                // with only [A], A is removed and the base fragment shown.
                BaseContestChildFragment fragment = index >= 0 ? mFragments.get(index) : mNormalFragment;
                FragmentTransaction transaction = fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .remove(mFragments.get(mFragments.size() - 1))
                        .show(fragment);
                transaction.commitAllowingStateLoss();
                // With [A, B] and matching titles the title becomes mTitles[0]; when popping the
                // last child or when the lists are out of step it falls back to titleContests.
                tvTitle.setText(mTitles.size() == mFragments.size() && index >= 0 ? mTitles.get(index) : titleContests);
                // The lists are trimmed only after the transaction was built, because the
                // transaction reads the last element.
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
                // Lets the revealed page reload anything that may have changed while it was
                // hidden.
                fragment.checkRefresh();
            }
        }

        // The wallet shows only on the base list, that is when the stack is empty after the
        // change.
        iv_wallet.setVisibility(mFragments.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Pops every child page in one transaction and returns to the base list; with an empty stack
     * only the wallet visibility is touched.
     */
    private void backToStart() {
        mCurrentPosition = -1;
        if (mFragments.size() > 0) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            // Removed from the top down so the whole stack goes in a single animated commit.
            for (int i = mFragments.size() - 1; i >= 0; i--) {
                transaction.remove(mFragments.get(i));
            }
            transaction.show(mNormalFragment);
            transaction.commitAllowingStateLoss();
            tvTitle.setText(titleContests);
            mFragments.clear();
            mTitles.clear();
        }
        iv_wallet.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in bindView; the visitor team and recharge state are cleared so
        // they do not carry over into the next visit.
        EventBus.getDefault().unregister(this);
        UserInfoHelper.clearVisitorTeam();
        UserInfoHelper.clearRechargeCashBean();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The toolbar back arrow goes through onBackPressed so it pops child pages the
                // same way as the system back key.
                onBackPressed();
                break;
            case R.id.iv_wallet:
                cashPopupView.toggle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops one child page; only with an empty stack does it close the activity.
        if (mFragments.size() > 0)
            changeFragment(false, 0);
        else
            super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown runs only while the activity is visible; onStart restarts it.
        TimeKeepHelper.stopTimeKeep(ContestsActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches the app config only when none is cached; the team-limit checks below read from
        // AppConfigs.
        if (AppConfigs.getConfig() == null)
            getAppConfig();
        TimeKeepHelper.startTimeKeep(ContestsActivity.class, task);

        //充值钱刷新详情里面的金额
        if (UserInfoHelper.getRechargeCashBean() != null) {
            // Runs when a RechargeCachBean exists, which a confirm path stores just before opening
            // the balance page; the balance is refetched so the reopened dialog sees the topped-up
            // amount.
            UserServiceImpl.getMyBalance(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<BalanceInfo>(true) {
                @Override
                public void onSuccess(BalanceInfo balanceInfo) {
                    if (balanceInfo != null && balanceInfo.getMy_balance() != null) {
                        // Spendable balance is deposited plus winnings; the bonus fields keep
                        // their values from the earlier team check.
                        mBalance = balanceInfo.getMy_balance().getDeposited() + balanceInfo.getMy_balance().getWinnings();
                        RechargeCachBean bean = UserInfoHelper.getRechargeCashBean();
                        // The type was set by the path that opened the balance page: 0 from
                        // showJoinSystemDialog, 1 from showJoinPrivateDialog, 2 from
                        // showCreatePrivateDialog. Any other value reopens nothing.
                        switch (bean.getType()) {
                            case 0://普通contest 详情
                                showSystemDialog(bean.getTeamIds(), bean.getBean());
                                break;
                            case 1://私人contest 详情
                                showPrivateDialog(bean.getTeamIds(), bean.getBean());
                                break;
                            case 2://创建contest私人/给好友组队
                                showCreatePDialog(bean.getTeamIds());
                                break;
                        }
                    }
                    // Cleared even when the response has no balance, so a failed refresh does not
                    // retry on every later onStart.
                    UserInfoHelper.clearRechargeCashBean();
                }
            });
        }

    }

    private void getAppConfig() {
        // The result is only cached; nothing here waits for it.
        UserServiceImpl.getConfig(UserInfoHelper.getToken(), new NetworkSubscriber<AppConfigInfo>(false) {
            @Override
            public void onSuccess(AppConfigInfo appConfigInfo) {
                if (appConfigInfo != null && appConfigInfo.getApp_config() != null) {
                    AppConfigs.save(appConfigInfo.getApp_config());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContestsContentFragmentChangeEvent(ContestsFragmentChangeEvent event) {
        if (event.forward) {
            // Ignores a repeated forward event for the position already open, so a double tap does
            // not push the same page twice.
            if (mCurrentPosition == event.position) {
                return;
            } else {
                mCurrentPosition = event.position;
            }

            BaseContestChildFragment fragment = null;
            String title = null;
            // Each position builds its page only when event.data has the expected type; if no
            // branch matches, fragment stays null and nothing is pushed, although mCurrentPosition
            // has already been updated.
            if (event.position == Constants.CONTESTS_FRAGMENT_POSITION_DETAIL && event.data instanceof Integer) {//详情页面
                fragment = new ContestsDetailFragment();
                // A private contest gets the private title; every other type uses the plain
                // contest title.
                if(event.type == Constants.CONTEST_TYPE_PRIVATE){
                    title = titlePrivateContest;
                }else
                    title = titleContest;
                ((ContestsDetailFragment) fragment).refreshData((int) event.data, event.type);

            } else if (event.position == Constants.CONTESTS_FRAGMENT_POSITION_SELECT_TEAM && event.data instanceof List) {//选择teams
                try {
                    fragment = new SelectTeamsFragment();
                    title = titleSelectTeams;
                    ((SelectTeamsFragment) fragment).setData((List<Team>) event.data, mLeftTeamName, event.contestBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (event.position == Constants.CONTESTS_FRAGMENT_POSITION_LOW_BALANCE && event.data instanceof LowBalanceBean) {//充值余额
                // The low-balance position pushes no page here.
                fragment = null;
            } else if (event.position == Constants.CONTESTS_FRAGMENT_POSITION_SWITCH_TEAM) {//切换队伍
                fragment = new SwitchTeamsFragment();
                title = titleSwitchTeams;
                ((SwitchTeamsFragment) fragment).refreshData(event.contestId, event.type);

            } else if (event.position == Constants.CONTESTS_FRAGMENT_POSITION_CREATE_CONTEST) {//创建contest
                fragment = new CreateOwnContestFragment();
                title = titleMakeYourOwnContest;
            } else if (event.position == Constants.CONTESTS_FRAGMENT_POSITION_CHOOSE_WINNER && event.data instanceof WinnerList) {
                fragment = new ChooseWinnerFragment();
                title = titleMakeYourOwnContest;
                ((ChooseWinnerFragment) fragment).setData((WinnerList) event.data);
            } else if (event.position == Constants.CONTESTS_FRAGMENT_POSITION_ALL_CONTESTS) {
                // The all-contests page is filtered by a list when data is an ArrayList, by an int
                // filter when data is an Integer, and otherwise by the event's contest bean.
                if (event.data instanceof ArrayList) {

                    try {
                        fragment = new AllContestsFragment();
                        title = titleContests;
                        ((AllContestsFragment) fragment).setFilterData((ArrayList) event.data, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.data instanceof Integer) {
                    fragment = new AllContestsFragment();
                    title = titleContests;
                    ((AllContestsFragment) fragment).setFilterData(null, (int) event.data);
                } else {
                    fragment = new AllContestsFragment();
                    title = titleContests;
                    ((AllContestsFragment) fragment).setFilterData(null, 0, event.contestBean);
                }
            }


            // Page and title are appended before changeFragment, which reads the last entries of
            // both lists.
            if (fragment != null) {
                mFragments.add(fragment);
                mTitles.add(title);
                changeFragment(true, event.position);
            }
        } else {
            // A backward event always resets the position guard, then pops one page or, with
            // backToStart set, the whole stack.
            mCurrentPosition = -1;
            if (event.backToStart) {
                backToStart();
            } else
                changeFragment(false, event.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent event) {
        // Acts only when a real team id arrives and the team was made to join; contest id 0 marks
        // the create-private flow, any other id a join of mJoinBean.
        if (event.teamId != 0 && event.joinContest) {
            if (event.contestId != 0) {
                if (mContestType == Constants.CONTEST_TYPE_PRIVATE) {
                    showJoinPrivateDialog(new int[]{event.teamId}, mJoinBean);
                } else
                    showJoinSystemDialog(new int[]{event.teamId}, mJoinBean);
            } else {
                showCreatePrivateDialog(new int[]{event.teamId});
            }
        }
    }


    /**
     * Static: returns the match id of the most recently created instance.
     */
    public static int getMatchId() {
        return mMatchId;
    }

    public String getMatchName() {
        return mMatchName;
    }

    public long getMatchStartTime() {
        return mMatchStartTime;
    }

    public String getLeftTeamName() {
        return mLeftTeamName;
    }

    public String getRightTeamName() {
        return mRightTeamName;
    }

    public String getLeftTeamImg() {
        return mLeftTeamImg;
    }

    public String getRightTeamImg() {
        return mRightTeamImg;
    }

    /**
     * 加入普通contest 流程
     */
    public void doJoinSystem(final ContestBean contestBean) {
        // A null bean does nothing; no request is sent.
        if (contestBean != null) {

            // The entry dot is sent unless the visitor team already targets this same contest.
            if (UserInfoHelper.getVisitorTeam() == null || UserInfoHelper.getVisitorTeam().getContestBean() == null || UserInfoHelper.getVisitorTeam().getContestBean().getContest_id() != contestBean.getContest_id())
                LoginServiceImpl.addDot(Dot.ENTRY_JOIN_BUTTON.getValue(), String.valueOf(contestBean.getContest_id()), new NetworkSubscriber<JsonResult>(false));

            // Type and bean are stored before the request so team-created and team-selected events
            // can continue the flow later.
            mContestType = contestBean.getType();
            mJoinBean = contestBean;
            // The response fills the shared balance, bonus and team data that every later step of
            // the join reads.
            MatchServiceImpl.checkMyTeam(getMatchId(), UserInfoHelper.getToken(), contestBean.getContest_id(), mContestType, UserInfoHelper.getUserId(),
                    contestBean.getEntry(), new NetworkSubscriber<CheckContest>() {
                        @Override
                        public void onSuccess(CheckContest checkContest) {
                            if (checkContest != null) {//获取钱数等
                                mBalance = checkContest.getBalance();
                                mBonus = checkContest.getBonus();
                                mEntry = contestBean.getEntry();
                                mCanUseBonus = checkContest.isCan_use_bonus();
                                mLeftBonus = checkContest.getLeft_use_bonus();
                                mBonusPercent = checkContest.getBonus_per();

                                if (checkContest.getTeams() != null && checkContest.getTeams().size() > 0) {//有teams
                                    List<Team> data = checkContest.getTeams();
                                    int count = ContestUtils.checkTeamsCount(data);
                                    // A count of 0 while the user already has the maximum number
                                    // of teams means no new team can be created, so the flow stops
                                    // with a warning that shows the limit.
                                    if (count == 0 && data.size() >= AppConfigs.getMaxTeamNum()) {
                                        TopSnackbarUtils.showWarningTSnack(ContestsActivity.this, getString(R.string.warin_teams_not_more, AppConfigs.getMaxTeamNum()));
                                        return;
                                    }
                                    // A contest whose isM is false allows one entry, so a user who
                                    // has already joined is stopped with a limit of 1.
                                    if (ContestUtils.hasJoin(data) && !contestBean.isM()) {
                                        TopSnackbarUtils.showWarningTSnack(ContestsActivity.this, getString(R.string.warin_teams_not_more, 1));
                                        return;
                                    }
                                    if (data.size() > 0) {
                                        // The count from ContestUtils.checkTeamsCount, not the
                                        // list size, chooses the branch in doJoinSystemAction.
                                        doJoinSystemAction(count, data, contestBean);
                                    }
                                } else {//没有teams
                                    // No teams at all takes the create-team branch.
                                    doJoinSystemAction(0, null, contestBean);
                                }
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

                        @Override
                        public void onMessageCode(long code) {
                            super.onMessageCode(code);
                            // Any message code from the server ends the visitor flow by dropping
                            // the visitor team.
                            UserInfoHelper.clearVisitorTeam();
                        }
                        });
        }
    }

    /**
     * 0 sends the user to create a team for this contest, 1 goes straight to payment with that
     * team's ids, and more posts a forward page change with the team list so the user can pick.
     */
    private void doJoinSystemAction(int myteamCount, List<Team> data, ContestBean contestBean) {
        if (myteamCount == 0) {//没有队伍 去创建队伍
            GotoUtils.startCreateTeamActivityAndJoin(this, getMatchId(), contestBean.getContest_id(), getMatchStartTime());
        } else if (myteamCount == 1) {//只有一支队伍 去付款页面
            showJoinSystemDialog(ContestUtils.getTeamIds(data), contestBean);
        } else {//多只队伍 去选择队伍
            // The contest bean rides on the event so the picker page keeps it.
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 2);
            event.contestBean = contestBean;
            event.data = data;
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Decides between the recharge path and the confirm dialog for a normal contest; null team ids
     * or bean do nothing.
     */
    public void showJoinSystemDialog(int[] teamIds, ContestBean contestBean) {
        if (teamIds != null && contestBean != null) {
            double leftBomus = mLeftBonus;
            // Bonus is capped at the per-team limit times the number of teams. Example: mLeftBonus
            // 30, mBonus 10 and 2 teams give a cap of 20, so 20 is used; with 5 teams the cap is
            // 50 and all 30 remain usable.
            if (leftBomus > mBonus * teamIds.length)//如果还剩最大使用量 > 每场最大使用量
                leftBomus = mBonus * teamIds.length;
            // A contest that forbids bonus uses none, whatever the cap.
            if (!mCanUseBonus)
                leftBomus = 0;
            // The fee is entry times the number of teams, e.g. entry 25 with 2 teams needs 50.
            if (!ContestUtils.checkCash(mBalance, leftBomus, contestBean.getEntry() * teamIds.length)) {//余额不足
                RechargeCachBean bean = new RechargeCachBean();
                bean.setBean(contestBean);
                bean.setTeamIds(teamIds);
                bean.setType(0);
                // Saved so onStart can reopen showSystemDialog with the same teams and contest
                // once the user returns from recharging.
                UserInfoHelper.setRechargeCashBean(bean);
                addCach(mBalance, leftBomus, contestBean.getEntry() * teamIds.length, mCanUseBonus, mBonusPercent);
            } else {
                showSystemDialog(teamIds, contestBean);
            }
        }
    }

    /**
     * Recomputes the bonus and cash check with the current fields; this is also the entry point
     * after a recharge, when mBalance has been refreshed.
     */
    public void showSystemDialog(int[] teamIds, ContestBean contestBean) {
        if (teamIds != null && contestBean != null) {
            double leftBomus = mLeftBonus;
            if (leftBomus > mBonus * teamIds.length)//如果还剩最大使用量 > 每场最大使用量
                leftBomus = mBonus * teamIds.length;
            if (!mCanUseBonus)
                leftBomus = 0;
            // Still short after recharging: returns without any message and leaves the recharge
            // state in place.
            if (!ContestUtils.checkCash(mBalance, leftBomus, contestBean.getEntry() * teamIds.length)) {//余额不足
                return;
            }
            mJoinConfirmDialog.setOnClickListener(new JoinConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    joinSystemContest(teamIds, contestBean.getContest_id());
                }
            });
            // Confirm sends the join request; cancelling just leaves the dialog closed.
            mJoinConfirmDialog.show(mBalance, contestBean.getEntry() * teamIds.length, leftBomus, mCanUseBonus, mBonusPercent);
            // The join bean and recharge state are cleared as soon as the dialog is shown, not
            // after the join succeeds.
            mJoinBean = null;
            UserInfoHelper.clearRechargeCashBean();
        }
    }

    /**
     * On success posts CreateContestEvent and records one analytics dot; only onSuccess is
     * overridden.
     */
    private void joinSystemContest(int[] teamIds, final int contestId) {
        MatchServiceImpl.joinContest(getMatchId(), UserInfoHelper.getToken(), UserInfoHelper.getUserId(), contestId, teamIds,
                new NetworkSubscriber<JsonResult>() {
                    @Override
                    public void onSuccess(JsonResult jsonResult) {
                        EventBus.getDefault().post(new CreateContestEvent());
                        // A join counts as a visitor join only when the visitor team targets this
                        // contest id; that visitor team is then cleared.
                        if (UserInfoHelper.getVisitorTeam() != null && UserInfoHelper.getVisitorTeam().getContestBean() != null && contestId == UserInfoHelper.getVisitorTeam().getContestBean().getContest_id()) {//游客join
                            // mEntry of 0 records the free visitor dot, any other value the paid
                            // one.
                            if (mEntry == 0)
                                LoginServiceImpl.addDot(Dot.VISITOR_JOIN_FREE_SUCCESS.getValue(), String.valueOf(contestId), new NetworkSubscriber<JsonResult>(false));
                            else
                                LoginServiceImpl.addDot(Dot.VISITOR_JOIN_PAY_SUCCESS.getValue(), String.valueOf(contestId), new NetworkSubscriber<JsonResult>(false));
                            UserInfoHelper.clearVisitorTeam();
                        } else
                            LoginServiceImpl.addDot(Dot.JOIN_CONTEST_SUCCESS.getValue(), String.valueOf(contestId), new NetworkSubscriber<JsonResult>(false));
                    }
                });
    }

    /**
     * 进入充值页面
     *
     * @param allBalance  当前用户的真实balance
     * @param leftBomus   bomus使用量
     * @param totalPay    总共需要多少钱
     * @param canUseBonus 是否可用bonus
     * @param bomusScale  bonus可用比例
     */
    public void addCach(double allBalance, double leftBomus, double totalPay, boolean canUseBonus, int bomusScale) {
        // Packs the amounts for the balance page: total to pay, usable bonus, current balance,
        // bonus percent and whether bonus applies.
        LowBalanceBean bean = new LowBalanceBean();
        bean.setTotalPay(totalPay);
        bean.setBonus(leftBomus);
        bean.setAllBalance(allBalance);
        bean.setBonusPercent(bomusScale);
        bean.setCanUseBonus(canUseBonus);

        // Three fixed amounts are set on the bean for the balance page.
        bean.setCash_1(500);
        bean.setCash_2(1000);
        bean.setCash_3(2000);
        GotoUtils.startMyBalanceActivity(this, 1, bean);
    }

    /**
     * 创建contest私人/给好友组队
     */
    public void doCreatePrivateContest(WinnerList data, int winner) {
        // Starts the create-private flow; a null prize setup does nothing.
        if (data != null) {
            // Stored now because createPrivateContest reads them only after the team check and
            // confirm, possibly after a recharge round trip.
            mWinnerList = data;
            mWinner = winner;
            mContestType = Constants.CONTEST_TYPE_PRIVATE;
            // Unlike the join paths there is no contest id, only the entry from the prize setup.
            MatchServiceImpl.checkMyTeamForPrivateContest(getMatchId(), UserInfoHelper.getToken(), mContestType,
                    UserInfoHelper.getUserId(), mWinnerList.getEntry(), new NetworkSubscriber<CheckContest>() {
                        @Override
                        public void onSuccess(CheckContest checkContest) {
                            if (checkContest != null) {
                                mBalance = checkContest.getBalance();
                                mBonus = checkContest.getBonus();
                                mEntry = mWinnerList.getEntry();
                                mCanUseBonus = checkContest.isCan_use_bonus();
                                mLeftBonus = checkContest.getLeft_use_bonus();
                                mBonusPercent = checkContest.getBonus_per();

                                if (checkContest.getTeams() != null && checkContest.getTeams().size() > 0) {//有teams
                                    List<Team> data = checkContest.getTeams();
                                    int count = ContestUtils.checkTeamsCount(data);
                                    // Same team-limit rule as the join paths: no team can be
                                    // created once the maximum exists.
                                    if (count == 0 && data.size() >= AppConfigs.getMaxTeamNum()) {
                                        TopSnackbarUtils.showWarningTSnack(ContestsActivity.this, getString(R.string.warin_teams_not_more, AppConfigs.getMaxTeamNum()));
                                        return;
                                    }
                                    // A non-multi private contest allows one entry, so a user who
                                    // has already joined is stopped with a limit of 1.
                                    if (ContestUtils.hasJoin(data) && mWinnerList.isMulti() == false) {
                                        TopSnackbarUtils.showWarningTSnack(ContestsActivity.this, getString(R.string.warin_teams_not_more, 1));
                                        return;
                                    }
                                    doCreatePrivateAction(count, data);
                                } else {//没有teams
                                    doCreatePrivateAction(0, null);
                                }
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
                    });
        }
    }

    /**
     * Same three-way branch as the join paths, but with contest id 0 throughout; onCreateTeamEvent
     * and onSelectTeamEvent treat contest id 0 as the create-private path.
     */
    private void doCreatePrivateAction(int myteamCount, List<Team> data) {
        if (myteamCount == 0) {//没有队伍 去创建队伍
            GotoUtils.startCreateTeamActivityAndJoin(this, getMatchId(), 0, getMatchStartTime());
        } else if (myteamCount == 1) {//只有一支队伍 去付款页面
            // With one usable team the first team's id is used directly.
            showCreatePrivateDialog(new int[]{data.get(0).getMyteam_id()});
        } else {//多只队伍 去选择队伍
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 2);
            // A fresh bean carries only the multi flag, so the picker page knows whether more than
            // one team may be chosen.
            event.contestBean = new ContestBean();
            event.contestBean.setM(mWinnerList.isMulti());
            event.data = data;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * An empty or null id array does nothing.
     */
    private void showCreatePrivateDialog(int[] teamIds) {
        if (teamIds != null && teamIds.length > 0) {
            double leftBomus = mLeftBonus;
            // Same bonus cap as the join paths, e.g. mLeftBonus 15, mBonus 5 and 2 teams give 10.
            if (leftBomus > mBonus * teamIds.length)//如果还剩最大使用量 > 每场最大使用量
                leftBomus = mBonus * teamIds.length;
            if (!mCanUseBonus)
                leftBomus = 0;

            if (!ContestUtils.checkCash(mBalance, leftBomus, mWinnerList.getEntry() * teamIds.length)) {//余额不足
                RechargeCachBean bean = new RechargeCachBean();
                bean.setTeamIds(teamIds);
                // Type 2 makes onStart resume through showCreatePDialog, which needs only the team
                // ids.
                bean.setType(2);
                UserInfoHelper.setRechargeCashBean(bean);
                // mWinnerList and mWinner stay for showCreatePDialog when the user comes back.
                addCach(mBalance, leftBomus, mWinnerList.getEntry() * teamIds.length, mCanUseBonus, mBonusPercent);
            } else {
                showCreatePDialog(teamIds);
            }
        }
    }

    private void showCreatePDialog(final int[] teamIds) {
        // Returns early if mWinnerList has been cleared, for example after a finished create or
        // clearWinner.
        if (teamIds != null && teamIds.length > 0 && mWinnerList != null) {
            double leftBomus = mLeftBonus;
            if (leftBomus > mBonus * teamIds.length)//如果还剩最大使用量 > 每场最大使用量
                leftBomus = mBonus * teamIds.length;
            if (!mCanUseBonus)
                leftBomus = 0;
            if (!ContestUtils.checkCash(mBalance, leftBomus, mWinnerList.getEntry() * teamIds.length)) {//余额不足
                return;
            }
            mJoinConfirmDialog.setOnClickListener(new JoinConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    // The teams are captured by the listener; the prize setup is read from
                    // mWinnerList at click time.
                    createPrivateContest(teamIds);
                }
            });
            // The dialog shows the prize setup's entry times the number of teams as the amount to
            // pay.
            mJoinConfirmDialog.show(mBalance, mWinnerList.getEntry() * teamIds.length, leftBomus, mCanUseBonus, mBonusPercent);
            UserInfoHelper.clearRechargeCashBean();
        }
    }


    /**
     * Sends the stored prize setup and winner value with the chosen teams; without a prize setup
     * nothing is sent.
     */
    private void createPrivateContest(int[] teamIds) {
        if (mWinnerList != null) {
            MatchServiceImpl.createContest(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), getMatchId(), mWinnerList.getPrizePool(),
                    mWinnerList.getContestSize(), mWinnerList.getEntry(), mWinnerList.isMulti(), mWinner, teamIds, mWinnerList.getContestName(), new NetworkSubscriber<PrivateContest>() {
                        @Override
                        public void onSuccess(PrivateContest contest) {
                            if (contest != null) {
                                // Opens the invite-code page for the new contest before the stack
                                // is reset.
                                openCopy(contest);
                                LoginServiceImpl.addDot(Dot.CREATE_CONTEST_SUCCESS.getValue(), String.valueOf(contest.getPrivate_contest_id()), new NetworkSubscriber<JsonResult>(false));
                                EventBus.getDefault().post(new CreateContestEvent());
                                // A backward event with backToStart set pops every child page, so
                                // the user lands on the base list after creating.
                                ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(false, 0);
                                event.backToStart = true;
                                EventBus.getDefault().post(event);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The prize setup is dropped when the request completes, so a later
                            // confirm cannot create the same contest again.
                            mWinnerList = null;
                        }
                    });
        }
    }

    /**
     * Fetches the invite code for the new private contest and opens the copy page.
     */
    private void openCopy(PrivateContest contest) {
        MatchServiceImpl.getPrivateCode(contest.getPrivate_contest_id(), Constants.CONTEST_TYPE_PRIVATE, new NetworkSubscriber<ContestCodeBean>() {
            @Override
            public void onSuccess(ContestCodeBean codeBean) {
                if (codeBean != null) {
                    // The time passed to the page is start_time plus add_time from the response;
                    // team images come from the intent or the visitor team fallback in initData.
                    GotoUtils.startCopyInviteCodeActivity(mContext, codeBean.getPrivate_code(), codeBean.getFormat(), (codeBean.getStart_time() + codeBean.getAdd_time()), mLeftTeamImg, mRightTeamImg, codeBean.getShare_url());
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
        });
    }

    /**
     * Lets pages drop the stored prize setup, which disables showCreatePDialog and
     * createPrivateContest until doCreatePrivateContest runs again.
     */
    public void clearWinner(){
        mWinnerList = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTeamEvent(SelectTeamEvent event) {
        // Ignores selections with no teams.
        if (event.teamIds != null && event.teamIds.length > 0) {
            // Contest id 0 marks the create-private flow, matching the id used by
            // doCreatePrivateAction.
            if (event.contestId == 0) {//创建contest私人/给好友组队
                showCreatePrivateDialog(event.teamIds);
            } else {
                // The type stored by the last doJoin call decides which join dialog opens for
                // mJoinBean.
                if (mContestType == Constants.CONTEST_TYPE_PRIVATE) {//加入私人
                    showJoinPrivateDialog(event.teamIds, mJoinBean);
                } else//加入普通
                    showJoinSystemDialog(event.teamIds, mJoinBean);
            }
        }
    }


    /**
     * 加入私人
     */
    public void doJoinPrivate(final ContestBean contestBean) {
        // Null bean does nothing; unlike doJoinSystem, the button dot is always sent.
        if (contestBean != null) {
            LoginServiceImpl.addDot(Dot.JOIN_PRIVATE_CONTEST_BUTTON.getValue(), String.valueOf(contestBean.getContest_id()), new NetworkSubscriber<JsonResult>(false));
            mContestType = contestBean.getType();
            mJoinBean = contestBean;
            MatchServiceImpl.checkMyTeam(getMatchId(), UserInfoHelper.getToken(), contestBean.getContest_id(),
                    mContestType, UserInfoHelper.getUserId(), contestBean.getEntry(), new NetworkSubscriber<CheckContest>() {
                        @Override
                        public void onSuccess(CheckContest checkContest) {
                            if (checkContest != null) {//获取钱数等
                                mBalance = checkContest.getBalance();
                                mBonus = checkContest.getBonus();
                                mEntry = contestBean.getEntry();
                                mCanUseBonus = checkContest.isCan_use_bonus();
                                mLeftBonus = checkContest.getLeft_use_bonus();
                                mBonusPercent = checkContest.getBonus_per();

                                if (checkContest.getTeams() != null && checkContest.getTeams().size() > 0) {//有teams
                                    List<Team> data = checkContest.getTeams();
                                    int count = ContestUtils.checkTeamsCount(data);
                                    if (count == 0 && data.size() >= AppConfigs.getMaxTeamNum()) {
                                        TopSnackbarUtils.showWarningTSnack(ContestsActivity.this, getString(R.string.warin_teams_not_more, AppConfigs.getMaxTeamNum()));
                                        return;
                                    }
                                    // A contest whose isM is false allows one entry, so a user who
                                    // has already joined is stopped with a limit of 1.
                                    if (ContestUtils.hasJoin(data) && !contestBean.isM()) {
                                        TopSnackbarUtils.showWarningTSnack(ContestsActivity.this, getString(R.string.warin_teams_not_more, 1));
                                        return;
                                    }

                                    // Unlike doJoinSystem, there is no separate size check before
                                    // handing on the list.
                                    doJoinPrivateAction(count, data, contestBean);
                                } else {//没有teams
                                    doJoinPrivateAction(0, null, contestBean);
                                }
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
                    });
        }
    }

    /**
     * 0 goes to create a team for this contest, 1 straight to payment, more posts a forward page
     * change with the list for picking.
     */
    private void doJoinPrivateAction(int myteamCount, List<Team> data, ContestBean contestBean) {
        if (myteamCount == 0) {//没有队伍 去创建队伍
            GotoUtils.startCreateTeamActivityAndJoin(this, getMatchId(), contestBean.getContest_id(), getMatchStartTime());
        } else if (myteamCount == 1) {//只有一支队伍 去付款页面
            showJoinPrivateDialog(ContestUtils.getTeamIds(data), contestBean);
        } else {//多只队伍 去选择队伍
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 2);
            event.contestBean = contestBean;
            event.data = data;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Same shape as showJoinSystemDialog, but stores type 1 and computes the fee from mEntry,
     * which doJoinPrivate set from this contest's entry.
     */
    public void showJoinPrivateDialog(int[] teamIds, ContestBean contestBean) {
        if (teamIds != null && teamIds.length > 0 && contestBean != null) {
            double leftBomus = mLeftBonus;
            if (leftBomus > mBonus * teamIds.length)//如果还剩最大使用量 > 每场最大使用量
                leftBomus = mBonus * teamIds.length;
            if (!mCanUseBonus)
                leftBomus = 0;
            // Example: mEntry 10 with 3 teams needs 30 in cash and usable bonus.
            if (!ContestUtils.checkCash(mBalance, leftBomus, mEntry * teamIds.length)) {//余额不足
                RechargeCachBean bean = new RechargeCachBean();
                bean.setBean(contestBean);
                bean.setTeamIds(teamIds);
                bean.setType(1);
                UserInfoHelper.setRechargeCashBean(bean);
                addCach(mBalance, leftBomus, mEntry * teamIds.length, mCanUseBonus, mBonusPercent);
            } else {
                showPrivateDialog(teamIds, contestBean);
            }
        }
    }

    /**
     * Reached directly or from onStart after recharging; the fee here is the bean's entry times
     * the number of teams.
     */
    public void showPrivateDialog(final int[] teamIds, final ContestBean contestBean) {
        if (teamIds != null && teamIds.length > 0 && contestBean != null) {
            double leftBomus = mLeftBonus;
            if (leftBomus > mBonus * teamIds.length)//如果还剩最大使用量 > 每场最大使用量
                leftBomus = mBonus * teamIds.length;
            if (!mCanUseBonus)
                leftBomus = 0;
            // Still short: returns without a message and leaves the recharge state in place.
            if (!ContestUtils.checkCash(mBalance, leftBomus, contestBean.getEntry() * teamIds.length)) {//余额不足
                return;
            }
            mJoinConfirmDialog.setOnClickListener(new JoinConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    joinPrivateContest(teamIds, contestBean.getContest_id());
                }
            });
            // Unlike showSystemDialog, mJoinBean is kept after showing.
            mJoinConfirmDialog.show(mBalance, contestBean.getEntry() * teamIds.length, leftBomus, mCanUseBonus, mBonusPercent);
            UserInfoHelper.clearRechargeCashBean();
        }
    }

    /**
     * On success posts CreateContestEvent and records the private-join success dot.
     */
    private void joinPrivateContest(int[] teamIds, final int contestId) {
        MatchServiceImpl.joinPrivateContest(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), getMatchId(), contestId, teamIds,
                new NetworkSubscriber<JsonResult>() {
                    @Override
                    public void onSuccess(JsonResult jsonResult) {
                        EventBus.getDefault().post(new CreateContestEvent());
                        LoginServiceImpl.addDot(Dot.JOIN_PRIVATE_CONTEST_SUCCESS.getValue(), String.valueOf(contestId), new NetworkSubscriber<JsonResult>(false));

                    }
                });
    }
}
