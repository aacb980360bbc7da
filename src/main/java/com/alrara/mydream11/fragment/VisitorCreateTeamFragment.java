/*
 * Builds a cricket team from a match's two squads. On load it fetches the squads, splits the
 * players by role (0 to 3) into four lists and hands each list to a TeamMemberFragment page in a
 * ViewPager. Member selections come back as TeamMemberChangeEvent posts, which update the
 * counters, the remaining credits, the selected list and all four pages. Sort changes arrive as
 * TeamMemberSortEvent and re-sort the shared lists. setData must run before initView, because the
 * load callback writes the match key into that bean. Leaving or continuing is signalled by posting
 * a VisitorFragmentChangeEvent.
 */
package com.alrara.mydream11.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.comparator.TeamMemberCreditsComparator;
import com.alrara.mydream11.comparator.TeamMemberPointsComparator;
import com.alrara.mydream11.comparator.TeamMemberSelectRateComparator;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.ClearTeamDialog;
import com.alrara.mydream11.dialog.DialogHelper;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.TeamMemberChangeEvent;
import com.alrara.mydream11.event.TeamMemberSortEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GuideViewHelper;
import com.alrara.mydream11.utils.NumberUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the continue button; the other buttons use their own
 * anonymous listeners set in initView.
 */
public class VisitorCreateTeamFragment extends BaseVisibleRequestFragment implements View.OnClickListener {

    /**
     * Tab labels for roles 0 to 3, each shown with its selected count in brackets, for example a
     * label followed by " (2)".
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
     * Title, message and button texts for the confirmation that showCloseDialog shows when backing
     * out with members picked.
     */
    @BindString(R.string.delet_team_title)
    String delet_team_title;
    @BindString(R.string.delet_team_content)
    String delet_team_content;
    @BindString(R.string.dialog_btn_cancel)
    String dialog_btn_cancel;
    @BindString(R.string.dialog_btn_delete)
    String dialog_btn_delete;

    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Its background image is swapped by refreshProgressBar to match the number of members picked.
     */
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.ib_delete)
    ImageView ibDelete;
    @BindView(R.id.iv_left_team_ic)
    ImageView ivLeftTeamIc;
    @BindView(R.id.tv_left_team_name)
    TextView tvLeftTeamName;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.iv_right_team_ic)
    ImageView ivRightTeamIc;
    @BindView(R.id.tv_right_team_name)
    TextView tvRightTeamName;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.tv_left_team_count)
    TextView tvLeftTeamCount;
    @BindView(R.id.tv_right_team_count)
    TextView tvRightTeamCount;
    @BindView(R.id.tv_credits_left)
    TextView tvCreditsLeft;
    @BindView(R.id.tv_preview_team)
    Button btnPreview;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    /**
     * Used only as an anchor for the delete guide shown at the end of initView.
     */
    @BindView(R.id.view_item)
    View view_item;

    /**
     * Page order here must match the role indexes 0 to 3, because the tabs and refreshUi address
     * pages by position.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ContestsFragmentAdapter mVpAdapter;
    private int mCurTabPosition;


    private PreviewDialog mPreviewDialog;
    private ClearTeamDialog mClearDialog;


    /**
     * One page per role, created in initViewPager; its index (0 wk, 1 bat, 2 ar, 3 bowl) is the
     * same as TeamMemberBean.getRole().
     */
    private TeamMemberFragment wkFragment;
    private TeamMemberFragment batFragment;
    private TeamMemberFragment arFragment;
    private TeamMemberFragment bowlFragment;

    /**
     * mAllMembers holds the whole fetched squad. The role lists hold the same bean objects, so a
     * change to a bean's checked state is seen through every list that contains it.
     */
    private ArrayList<TeamMemberBean> mAllMembers = new ArrayList<TeamMemberBean>();
    private ArrayList<TeamMemberBean> mWks = new ArrayList<>();
    private ArrayList<TeamMemberBean> mBats = new ArrayList<>();
    private ArrayList<TeamMemberBean> mArs = new ArrayList<>();
    private ArrayList<TeamMemberBean> mBowls = new ArrayList<>();
    /**
     * Members currently checked, in the order they were picked; the preview dialog and the
     * continue event both use this list.
     */
    private ArrayList<TeamMemberBean> mSelectedMembers = new ArrayList<>();

    private String mLeftTeamName, mLeftTeamImg;
    private String mRightTeamName, mRightTeamImg;
    /**
     * Running tallies kept by calculateCount and zeroed by resetData; refreshUi redraws every view
     * from them.
     */
    private int mTotalMember, mWkSelectedCount, mBatSelectedCount,
            mArSelectedCount, mBowlSelectedCount, mLeftTeamCount, mRightTeamCount;
    /**
     * Credits still available: they start at the maximum, drop by a player's credits on selection
     * and rise again on deselection.
     */
    private double mLeftCredits = Constants.criketMaxCredits;
    /**
     * Defaults used for the first sort after loading: filter 2 and sortBy 0, which sorts every
     * role list by credits in reversed comparator order.
     */
    private int mCurrentFilter = 2;
    private int mCurrentSortBy;
    private int mMatchId;
    private String mMatchKey;
    private VisitorFragmentChangeEvent.Bean mMatchBean;

    /**
     * Keeps the match bean whose matchId drives the request in initData and which is filled and
     * posted when the user continues.
     */
    public void setData(VisitorFragmentChangeEvent.Bean matchBean) {
        mMatchBean = matchBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_team;
    }

    @Override
    protected void initView() {
        // The check stops a second registration when the view is built again; the registration
        // lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The pager needs its adapter before initTab links the TabLayout to it, because
        // setupWithViewPager rebuilds the tabs from the adapter's page titles.
        initViewPager();
        initTab();

        mPreviewDialog = new PreviewDialog(getActivity());
        mClearDialog = new ClearTeamDialog(getActivity());
        // Stays disabled until refreshDeleteBtn sees at least one member picked.
        ibDelete.setEnabled(false);

        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClearDialog != null) {
                    mClearDialog.show();
                }
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPreviewDialog != null) {
                    mPreviewDialog.show("", mSelectedMembers, 0);
                }
            }
        });

        btnContinue.setOnClickListener(this);

        // Confirming clears the selection. Each page resets its members' status, the selected list
        // is emptied, and the counters and credits are reset before refreshUi redraws, so the
        // header shows zero.
        mClearDialog.setOnClickListener(new ClearTeamDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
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


        // Runs after the views, dialogs and listeners are set up, because the load callback calls
        // refreshUi and uses the child pages.
        initData();
        // The delete guide is shown only while the helper reports it has not been shown yet.
        if (!GuideViewHelper.getInstance().hasTeamDeleteShow()) {
            GuideViewHelper.getInstance().showTeamDeleteQueue(getActivity(), ibDelete, rl_header,mTlTab,view_item);
        }

    }

    /**
     * Returns true when it consumed the back press: when a visible guide was dismissed, or when
     * members are picked and the leave confirmation was shown. It returns false when nothing is
     * picked, so the caller handles back itself.
     */
    public boolean doBack() {
        if(GuideViewHelper.getInstance().shouldDismiss()){
            return true;
        }
        if (mTotalMember > 0) {
            showCloseDialog();
            return true;
        } else {
            return false;
        }
    }

    private void showCloseDialog() {
        // The cancel button gets a null listener, so it only closes the dialog; only the delete
        // button posts the leave event.
        DialogHelper.getInstance().showAlertDialog(getActivity(), delet_team_title, delet_team_content, dialog_btn_cancel, dialog_btn_delete,
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventBus.getDefault().post(new VisitorFragmentChangeEvent(false, 0));
                    }
                });
    }

    /**
     * Makes sure the SELECT_PLAYER dot is sent just once per fragment instance, on the first
     * member change.
     */
    private boolean hasSelected;

    /**
     * Zeroes the counters, takes matchId from the bean (it stays at its current value, initially
     * 0, without a bean), then requests the squads for that match with the user token.
     */
    private void initData() {
        resetData();

        if (mMatchBean != null) {
            mMatchId = mMatchBean.matchId;
        }
        MatchServiceImpl.getMatchTeamInfo(mMatchId, UserInfoHelper.getToken(), new NetworkSubscriber<MyTeamInfo>() {
            @Override
            public void onSuccess(MyTeamInfo data) {
                // A null response or one without teams is ignored, which leaves the screen as it
                // was. The team keys stored as names are later compared with each member's team
                // key to split the count between left and right.
                if (data != null && data.getTeams() != null) {
                    mMatchKey = data.getMatch_key();
                    mMatchBean.matchKey = mMatchKey;

                    if (data.getTeams().getA() != null) {
                        mLeftTeamImg = data.getTeams().getA().getUrl();
                        mLeftTeamName = data.getTeams().getA().getKey();
                    }

                    if (data.getTeams().getB() != null) {
                        mRightTeamImg = data.getTeams().getB().getUrl();
                        mRightTeamName = data.getTeams().getB().getKey();
                    }

                    mAllMembers.clear();
                    // The full squad is replaced here, and initRoleData then adds its members to
                    // the role lists.
                    mAllMembers.addAll(DataConvertUtils.convert2TeamMemberBeans(data.getTeams()));
                    initRoleData();
                    // Sorting uses the filter and sort values already stored, so the first display
                    // follows the defaults or the last sort event.
                    changeFiletAndSort(mCurrentFilter, mCurrentSortBy);
                    refreshUi();

                    // The child pages receive match id, key, team names and lists 200 ms later,
                    // after the counters and header have been redrawn.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setChildFragmentData();
                        }
                    }, 200);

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
     * Each page gets its role index, both team keys and the list for its role, with the same index
     * order as initViewPager.
     */
    private void setChildFragmentData() {
        wkFragment.setMatchId(mMatchId);
        wkFragment.setMatchKey(mMatchKey);
        wkFragment.setData(0, mLeftTeamName, mRightTeamName, mWks);
        batFragment.setMatchId(mMatchId);
        batFragment.setMatchKey(mMatchKey);
        batFragment.setData(1, mLeftTeamName, mRightTeamName, mBats);

        arFragment.setMatchId(mMatchId);
        arFragment.setMatchKey(mMatchKey);
        arFragment.setData(2, mLeftTeamName, mRightTeamName, mArs);

        bowlFragment.setMatchId(mMatchId);
        bowlFragment.setMatchKey(mMatchKey);
        bowlFragment.setData(3, mLeftTeamName, mRightTeamName, mBowls);
    }

    /**
     * Appends each member to the list for its role; a member whose role is outside 0 to 3 appears
     * on no page.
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

    /**
     * The tabs added here are replaced by setupWithViewPager at the end, which takes its tab texts
     * from the adapter titles.
     */
    private void initTab() {
        mTlTab.addTab(mTlTab.newTab().setText(tabWk + " (" + mWkSelectedCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBat + " (" + mBatSelectedCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabAr + " (" + mArSelectedCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBowl + " (" + mBowlSelectedCount + ")"));

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the index of the tab the user is on.
                mCurTabPosition = mTlTab.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTlTab.setupWithViewPager(mVp);
    }


    /**
     * Titles are built while all counts are still 0. Pages are first created with null team names
     * and the role lists before any data arrives; setChildFragmentData fills them once the squads
     * load.
     */
    private void initViewPager() {
        mTitles.add(tabWk + " (" + mWkSelectedCount + ")");
        mTitles.add(tabBat + " (" + mBatSelectedCount + ")");
        mTitles.add(tabAr + " (" + mArSelectedCount + ")");
        mTitles.add(tabBowl + " (" + mBowlSelectedCount + ")");

        wkFragment = new TeamMemberFragment();
        wkFragment.setData(0, mLeftTeamName, mRightTeamName, mWks);

        batFragment = new TeamMemberFragment();
        batFragment.setData(1, mLeftTeamName, mRightTeamName, mBats);

        arFragment = new TeamMemberFragment();
        arFragment.setData(2, mLeftTeamName, mRightTeamName, mArs);

        bowlFragment = new TeamMemberFragment();
        bowlFragment.setData(3, mLeftTeamName, mRightTeamName, mBowls);

        mFragments.add(wkFragment);
        mFragments.add(batFragment);
        mFragments.add(arFragment);
        mFragments.add(bowlFragment);

        mVpAdapter = new ContestsFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mVp.setAdapter(mVpAdapter);
        // A limit of size minus one (3 for four pages) keeps every page alive, so refreshData
        // calls reach pages that are not on screen.
        mVp.setOffscreenPageLimit(mFragments.size() - 1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberChangeEvent(TeamMemberChangeEvent event) {
        if (event.bean != null) {
            if (!hasSelected) {
                hasSelected = true;
                LoginServiceImpl.addDot(Dot.SELECT_PLAYER.getValue(), "", new NetworkSubscriber<>(false));
            }
            calculateCount(event.bean);
            refreshUi();
            wkFragment.refreshData(event.bean);
            batFragment.refreshData(event.bean);
            arFragment.refreshData(event.bean);
            bowlFragment.refreshData(event.bean);

            if (event.bean.getChecked() == 1) {
                // The contains check keeps a member that is reported checked twice from being
                // added to the selected list twice.
                if (!mSelectedMembers.contains(event.bean)) {
                    mSelectedMembers.add(event.bean);
                }
            } else {
                mSelectedMembers.remove(event.bean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberSortEvent(TeamMemberSortEvent event) {
        // Re-sorts only when the filter or the sort order differs from the stored one, so a
        // repeated event with the same values does nothing.
        if (mCurrentFilter != event.filter || mCurrentSortBy != event.sortBy) {
            changeFiletAndSort(event.filter, event.sortBy);
            wkFragment.refreshData(event.filter, event.sortBy);
            batFragment.refreshData(event.filter, event.sortBy);
            arFragment.refreshData(event.filter, event.sortBy);
            bowlFragment.refreshData(event.filter, event.sortBy);
        }
    }

    /**
     * Sorts the four role lists in place. sortBy 1 uses the credits comparator's order and 0 is
     * that order reversed; 3 uses the points comparator and 2 reverses it; 5 uses the selection
     * rate comparator and 4 reverses it. Any other value leaves the lists untouched but is still
     * recorded, together with the filter.
     */
    private void changeFiletAndSort(int filter, int sortBy) {
        // Stored first, so the next onTeamMemberSortEvent compares against the new values even for
        // a sortBy that matches no case.
        mCurrentSortBy = sortBy;
        mCurrentFilter = filter;

        switch (sortBy) {
            case 1:
                Collections.sort(mWks, new TeamMemberCreditsComparator());
                Collections.sort(mBats, new TeamMemberCreditsComparator());
                Collections.sort(mArs, new TeamMemberCreditsComparator());
                Collections.sort(mBowls, new TeamMemberCreditsComparator());
                break;
            // Sorting then reversing gives the opposite order. If the comparator orders credits 7,
            // 8.5, 9, this case gives 9, 8.5, 7, and equal members also swap their relative order.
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
            case 3:
                Collections.sort(mWks, new TeamMemberPointsComparator());
                Collections.sort(mBats, new TeamMemberPointsComparator());
                Collections.sort(mArs, new TeamMemberPointsComparator());
                Collections.sort(mBowls, new TeamMemberPointsComparator());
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
     * Redraws the progress image, the button states, the team header, the counts, the credits and
     * the four tab labels from the current tallies; call it after any tally changes.
     */
    private void refreshUi() {
        refreshProgressBar();
        refreshContinueBtn();
        refreshDeleteBtn();
        refreshTeamInfo();

        tvSelectedCount.setText(String.valueOf(mTotalMember));
        tvLeftTeamCount.setText(String.valueOf(mLeftTeamCount));
        tvRightTeamCount.setText(String.valueOf(mRightTeamCount));

        // Remaining credits are formatted by NumberUtils.tranToADecimal before display.
        tvCreditsLeft.setText(String.valueOf(NumberUtils.tranToADecimal(mLeftCredits)));

        // Relies on the pager adapter having produced four tabs, indexed in role order.
        mTlTab.getTabAt(0).setText(tabWk + " (" + mWkSelectedCount + ")");
        mTlTab.getTabAt(1).setText(tabBat + " (" + mBatSelectedCount + ")");
        mTlTab.getTabAt(2).setText(tabAr + " (" + mArSelectedCount + ")");
        mTlTab.getTabAt(3).setText(tabBowl + " (" + mBowlSelectedCount + ")");
    }

    /**
     * Empty names or image URLs are skipped, so whatever the views already show is kept. Team keys
     * are shown in upper case.
     */
    private void refreshTeamInfo() {
        if (!TextUtils.isEmpty(mLeftTeamName)) {
            tvLeftTeamName.setText(mLeftTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(mRightTeamName)) {
            tvRightTeamName.setText(mRightTeamName.toUpperCase());
        }

        if (!TextUtils.isEmpty(mLeftTeamImg)) {
            GlideTools.loadImage(getActivity(), mLeftTeamImg, ivLeftTeamIc);
        }

        if (!TextUtils.isEmpty(mRightTeamImg)) {
            GlideTools.loadImage(getActivity(), mRightTeamImg, ivRightTeamIc);
        }

    }

    /**
     * Resets only the counters and credits. The selected list and the role lists are left alone,
     * so callers clear those themselves when needed.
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
        // Continue is enabled only when the total equals Constants.criketMaxCount exactly.
        // Reaching that count also shows the continue guide, unless the helper says it was already
        // shown.
        btnContinue.setEnabled(mTotalMember == Constants.criketMaxCount);
        if(mTotalMember == Constants.criketMaxCount){
            if(!GuideViewHelper.getInstance().hasTeamContinueShow()){
                GuideViewHelper.getInstance().showTeamContinue(getActivity(),btnContinue);
            }
        }
    }

    private void refreshProgressBar() {
        // There is one image for each total from 0 to 11; any other total keeps the image already
        // set.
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
     * Reads the bean's new checked state. Checked adds one to the total and to the member's side
     * and subtracts its credits. Unchecked refunds the credits and lowers the total and side
     * counts, but not below zero. For example, picking a 9-credit player from C credits leaves C
     * minus 9, and dropping that player gives C again.
     */
    private void calculateCount(TeamMemberBean bean) {
        if (bean.getChecked() != 1) {
            mTotalMember = mTotalMember > 0 ? mTotalMember - 1 : mTotalMember;
            mLeftCredits += bean.getCredits();
            // A member counts for the left side only when its team key equals the left team key;
            // any other key counts for the right.
            if (bean.getTeam_key().equals(mLeftTeamName)) {
                mLeftTeamCount = mLeftTeamCount > 0 ? mLeftTeamCount - 1 : mLeftTeamCount;
            } else {
                mRightTeamCount = mRightTeamCount > 0 ? mRightTeamCount - 1 : mRightTeamCount;
            }
        } else {
            mTotalMember += 1;
            mLeftCredits -= bean.getCredits();
            if (bean.getTeam_key().equals(mLeftTeamName)) {
                mLeftTeamCount += 1;
            } else {
                mRightTeamCount += 1;
            }
        }

        // Role tallies rise or fall by one for roles 0 to 3 only; they are not held at zero the
        // way the total and side counts are.
        switch (bean.getRole()) {
            case 0:
                if (bean.getChecked() == 1) {
                    mWkSelectedCount += 1;
                } else {
                    mWkSelectedCount -= 1;
                }
                break;
            case 1:
                if (bean.getChecked() == 1) {
                    mBatSelectedCount += 1;
                } else {
                    mBatSelectedCount -= 1;
                }
                break;
            case 2:
                if (bean.getChecked() == 1) {
                    mArSelectedCount += 1;
                } else {
                    mArSelectedCount -= 1;
                }
                break;
            case 3:
                if (bean.getChecked() == 1) {
                    mBowlSelectedCount += 1;
                } else {
                    mBowlSelectedCount -= 1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the continue button is handled. It sends the CLICK_CONTINUE dot, fills the match
        // bean with both team keys and the selection, and posts it in a VisitorFragmentChangeEvent
        // built with true and 2.
        switch (view.getId()) {
            case R.id.btn_continue:
                LoginServiceImpl.addDot(Dot.CLICK_CONTINUE.getValue(), "", new NetworkSubscriber<>(false));
                VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 2);
                mMatchBean.leftName = mLeftTeamName;
                mMatchBean.rightName = mRightTeamName;
                // The bean gets the live selected list itself, so later changes here are visible
                // through the posted bean.
                mMatchBean.memberBeans = mSelectedMembers;

                event.data = mMatchBean;
                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
    }
}
