/*
 * Screen for joining a contest through an invite code. It hosts InviteCodeMainFragment and, when
 * needed, a team-selection fragment in the same container, and gives them the match details read
 * from the launch Intent. doJoin asks the server about the user's teams for the contest, then
 * opens team creation, shows a join confirmation dialog for one team, or swaps in the multi-team
 * selector. Balance and bonus figures from that check are kept in fields and reused by the dialog
 * methods. When funds fall short, a pending join is stored through UserInfoHelper and the balance
 * screen opens; onStart resumes that join after fetching the balance again.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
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
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.bean.RechargeCachBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.JoinConfirmDialog;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.InviteContestSuccess;
import com.alrara.mydream11.fragment.InviteCodeMainFragment;
import com.alrara.mydream11.fragment.InviteCodeSelectTeamsFragment;
import com.alrara.mydream11.manager.MatchDataCache;
import com.alrara.mydream11.utils.ContestUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteCodeActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindString(R.string.title_select_teams)
    String titleSelectTeams;

    @BindString(R.string.title_invite_code)
    String titleInviteCode;

    /**
     * Match id from the Intent; doJoin overwrites it with the contest's match id, and both join
     * calls send it.
     */
    private int mMatchId;
    /**
     * Start time returned by the team check, not the Intent one; it is passed on when team
     * creation opens.
     */
    private long mStartTime;

    /**
     * Contest held while the user builds a team; onCreateTeamEvent uses it and then clears it.
     */
    private PrivateContest mPrivateContest;
    private long mMatchStartTime;
    private String mMatchName;
    private String mLeftTeamName;
    private String mRightTeamName;
    private String mLeftTeamImg;
    private String mRightTeamImg;
    /**
     * Invite code from the Intent; when it is non-empty, a successful join also posts
     * InviteContestSuccess.
     */
    private String mCode;
    /**
     * mBonus through mBonusPercent are filled by doJoin's team check, and mBalance is also
     * refreshed in onStart; they feed the bonus cap and cash check in the dialog methods.
     */
    private double mBonus;
    private double mBalance;
    private double mEntry;
    private boolean mCanUseBonus;
    private double mLeftBonus;
    private int mBonusPercent;

    /**
     * The main fragment stays attached for the life of the activity; it is only hidden and shown.
     */
    InviteCodeMainFragment mNormalFragment;
    /**
     * Set just before the selection fragment is shown and nulled when it is removed; onBackPressed
     * uses its nullness to choose between stepping back and closing.
     */
    InviteCodeSelectTeamsFragment mSelectTeamFragment;

    FragmentManager fm;
    JoinConfirmDialog mJoinConfirmDialog;

    @Override
    protected void bindView() {
        // Guarded so a repeated bindView does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //清除点击加钱存储
        UserInfoHelper.clearRechargeCashBean();
        initData();
        // Creates the dialog and main fragment that changeFragment and the dialog methods use, so
        // it must run before any of them.
        initFragment();
        ivBack.setOnClickListener(this);

    }

    private void initFragment() {
        mJoinConfirmDialog = new JoinConfirmDialog(this);
        mNormalFragment = new InviteCodeMainFragment();

        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_content, mNormalFragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the change being lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the pending join so it does not outlive this screen.
        UserInfoHelper.clearRechargeCashBean();
    }

    private void initData() {
        // Missing extras give 0 for the numbers and null for the strings.
        mMatchStartTime = getIntent().getLongExtra("key_match_start_time", 0);
        mMatchName = getIntent().getStringExtra("key_match_name");
        mLeftTeamName = getIntent().getStringExtra("key_left_team_name");
        mRightTeamName = getIntent().getStringExtra("key_right_team_name");
        mLeftTeamImg = getIntent().getStringExtra("key_left_team_img");
        mRightTeamImg = getIntent().getStringExtra("key_right_team_img");
        mMatchId = getIntent().getIntExtra("key_match_id", 0);
        mCode = getIntent().getStringExtra("key_code");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While the selection fragment exists, back returns to the main fragment instead of
        // closing the screen.
        KeyBoardUtils.forceCloseKayBoard(this);
        if (mSelectTeamFragment != null) {
            changeFragment(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @param isExtra true: 进入自身更改team,false:重置为自身
     */
    public void changeFragment(boolean isExtra) {
        // Forward step happens only when the main fragment is visible and a selection fragment was
        // prepared; otherwise this branch is skipped.
        if (isExtra && !mNormalFragment.isHidden() && mSelectTeamFragment != null) {
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, mSelectTeamFragment)
                    .hide(mNormalFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(titleSelectTeams);
        } else if (mNormalFragment.isHidden() && mSelectTeamFragment != null) {
            // Backward step, taken when isExtra is false or the forward conditions fail, and only
            // while the main fragment is hidden.
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                    .remove(mSelectTeamFragment)
                    .show(mNormalFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(titleInviteCode);
            // Nulling it tells onBackPressed the selection view is closed; doJoinAction builds a
            // new one next time.
            mSelectTeamFragment = null;
        }
    }

    public int getMatchId() {
        return mMatchId;
    }

    public void setMatchId(int matchId) {
        this.mMatchId = matchId;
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

    public String getCode() {
        return mCode;
    }

    /**
     * Entry point for a join, which does nothing on null; the team check's result picks the next
     * step through doJoinAction.
     */
    public void doJoin(PrivateContest privateBean) {
        if (privateBean != null) {
            // Sends a different Dot value for private and non-private contests, each with the
            // contest id.
            if (privateBean.getContestType() != Constants.CONTEST_TYPE_PRIVATE) {
                LoginServiceImpl.addDot(Dot.ENTRY_JOIN_BUTTON.getValue(), String.valueOf(privateBean.getPrivate_contest_id()), new NetworkSubscriber<>(false));
            } else {
                LoginServiceImpl.addDot(Dot.JOIN_PRIVATE_CONTEST_BUTTON.getValue(), String.valueOf(privateBean.getPrivate_contest_id()), new NetworkSubscriber<>(false));
            }
            setMatchId(privateBean.getMatch_id());
            // Server check of the user's teams for this contest; its response also carries
            // balance, bonus figures and start time.
            MatchServiceImpl.checkMyTeam(privateBean.getMatch_id(), UserInfoHelper.getToken(), privateBean.getPrivate_contest_id(), privateBean.getContestType(), UserInfoHelper.getUserId(), privateBean.getEntry(), new NetworkSubscriber<CheckContest>() {
                @Override
                public void onSuccess(CheckContest contest) {
                    if (contest != null) {
                        mBalance = contest.getBalance();
                        mBonus = contest.getBonus();
                        mEntry = privateBean.getEntry();
                        mStartTime = contest.getStart_time();
                        mCanUseBonus = contest.isCan_use_bonus();
                        mLeftBonus = contest.getLeft_use_bonus();
                        mBonusPercent = contest.getBonus_per();

                        if (contest.getTeams() != null && contest.getTeams().size() > 0) {
                            List<Team> teams = contest.getTeams();
                            // The result picks the branch in doJoinAction: 0 goes to team
                            // creation, 1 to the single-team dialog, anything else to multi-team
                            // selection.
                            int type = ContestUtils.checkTeamsCount(teams);
                            // Type 0 would make the user create a new team, so it is refused once
                            // the team count reaches AppConfigs.getMaxTeamNum().
                            if (type == 0 && teams.size() >= AppConfigs.getMaxTeamNum()) {
                                TopSnackbarUtils.showWarningTSnack(InviteCodeActivity.this, getString(R.string.warin_teams_not_more, AppConfigs.getMaxTeamNum()));
                                return;
                            }
                            // Refused when ContestUtils.hasJoin is true unless isM() holds; the
                            // warning reuses the team-limit text with a limit of 1.
                            if (ContestUtils.hasJoin(teams) && !privateBean.isM()) {
                                TopSnackbarUtils.showWarningTSnack(InviteCodeActivity.this, getString(R.string.warin_teams_not_more, 1));
                                return;
                            }
                            // The fetched teams seed the match team cache only when nothing is
                            // cached for the match, so an existing cache is kept.
                            if (MatchDataCache.getMyTeamCache(privateBean.getMatch_id()) == null) {
                                TeamList teamList = new TeamList();
                                teamList.setTeams(contest.getTeams());
                                MatchDataCache.putMyTeamCache(privateBean.getMatch_id(), teamList);
                                MatchDataCache.checkOpTeam(privateBean.getMatch_id());
                            }
                            doJoinAction(type, teams, privateBean);
                        } else {
                            // No teams at all counts as type 0, so the user is sent to create one.
                            doJoinAction(0, null, privateBean);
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

    private void doJoinAction(int type, List<Team> teams, PrivateContest privateBean) {
        if (type == 0) {
            // Kept so onCreateTeamEvent can finish the join with the new team.
            mPrivateContest = privateBean;
            GotoUtils.startCreateTeamActivity(this, privateBean.getMatch_id(), mStartTime);
        } else if (type == 1) {
            showJoinDialog(ContestUtils.getTeamIds(teams), privateBean);
        } else {//多队
            //进入选择多队
            mSelectTeamFragment = new InviteCodeSelectTeamsFragment();
            ContestBean contest = new ContestBean();
            contest.setM(privateBean.isM());
            contest.setContest_id(privateBean.getPrivate_contest_id());
            contest.setEntry(privateBean.getEntry());
            contest.setType(privateBean.getContestType());
            mSelectTeamFragment.setData(teams, getLeftTeamName(), contest);
            changeFragment(true);
        }

    }

    public void showJoinDialog(int[] teamIds, PrivateContest privateBean) {
        if (teamIds != null && teamIds.length > 0 && privateBean != null) {
            // Usable bonus is the smaller of mLeftBonus and mBonus times the team count; e.g.
            // mLeftBonus 30, mBonus 10 and two teams give min(30, 20) = 20, and it becomes 0 when
            // bonus can't be used.
            double leftBonus = mLeftBonus > (mBonus * teamIds.length) ? (mBonus * teamIds.length) : mLeftBonus;
            if (!mCanUseBonus) {
                leftBonus = 0;
            }

            // Short of funds: the join (contest id, entry, type, team ids, type 0) is stored for
            // onStart to resume, and the balance screen opens instead of the dialog.
            if (!ContestUtils.checkCash(mBalance, leftBonus, mEntry * teamIds.length)) {
                RechargeCachBean rechargeCachBean = new RechargeCachBean();
                ContestBean contestBean = new ContestBean();
                contestBean.setContest_id(privateBean.getPrivate_contest_id());
                contestBean.setEntry(privateBean.getEntry());
                contestBean.setType(privateBean.getContestType());
                rechargeCachBean.setBean(contestBean);
                rechargeCachBean.setTeamIds(teamIds);
                rechargeCachBean.setType(0);
                UserInfoHelper.setRechargeCashBean(rechargeCachBean);

                addCach(mBalance, leftBonus, mEntry * teamIds.length);
                return;
            }


            // Confirm sends the join to the private or system endpoint, chosen by contest type.
            mJoinConfirmDialog.setOnClickListener(new JoinConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    if (privateBean.getContestType() == Constants.CONTEST_TYPE_PRIVATE) {
                        joinPrivateContest(teamIds, privateBean.getPrivate_contest_id());
                    } else {
                        joinSystemContest(teamIds, privateBean.getPrivate_contest_id());
                    }
                }
            });

            // The dialog shows the contest's entry times the team count, along with the capped
            // bonus.
            mJoinConfirmDialog.show(mBalance, privateBean.getEntry() * teamIds.length, leftBonus, mCanUseBonus, mBonusPercent);
        }
    }

    /**
     * 展示确认参加队伍dialog
     *
     * @param teamIds      ids
     */
    public void showJoinDialog(int[] teamIds, ContestBean contestBean) {
        // Same funds check as the PrivateContest version, but the given ContestBean is stored as
        // it is for the resumed join; on success it hands over to showPrivateDialog, which checks
        // again.
        if (teamIds != null && teamIds.length > 0 && contestBean != null) {
            double leftBonus = mLeftBonus > (mBonus * teamIds.length) ? (mBonus * teamIds.length) : mLeftBonus;
            if (!mCanUseBonus) {
                leftBonus = 0;
            }
            if (!ContestUtils.checkCash(mBalance, leftBonus, mEntry * teamIds.length)) {
                RechargeCachBean rechargeCachBean = new RechargeCachBean();
                rechargeCachBean.setBean(contestBean);
                rechargeCachBean.setTeamIds(teamIds);
                rechargeCachBean.setType(0);
                UserInfoHelper.setRechargeCashBean(rechargeCachBean);
                addCach(mBalance, leftBonus, mEntry * teamIds.length);
                return;
            }
            showPrivateDialog(teamIds, contestBean);
        }
    }

    private void showPrivateDialog(int[] teamIds, ContestBean contestBean) {
        if (teamIds != null && teamIds.length > 0 && contestBean != null) {
            double leftBonus = mLeftBonus > (mBonus * teamIds.length) ? (mBonus * teamIds.length) : mLeftBonus;
            if (!mCanUseBonus) {
                leftBonus = 0;
            }
            // Here a shortfall just returns, so a resumed join whose refreshed balance is still
            // too low shows nothing; this check uses the bean's entry, not mEntry.
            if (!ContestUtils.checkCash(mBalance, leftBonus, contestBean.getEntry() * teamIds.length)) {
                return;
            }
            mJoinConfirmDialog.setOnClickListener(new JoinConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    if (contestBean.getType() == Constants.CONTEST_TYPE_PRIVATE) {
                        joinPrivateContest(teamIds, contestBean.getContest_id());
                    } else {
                        joinSystemContest(teamIds, contestBean.getContest_id());
                    }
                }
            });
            mJoinConfirmDialog.show(mBalance, contestBean.getEntry() * teamIds.length, leftBonus, mCanUseBonus, mBonusPercent);

            // The pending join is cleared once the dialog is shown, whether or not the user
            // confirms.
            UserInfoHelper.clearRechargeCashBean();
        }
    }

    /**
     * 参加私人比赛
     */
    private void joinPrivateContest(int[] teamIds, int contest_id) {
        // Only onSuccess is overridden, so on failure the activity stays open.
        MatchServiceImpl.joinPrivateContest(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), getMatchId(), contest_id, teamIds, new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                LoginServiceImpl.addDot(Dot.JOIN_PRIVATE_CONTEST_SUCCESS.getValue(), String.valueOf(contest_id), new NetworkSubscriber<>(false));

                // CreateContestEvent is posted for every successful join; InviteContestSuccess
                // only when the screen was opened with a code.
                EventBus.getDefault().post(new CreateContestEvent());
                if (!TextUtils.isEmpty(mCode)) {
                    EventBus.getDefault().post(new InviteContestSuccess(mMatchId));
                }
                // Closes the screen only after a successful join.
                finish();
            }
        });
    }

    private void joinSystemContest(int[] teamIds, int contest_id) {
        // Same success steps as joinPrivateContest, but with the system join call and the success
        // Dot value for it.
        MatchServiceImpl.joinContest(getMatchId(), UserInfoHelper.getToken(), UserInfoHelper.getUserId(), contest_id, teamIds, new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                EventBus.getDefault().post(new CreateContestEvent());
                LoginServiceImpl.addDot(Dot.JOIN_CONTEST_SUCCESS.getValue(), String.valueOf(contest_id), new NetworkSubscriber<>(false));
                EventBus.getDefault().post(new CreateContestEvent());
                if (!TextUtils.isEmpty(mCode)) {
                    EventBus.getDefault().post(new InviteContestSuccess(mMatchId));
                }
                finish();
            }
        });
    }

    /**
     * 加现金
     *
     * @param mAllBalance 余额
     * @param bonus       bonus
     * @param totalPay    所需总价
     */
    public void addCach(double mAllBalance, double bonus, double totalPay) {
        // Bundles the shortfall figures with three preset top-up amounts, 500, 1000 and 2000, and
        // opens the balance screen with 1 as its second argument.
        LowBalanceBean bean = new LowBalanceBean();
        bean.setTotalPay(totalPay);
        bean.setBonus(bonus);
        bean.setAllBalance(mAllBalance);
        bean.setCanUseBonus(mCanUseBonus);
        bean.setBonusPercent(mBonusPercent);
        bean.setCash_1(500);
        bean.setCash_2(1000);
        bean.setCash_3(2000);
        GotoUtils.startMyBalanceActivity(this, 1, bean);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A stored pending join means the user left to top up; the balance is fetched again before
        // the join is retried.
        if (UserInfoHelper.getRechargeCashBean() != null) {
            UserServiceImpl.getMyBalance(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<BalanceInfo>(true) {
                @Override
                public void onSuccess(BalanceInfo balanceInfo) {
                    if (balanceInfo != null) {
                        if (balanceInfo.getMy_balance() != null) {//余额
                            // Spendable balance is deposited plus winnings, e.g. 300 + 200 = 500;
                            // the bonus fields keep the values from the last team check.
                            mBalance = balanceInfo.getMy_balance().getDeposited() + balanceInfo.getMy_balance().getWinnings();
                            RechargeCachBean rechargeCachBean = UserInfoHelper.getRechargeCashBean();
                            // showPrivateDialog clears the bean only when it shows the dialog; the
                            // clear below also covers its early return on low funds.
                            showPrivateDialog(rechargeCachBean.getTeamIds(), rechargeCachBean.getBean());
                            UserInfoHelper.clearRechargeCashBean();
                        }
                    }
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent event) {
        // A team id of 0 is ignored; showJoinDialog does nothing if mPrivateContest is already
        // null, and it is cleared after use.
        if (event.teamId != 0) {
            showJoinDialog(new int[]{event.teamId}, mPrivateContest);
            mPrivateContest = null;
        }
    }

}
