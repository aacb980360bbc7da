/*
 * Lets the user pick players for one match from four role tabs and hands the finished selection to
 * ChooseCaptainActivity. bindView registers with EventBus, builds the four TeamMemberFragment
 * pages, and wires the buttons and dialogs. It also starts two requests: one loads the match
 * squads, and one loads a ready-made team held in mOpInfo. When the squads arrive, the success
 * handler marks any previously chosen players, splits everyone by role, sorts the role lists and
 * pushes them into the fragments. After that, the fragments report player toggles and sort changes
 * through EventBus; the activity updates the shared counters and credits and rebroadcasts each
 * change to all four fragments. A timer task refreshes the countdown title and shows a deadline
 * dialog once the match start time has passed.
 */
package com.alrara.mydream11.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsFragmentAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.comparator.TeamMemberCreditsComparator;
import com.alrara.mydream11.comparator.TeamMemberPointsComparator;
import com.alrara.mydream11.comparator.TeamMemberSelectRateComparator;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.ClearTeamDialog;
import com.alrara.mydream11.dialog.DialogHelper;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.EditTeamEvent;
import com.alrara.mydream11.event.TeamMemberChangeEvent;
import com.alrara.mydream11.event.TeamMemberSortEvent;
import com.alrara.mydream11.fragment.TeamMemberFragment;
import com.alrara.mydream11.manager.MatchDataCache;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.DialogUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.NumberUtils;
import com.alrara.mydream11.utils.TimeKeepHelper;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建球队页面
 */
public class CreateTeamActivity extends BaseStatusBarActivity implements View.OnClickListener, PreviewDialog.OnDialogClickListener {

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.iv_question)
    ImageView iv_question;

    /**
     * mFragments and mTitles are parallel lists: index i of mTitles is the page title for fragment
     * i. The order wk, bat, ar, bowl matches role codes 0 to 3.
     */
    private ContestsFragmentAdapter mVpAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * Each tab label is used as a prefix, and the selected count for that role is appended, so a
     * tab reads like label + " (3)".
     */
    @BindString(R.string.tab_wk)
    String tabWk;
    @BindString(R.string.tab_bat)
    String tabBat;
    @BindString(R.string.tab_ar)
    String tabAr;
    @BindString(R.string.tab_bowl)
    String tabBowl;

    /**
     * showCloseDialog picks between the plain and the "_edit" variants of these strings depending
     * on whether mType is 1.
     */
    @BindString(R.string.dialog_btn_cancel)
    String dialog_btn_cancel;
    @BindString(R.string.dialog_btn_delete)
    String dialog_btn_delete;
    @BindString(R.string.dialog_btn_discard)
    String dialog_btn_discard;
    @BindString(R.string.delet_team_title)
    String delet_team_title;
    @BindString(R.string.delet_team_title_edit)
    String delet_team_title_edit;
    @BindString(R.string.delet_team_content)
    String delet_team_content;
    @BindString(R.string.delet_team_content_edit)
    String delet_team_content_edit;

    /**
     * 底部填充图像
     */
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_left_team_count)
    TextView tvLeftTeamCount;
    @BindView(R.id.tv_right_team_count)
    TextView tvRightTeamCount;
    /**
     * Shows mLeftCredits after rounding by NumberUtils.tranToADecimal, refreshed in refreshUi.
     */
    @BindView(R.id.tv_credits_left)
    TextView tvCreditsLeft;
    @BindView(R.id.tv_left_team_name)
    TextView tvLeftTeamName;
    @BindView(R.id.tv_right_team_name)
    TextView tvRightTeamName;
    @BindView(R.id.iv_left_team_ic)
    ImageView ivLeftTeamIc;
    @BindView(R.id.iv_right_team_ic)
    ImageView ivRightTeamIc;
    @BindView(R.id.iv_op)
    ImageView iv_op;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_preview_team)
    Button btnPreview;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.ib_delete)
    ImageView ibDelete;


    /**
     * TeamMemberFragment集合
     */
    private TeamMemberFragment wkFragment, batFragment, arFragment, bowlFragment;
    /**
     * 所有队员List
     */
    private ArrayList<TeamMemberBean> mAllMembers = new ArrayList<>();
    /**
     * wk队员List
     */
    private ArrayList<TeamMemberBean> mWks = new ArrayList<>();
    /**
     * bat队员List
     */
    private ArrayList<TeamMemberBean> mBats = new ArrayList<>();
    /**
     * ar队员List
     */
    private ArrayList<TeamMemberBean> mArs = new ArrayList<>();
    /**
     * bowl队员List
     */
    private ArrayList<TeamMemberBean> mBowls = new ArrayList<>();
    /**
     * 选中的队员List
     */
    private ArrayList<TeamMemberBean> mSelectedMembers = new ArrayList<>();
    /**
     * 排序条件;默认为sort by credits
     */
    private int mCurrentSortBy;
    /**
     * 过滤条件
     */
    private int mCurrentFilter = 2;
    /**
     * 选择了的队员的总数
     */
    private int mTotalMember;
    /**
     * leftTeam 选择的队员数量
     */
    private int mLeftTeamCount;
    /**
     * rightTeam 选择的队员数量
     */
    private int mRightTeamCount;
    /**
     * 剩余积分
     */
    private double mLeftCredits = Constants.criketMaxCredits;
    /**
     * wk 选择的数量
     */
    private int mWkSelectedCount;
    /**
     * bat 选择的数量
     */
    private int mBatSelectedCount;
    /**
     * ar 选择的数量
     */
    private int mArSelectedCount;
    /**
     * bowl 选择的数量
     */
    private int mBowlSelectedCount;

    /**
     * 预览
     */
    private PreviewDialog mPreviewDialog;
    /**
     * 清除选择队员对话框
     */
    private ClearTeamDialog mClearDialog;

    /**
     * leftTeam名字
     */
    private String mLeftTeamName;
    /**
     * rightTeam名字
     */
    private String mRightTeamName;
    /**
     * leftTeam图片
     */
    private String mLeftTeamImg;
    /**
     * rightTeam图片
     */
    private String mRightTeamImg;

    /**
     * 旧的队员集合
     */
    private ArrayList<TeamMemberBean> mOldSelectedMembers;
    /**
     * 当前team id
     */
    private int mTeamId;
    /**
     * 比赛 id
     */
    private int mMatchId;
    /**
     * 合约 id
     */
    private int mContestId;
    /**
     * match_key
     */
    private String mMatchKey;
    /**
     * 操作类型 0-创建 1-编辑 2-带旧队员创建
     */
    private int mType;

    /**
     * 是否加入合约
     */
    private boolean mJoinContest;

    /**
     * 比赛开始时间
     */
    private long mMatchStartTime;

    /**
     * Set by the first non-null TeamMemberChangeEvent, so the SELECT_PLAYER dot is sent at most
     * once per activity instance.
     */
    private boolean hasSelected;

    /**
     * Written by the tab listener whenever a tab becomes selected.
     */
    private int mCurTabPosition;

    /**
     * Stays null until getOpData succeeds with non-null teams. onOpClick returns early while it is
     * null.
     */
    private OpInfo mOpInfo;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color_contests_statusbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    protected void bindView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initViewPager must create the four fragments before the match data arrives, because the
        // success handler of the request started in initData writes straight into them.
        initData();
        initViewPager();
        initTab();

        mPreviewDialog = new PreviewDialog(this);
        mPreviewDialog.setOnClickListener(this);

        mClearDialog = new ClearTeamDialog(this);
        // Both buttons start disabled. iv_op is enabled only by a successful getOpData, and
        // ibDelete by refreshDeleteBtn once mTotalMember > 0.
        iv_op.setEnabled(false);
        ibDelete.setEnabled(false);

        iv_op.setOnClickListener(this);
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClearDialog != null) mClearDialog.show();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreviewDialog != null)
                    mPreviewDialog.show("", mSelectedMembers, 0);
            }
        });

        btnContinue.setOnClickListener(this);

        mClearDialog.setOnClickListener(new ClearTeamDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // The fragments reset their own member status first; then the activity empties its
                // selection and zeroes its counters, so both sides agree on an empty team.
                wkFragment.clearMemberStatus();
                batFragment.clearMemberStatus();
                arFragment.clearMemberStatus();
                bowlFragment.clearMemberStatus();
                mSelectedMembers.clear();
                resetData();
                refreshUi();
            }

            @Override
            public void onCancel() {

            }
        });

        iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoUtils.startWebViewActivity(CreateTeamActivity.this, getString(R.string.title_how_to_play), AppConfigs.url_how_to_play);
            }
        });

        getOpData();
    }

    /**
     * Disables the op button and fetches the ready-made team for this match. Only a result with
     * non-null teams is stored in MatchDataCache, then read back through checkOpTeam into mOpInfo,
     * and the button is enabled. Any other outcome leaves the button disabled and mOpInfo
     * unchanged.
     */
    private void getOpData() {
        iv_op.setEnabled(false);
        MatchServiceImpl.getOpTeam(mMatchId, new NetworkSubscriber<OpInfo>() {
            @Override
            public void onSuccess(OpInfo result) {
                if (result != null && result.getTeams() != null) {
                    MatchDataCache.putOpInfoCache(getMatchId(), result);
                    mOpInfo = MatchDataCache.checkOpTeam(getMatchId());
                    iv_op.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when at least one player is selected. With mTotalMember at 0
        // the screen closes directly.
        if (mTotalMember > 0) showCloseDialog();
        else super.onBackPressed();
    }

    /**
     * 退出确认对话框
     */
    private void showCloseDialog() {
        // When editing (mType 1), the edit title, content and discard button are used; otherwise
        // the delete variants are. The negative button has no listener, and the positive one
        // finishes without saving anything.
        DialogHelper.getInstance().showAlertDialog(this,
                mType == 1 ? delet_team_title_edit : delet_team_title,
                mType == 1 ? delet_team_content_edit : delet_team_content,
                dialog_btn_cancel, mType == 1 ? dialog_btn_discard : dialog_btn_delete, null
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    private void initData() {
        // Starts the counters from zero and the credits from Constants.criketMaxCredits before any
        // previous selection is added on top of them.
        resetData();
        mMatchId = getIntent().getIntExtra("key_match_id", 0);
        mContestId = getIntent().getIntExtra("key_contest_id", 0);
        mOldSelectedMembers = getIntent().getParcelableArrayListExtra("key_old_team");
        mTeamId = getIntent().getIntExtra("key_team_id", 0);
        mJoinContest = getIntent().getBooleanExtra("key_join", false);
        mMatchStartTime = getIntent().getLongExtra("key_match_start_time", 0);
        tv_title.setText(DateUtils.getLeadTime(mMatchStartTime));

        // mType is derived from the extras. A team id > 0 with an old list gives 1 (edit). No team
        // id with an old list gives 2 (create from an old team). Without an old list it stays 0;
        // for example, team id 7 with no list remains type 0.
        if (mTeamId > 0) {//编辑
            if (mOldSelectedMembers != null) mType = 1;
        } else {
            if (mOldSelectedMembers != null) mType = 2;
        }

        // Success handler order matters. copyData needs mAllMembers to be filled. initRoleData
        // then splits those same bean objects by role, so the role lists and mSelectedMembers
        // share instances. The lists are sorted before setChildFragmentData hands them over, and
        // refreshUi runs last, after every counter is final.
        MatchServiceImpl.getMatchTeamInfo(mMatchId, UserInfoHelper.getToken(), new NetworkSubscriber<MyTeamInfo>() {
            @Override
            public void onSuccess(MyTeamInfo result) {
                if (result != null && result.getTeams() != null) {
                    mMatchKey = result.getMatch_key();
                    // Team A is treated as the left side and B as the right. Their keys become the
                    // team names that calculateCount later compares against each player's team
                    // key.
                    if (result.getTeams().getA() != null) {
                        mLeftTeamImg = result.getTeams().getA().getUrl();
                        mLeftTeamName = result.getTeams().getA().getKey();
                    }
                    if (result.getTeams().getB() != null) {
                        mRightTeamImg = result.getTeams().getB().getUrl();
                        mRightTeamName = result.getTeams().getB().getKey();
                    }

                    // Clearing before addAll keeps only the players from the latest response in
                    // mAllMembers.
                    mAllMembers.clear();
                    mAllMembers.addAll(DataConvertUtils.convert2TeamMemberBeans(result.getTeams()));

                    copyData();

                    initRoleData();

                    changeFiletAndSort(mCurrentFilter, mCurrentSortBy);

                    setChildFragmentData();

                    refreshUi();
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
     * For a fresh team (type 0), each fragment receives only its role code, the team names and its
     * role list. Every other type also receives the preloaded role counts, side counts, total and
     * remaining credits, so the fragments start from the restored selection.
     */
    private void setChildFragmentData() {
        wkFragment.setMatchKey(mMatchKey);
        batFragment.setMatchKey(mMatchKey);
        arFragment.setMatchKey(mMatchKey);
        bowlFragment.setMatchKey(mMatchKey);

        if (mType == 0) {
            wkFragment.setData(0, mLeftTeamName, mRightTeamName, mWks);
            batFragment.setData(1, mLeftTeamName, mRightTeamName, mBats);
            arFragment.setData(2, mLeftTeamName, mRightTeamName, mArs);
            bowlFragment.setData(3, mLeftTeamName, mRightTeamName, mBowls);
        } else {
            wkFragment.setData(0, mLeftTeamName, mRightTeamName, mWks, mWkSelectedCount, mBatSelectedCount, mArSelectedCount, mBowlSelectedCount, mLeftTeamCount, mRightTeamCount, mTotalMember, mLeftCredits);
            batFragment.setData(1, mLeftTeamName, mRightTeamName, mBats, mWkSelectedCount, mBatSelectedCount, mArSelectedCount, mBowlSelectedCount, mLeftTeamCount, mRightTeamCount, mTotalMember, mLeftCredits);
            arFragment.setData(2, mLeftTeamName, mRightTeamName, mArs, mWkSelectedCount, mBatSelectedCount, mArSelectedCount, mBowlSelectedCount, mLeftTeamCount, mRightTeamCount, mTotalMember, mLeftCredits);
            bowlFragment.setData(3, mLeftTeamName, mRightTeamName, mBowls, mWkSelectedCount, mBatSelectedCount, mArSelectedCount, mBowlSelectedCount, mLeftTeamCount, mRightTeamCount, mTotalMember, mLeftCredits);
        }
    }

    private void copyData() {
        // Only types 1 and 2 restore a selection, and those types are set only when
        // mOldSelectedMembers is non-null, so the loop below never sees a null old list.
        if (mType == 0) return;

        // Matches players by key with a nested loop; for example, 11 old players against a
        // 22-player squad make 242 comparisons. The matched bean from mAllMembers, not the old
        // one, is checked, receives the old captain and vice-captain flags, joins mSelectedMembers
        // and adds to the counters.
        for (TeamMemberBean bean : mAllMembers) {
            for (TeamMemberBean oldBean : mOldSelectedMembers) {
                if (bean.getKey().equals(oldBean.getKey())) {
                    bean.setChecked(1);
                    bean.setC(oldBean.isC());
                    bean.setVc(oldBean.isVc());
                    mSelectedMembers.add(bean);

                    mTotalMember++;
                    mLeftCredits -= bean.getCredits();
                    // Here the side comes from getIsLeftTeam, whereas calculateCount compares team
                    // keys with mLeftTeamName.
                    if (bean.getIsLeftTeam() == 1) mLeftTeamCount++;
                    else mRightTeamCount++;
                    // Role codes 0 to 3 map to the wk, bat, ar and bowl tabs. A player with any
                    // other code still counts toward the total, the credits and the sides, but
                    // toward no tab.
                    switch (bean.getRole()) {
                        case 0:
                            mWkSelectedCount++;
                            break;
                        case 1:
                            mBatSelectedCount++;
                            break;
                        case 2:
                            mArSelectedCount++;
                            break;
                        case 3:
                            mBowlSelectedCount++;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Appends each player to its role list without clearing first. onOpClick clears the four lists
     * before calling this again, so players are not listed twice.
     */
    private void initRoleData() {
        for (TeamMemberBean bean : mAllMembers) {
            switch (bean.getRole()) {
                case 0:
                    mWks.add(bean);
                    break;
                case 1:
                    mBats.add(bean);
                    break;
                case 2:
                    mArs.add(bean);
                    break;
                case 3:
                    mBowls.add(bean);
                    break;
                default:
                    break;
            }
        }
    }

    private void initTab() {
        // These four tabs all show a count of 0 at this point, since the counts were just reset
        // and no data has loaded yet.
        mTlTab.addTab(mTlTab.newTab().setText(tabWk + " (" + mWkSelectedCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBat + " (" + mBatSelectedCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabAr + " (" + mArSelectedCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBowl + " (" + mBowlSelectedCount + ")"));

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
        // setupWithViewPager repopulates the tabs from the pager adapter's page titles. refreshUi
        // later relies on four tabs existing at indices 0 to 3.
        mTlTab.setupWithViewPager(mVp);
    }

    private void initViewPager() {
        // Each title reads label + " (0)" here; the selected counts are shown later through the
        // tab texts in refreshUi.
        mTitles.add(tabWk + " (" + mWkSelectedCount + ")");
        mTitles.add(tabBat + " (" + mBatSelectedCount + ")");
        mTitles.add(tabAr + " (" + mArSelectedCount + ")");
        mTitles.add(tabBowl + " (" + mBowlSelectedCount + ")");

        wkFragment = new TeamMemberFragment();
        // The team names are still null when these first setData calls run. setChildFragmentData
        // supplies the real names and lists once the squads load.
        wkFragment.setMatchId(mMatchId);
        wkFragment.setData(0, mLeftTeamName, mRightTeamName, mWks);

        batFragment = new TeamMemberFragment();
        batFragment.setMatchId(mMatchId);
        batFragment.setData(1, mLeftTeamName, mRightTeamName, mBats);

        arFragment = new TeamMemberFragment();
        arFragment.setMatchId(mMatchId);
        arFragment.setData(2, mLeftTeamName, mRightTeamName, mArs);

        bowlFragment = new TeamMemberFragment();
        bowlFragment.setMatchId(mMatchId);
        bowlFragment.setData(3, mLeftTeamName, mRightTeamName, mBowls);

        mFragments.add(wkFragment);
        mFragments.add(batFragment);
        mFragments.add(arFragment);
        mFragments.add(bowlFragment);
        mVpAdapter = new ContestsFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
        // A limit of size - 1, which is 3 for four pages, keeps every page alive when swiping, so
        // the broadcast refresh calls reach fragments that still exist.
        mVp.setOffscreenPageLimit(mFragments.size() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindView, so events stop reaching this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 队员Item改变事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberChangeEvent(TeamMemberChangeEvent event) {
        if (event.bean != null) {
            if (!hasSelected) {
                hasSelected = true;
                // The false argument passed to NetworkSubscriber is the same one used for the
                // other dot calls; its meaning lives in that class.
                LoginServiceImpl.addDot(Dot.SELECT_PLAYER.getValue(), "", new NetworkSubscriber<>(false));
            }

            // The counters must be updated before refreshUi, so the footer and the tab counts show
            // the new totals.
            calculateCount(event.bean);
            refreshUi();

            //通知子Fragment刷新
            wkFragment.refreshData(event.bean);
            batFragment.refreshData(event.bean);
            arFragment.refreshData(event.bean);
            bowlFragment.refreshData(event.bean);

            //更新选中的List
            if (event.bean.getChecked() == 1) {
                // The contains check prevents duplicates if an already-listed bean is reported as
                // checked again. Removal relies on TeamMemberBean equality to find the entry.
                if (!mSelectedMembers.contains(event.bean)) mSelectedMembers.add(event.bean);
            } else {
                mSelectedMembers.remove(event.bean);
            }
        }
    }

    /**
     * 队员排序改变事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberSortEvent(TeamMemberSortEvent event) {
        // Skips re-sorting when neither the filter nor the sort code changed, for example when the
        // same option is tapped twice.
        if (mCurrentFilter == event.filter && mCurrentSortBy == event.sortBy) return;

        // The shared role lists are sorted in place first; then each fragment is told the new
        // filter and sort codes.
        changeFiletAndSort(event.filter, event.sortBy);

        wkFragment.refreshData(event.filter, event.sortBy);
        batFragment.refreshData(event.filter, event.sortBy);
        arFragment.refreshData(event.filter, event.sortBy);
        bowlFragment.refreshData(event.filter, event.sortBy);
    }

    /**
     * Stores both codes but applies only the sort; the filter is just kept for comparison and for
     * the fragments. Even codes 0, 2 and 4 sort by credits, points and select rate and then
     * reverse the result. Odd codes 1, 3 and 5 keep the comparator's order. For example, code 2
     * yields the reverse of the points comparator's order. Any other code stores the values and
     * leaves the order unchanged.
     */
    private void changeFiletAndSort(int filter, int sortBy) {
        mCurrentSortBy = sortBy;
        mCurrentFilter = filter;
        //排序
        switch (sortBy) {
            case 0:
                Collections.sort(mWks, new TeamMemberCreditsComparator());
                Collections.reverse(mWks);
                Collections.sort(mBats, new TeamMemberCreditsComparator());
                Collections.reverse(mBats);
                Collections.sort(mArs, new TeamMemberCreditsComparator());
                Collections.reverse(mArs);
                Collections.sort(mBowls, new TeamMemberCreditsComparator());
                Collections.reverse(mBowls);
                break;
            case 1:
                Collections.sort(mWks, new TeamMemberCreditsComparator());
                Collections.sort(mBats, new TeamMemberCreditsComparator());
                Collections.sort(mArs, new TeamMemberCreditsComparator());
                Collections.sort(mBowls, new TeamMemberCreditsComparator());
                break;
            case 2:
                Collections.sort(mWks, new TeamMemberPointsComparator());
                Collections.reverse(mWks);
                Collections.sort(mBats, new TeamMemberPointsComparator());
                Collections.reverse(mBats);
                Collections.sort(mArs, new TeamMemberPointsComparator());
                Collections.reverse(mArs);
                Collections.sort(mBowls, new TeamMemberPointsComparator());
                Collections.reverse(mBowls);
                break;
            case 3:
                Collections.sort(mWks, new TeamMemberPointsComparator());
                Collections.sort(mBats, new TeamMemberPointsComparator());
                Collections.sort(mArs, new TeamMemberPointsComparator());
                Collections.sort(mBowls, new TeamMemberPointsComparator());
                break;
            case 4:
                Collections.sort(mWks, new TeamMemberSelectRateComparator());
                Collections.reverse(mWks);
                Collections.sort(mBats, new TeamMemberSelectRateComparator());
                Collections.reverse(mBats);
                Collections.sort(mArs, new TeamMemberSelectRateComparator());
                Collections.reverse(mArs);
                Collections.sort(mBowls, new TeamMemberSelectRateComparator());
                Collections.reverse(mBowls);
                break;
            case 5:
                Collections.sort(mWks, new TeamMemberSelectRateComparator());
                Collections.sort(mBats, new TeamMemberSelectRateComparator());
                Collections.sort(mArs, new TeamMemberSelectRateComparator());
                Collections.sort(mBowls, new TeamMemberSelectRateComparator());
                break;
            default:
                break;
        }
    }

    /**
     * 改变底部数字
     */
    private void refreshUi() {
        refreshProgressBar();
        refreshContinueBtn();
        refreshDeleteBtn();
        refreshTeamInfo();

        tvSelectedCount.setText(String.valueOf(mTotalMember));
        tvLeftTeamCount.setText(String.valueOf(mLeftTeamCount));
        tvRightTeamCount.setText(String.valueOf(mRightTeamCount));
        tvCreditsLeft.setText(String.valueOf(NumberUtils.tranToADecimal(mLeftCredits)));

        mTlTab.getTabAt(0).setText(tabWk + " (" + mWkSelectedCount + ")");
        mTlTab.getTabAt(1).setText(tabBat + " (" + mBatSelectedCount + ")");
        mTlTab.getTabAt(2).setText(tabAr + " (" + mArSelectedCount + ")");
        mTlTab.getTabAt(3).setText(tabBowl + " (" + mBowlSelectedCount + ")");
    }

    /**
     * 刷新球队信息
     */
    private void refreshTeamInfo() {
        // Empty or null names and image URLs are skipped, so the views keep their previous content
        // until the squad data supplies real values.
        if (!TextUtils.isEmpty(mLeftTeamName)) {
            tvLeftTeamName.setText(mLeftTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(mRightTeamName)) {
            tvRightTeamName.setText(mRightTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(mLeftTeamImg)) {
            GlideTools.loadMatchImage(this, mLeftTeamImg, ivLeftTeamIc);
        }
        if (!TextUtils.isEmpty(mRightTeamImg)) {
            GlideTools.loadMatchImage(this, mRightTeamImg, ivRightTeamIc);
        }
    }

    /**
     * Resets only the counters and the credits. Callers must clear mSelectedMembers and the
     * players' checked state themselves, as the clear dialog and onOpClick do.
     */
    private void resetData() {
        mTotalMember = 0;
        mLeftTeamCount = 0;
        mRightTeamCount = 0;
        mLeftCredits = Constants.criketMaxCredits;
        mWkSelectedCount = 0;
        mBatSelectedCount = 0;
        mArSelectedCount = 0;
        mBowlSelectedCount = 0;
    }

    private void refreshDeleteBtn() {
        ibDelete.setEnabled(mTotalMember > 0);
    }

    private void refreshContinueBtn() {
        // Continue is enabled only at exactly Constants.criketMaxCount players; one short or one
        // over keeps it disabled.
        btnContinue.setEnabled(mTotalMember == Constants.criketMaxCount);
    }

    private void refreshProgressBar() {
        // There is one image per count from 0 to 11. Any other count leaves the previous
        // background in place.
        switch (mTotalMember) {
            case 0:
                progressBar.setBackgroundResource(R.mipmap.pb_team_0);
                break;
            case 1:
                progressBar.setBackgroundResource(R.mipmap.pb_team_1);
                break;
            case 2:
                progressBar.setBackgroundResource(R.mipmap.pb_team_2);
                break;
            case 3:
                progressBar.setBackgroundResource(R.mipmap.pb_team_3);
                break;
            case 4:
                progressBar.setBackgroundResource(R.mipmap.pb_team_4);
                break;
            case 5:
                progressBar.setBackgroundResource(R.mipmap.pb_team_5);
                break;
            case 6:
                progressBar.setBackgroundResource(R.mipmap.pb_team_6);
                break;
            case 7:
                progressBar.setBackgroundResource(R.mipmap.pb_team_7);
                break;
            case 8:
                progressBar.setBackgroundResource(R.mipmap.pb_team_8);
                break;
            case 9:
                progressBar.setBackgroundResource(R.mipmap.pb_team_9);
                break;
            case 10:
                progressBar.setBackgroundResource(R.mipmap.pb_team_10);
                break;
            case 11:
                progressBar.setBackgroundResource(R.mipmap.pb_team_11);
                break;
            default:
                break;
        }
    }

    /**
     * The sender has already flipped the bean's checked state, so an unchecked bean means a
     * removal. Selecting a 9.5-credit player lowers the remaining credits by 9.5, and deselecting
     * adds the 9.5 back.
     */
    private void calculateCount(TeamMemberBean bean) {
        //team count
        if (bean.getChecked() != 1) {//bean从list移除
            // The total and the side counts are clamped at zero on removal. The side is chosen by
            // comparing the team key with mLeftTeamName, the key of team A.
            if (mTotalMember > 0) mTotalMember--;
            mLeftCredits += bean.getCredits();
            if (bean.getTeam_key().equals(mLeftTeamName)) {
                if (mLeftTeamCount > 0) mLeftTeamCount--;
            } else {
                if (mRightTeamCount > 0) mRightTeamCount--;
            }
        } else {//bean放进list
            mTotalMember++;
            mLeftCredits -= bean.getCredits();
            if (bean.getTeam_key().equals(mLeftTeamName)) mLeftTeamCount++;
            else mRightTeamCount++;
        }
        //role count
        switch (bean.getRole()) {
            case 0:
                if (bean.getChecked() == 1) ++mWkSelectedCount;
                else --mWkSelectedCount;
                break;
            case 1:
                if (bean.getChecked() == 1) ++mBatSelectedCount;
                else --mBatSelectedCount;
                break;
            case 2:
                if (bean.getChecked() == 1) ++mArSelectedCount;
                else --mArSelectedCount;
                break;
            case 3:
                if (bean.getChecked() == 1) ++mBowlSelectedCount;
                else --mBowlSelectedCount;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                // Continue sends the CLICK_CONTINUE dot, then opens the captain screen. It passes
                // the match identity, mType, the team id, the selection in a bundle under
                // key_member_list and the old team. Request code 101 is matched in
                // onActivityResult.
                LoginServiceImpl.addDot(Dot.CLICK_CONTINUE.getValue(), "", new NetworkSubscriber<>(false));
                //去选择队长-副队长
                Intent intent = new Intent(this, ChooseCaptainActivity.class);
                intent.putExtra("key_left_team_name", mLeftTeamName);
                intent.putExtra("key_right_team_name", mRightTeamName);
                intent.putExtra("key_match_id", mMatchId);
                intent.putExtra("key_type", mType);
                intent.putExtra("key_team_id", mTeamId);
                intent.putExtra("key_match_start_time", mMatchStartTime);
                intent.putExtra("key_match_key", mMatchKey);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_member_list", mSelectedMembers);
                intent.putExtra("key_old_team", mOldSelectedMembers);
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
                break;
            case R.id.iv_op:
                showOpDialog();
                break;
            default:
                break;
        }
    }

    private void showOpDialog(){
        // Passes mOpInfo to the preview dialog; iv_op is enabled only after getOpData has loaded
        // it.
        if (mPreviewDialog != null) mPreviewDialog.show(mOpInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 from the captain screen is handled. A result code other than SAVE
        // or EDIT, such as backing out, leaves this screen open with the selection intact.
        if (requestCode == 101) {
            if (resultCode == Constants.RESULT_CODE_SAVE) {
                // A saved team posts its new id read from the result, 0 if missing, together with
                // the contest id and the join flag. The screen finishes even when data is null, in
                // which case no event is posted.
                if (data != null)
                    EventBus.getDefault().post(new CreateTeamEvent(data.getIntExtra("key_team_id", 0), mContestId, mJoinContest));
                finish();
            } else if (resultCode == Constants.RESULT_CODE_EDIT) {
                // An edit reuses the existing mTeamId rather than reading one from the result.
                EventBus.getDefault().post(new EditTeamEvent(mTeamId));
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Timekeeping is tied to visibility: it stops here and restarts in onStart with the same
        // task keyed by this class.
        TimeKeepHelper.stopTimeKeep(CreateTeamActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TimeKeepHelper.startTimeKeep(CreateTeamActivity.class, task);
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // mMatchStartTime is in seconds, so the current time is divided by 1000 before
            // comparing. With a start of 1000 s and a current time of 1001 s, the deadline dialog
            // is shown and the timer stops without updating the title.
            if (mMatchStartTime < System.currentTimeMillis() / 1000l) {
                DialogUtils.showDeadlineDialog(CreateTeamActivity.this);
                TimeKeepHelper.stopTimeKeep(CreateTeamActivity.class);
                return;
            }
            // The null check guards the title view before the countdown text is updated.
            if (tv_title != null)
                tv_title.setText(DateUtils.getLeadTime(mMatchStartTime));
        }
    };

    /**
     * Supplies the cache key used when getOpData stores and reads back the ready-made team.
     */
    public int getMatchId(){
        return mMatchId;
    }

    @Override
    public void onOpClick() {
        // A ready-made team with team id 0 has not been saved yet, so it is converted and
        // submitted directly through addTeam. One that already has an id is loaded into the editor
        // as the current selection instead.
        if (mOpInfo == null) return;
        if (mOpInfo.getTeamId() == 0) {
            MatchServiceImpl.addTeam(mMatchId, UserInfoHelper.getToken(), UserInfoHelper.getUserId(), UserInfoHelper.getUserName(),
                    DataConvertUtils.convert2TeamMemberForCreateTeam(DataConvertUtils.convert2TeamMemberBeans(mOpInfo.getTeams())), new NetworkSubscriber<AddTeamResult>() {
                        @Override
                        public void onSuccess(AddTeamResult result) {
                            if (result != null) {//获取到teamId
                                // The returned id is written into mOpInfo and the cache, so later
                                // reads of this match's cached info see a non-zero team id. The
                                // screen finishes whether or not a result came back.
                                mOpInfo.setTeamId(result.getTeam_id());
                                MatchDataCache.putOpInfoCache(mMatchId, mOpInfo);
                                EventBus.getDefault().post(new CreateTeamEvent(result.getTeam_id(), mContestId, mJoinContest));
                            }
                            finish();
                        }
                    });
        } else if (mOpInfo.getTeams() != null) {
            // Rebuilds the whole editor state from the ready-made team. The fragments and role
            // lists are cleared and the counters reset, then the team is copied, players are
            // re-split by role and sorted, the fragments are refilled, and the UI is refreshed,
            // mirroring the squad load.
            wkFragment.clearMemberStatus();
            batFragment.clearMemberStatus();
            arFragment.clearMemberStatus();
            bowlFragment.clearMemberStatus();
            mWks.clear();
            mBats.clear();
            mArs.clear();
            mBowls.clear();
            resetData();
            copyOpData();
            initRoleData();
            changeFiletAndSort(mCurrentFilter, mCurrentSortBy);
            setChildFragmentData();
            refreshUi();
        }
    }

    /**
     * Unlike copyData, mSelectedMembers keeps the beans converted from mOpInfo itself. The
     * matching beans in mAllMembers receive the checked and captain flags and drive the counters.
     */
    private void copyOpData() {
        mSelectedMembers.clear();
        mSelectedMembers.addAll(DataConvertUtils.convert2TeamMemberBeans(mOpInfo.getTeams()));

        for (TeamMemberBean bean : mAllMembers) {
            for (TeamMemberBean oldBean : mSelectedMembers) {
                if (bean.getKey().equals(oldBean.getKey())) {
                    bean.setChecked(1);
                    bean.setC(oldBean.isC());
                    bean.setVc(oldBean.isVc());

                    mTotalMember++;
                    mLeftCredits -= bean.getCredits();
                    // As in copyData, the side is taken from getIsLeftTeam and the role code picks
                    // the tab count. Codes outside 0 to 3 add to the total and the credits only.
                    if (bean.getIsLeftTeam() == 1) mLeftTeamCount++;
                    else mRightTeamCount++;
                    switch (bean.getRole()) {
                        case 0:
                            mWkSelectedCount++;
                            break;
                        case 1:
                            mBatSelectedCount++;
                            break;
                        case 2:
                            mArSelectedCount++;
                            break;
                        case 3:
                            mBowlSelectedCount++;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Required by PreviewDialog.OnDialogClickListener; the empty body means an edit click in the
     * dialog has no effect here.
     */
    @Override
    public void onEditClick() {

    }
}
