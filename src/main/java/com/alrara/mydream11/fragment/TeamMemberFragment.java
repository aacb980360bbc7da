/*
 * Shows the players of one role in a list and lets the user pick them for a team. It keeps running
 * counts of picks per role, per side and in total, plus the credits left, and checks them against
 * the limits in Constants. Data arrives through setData and is split into left-team and right-team
 * lists. refreshData(filter, sort) chooses which of those lists the adapter shows. Taps come back
 * through needRefreshAll, which flips the bean's checked flag, updates the counters in
 * calculateCount, re-runs checkMembersFull and posts TeamMemberChangeEvent; refreshData(bean)
 * applies changes to beans of other roles. EventBus is registered in initView and unregistered in
 * onDestroy, and a TeamMemberAddEvent becomes a simulated tap on a row.
 */
package com.alrara.mydream11.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.CreateTeamActivity;
import com.alrara.mydream11.adapter.TeamMemberAdapter;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.event.TeamMemberAddEvent;
import com.alrara.mydream11.event.TeamMemberChangeEvent;
import com.alrara.mydream11.event.TeamMemberSortEvent;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.PopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看/修改队伍成员Fragment
 */
public class TeamMemberFragment extends BaseVisibleRequestFragment implements TeamMemberAdapter.OnItemClickListener {
    /**
     * List of players for this fragment's role; clickItem looks up its view holders by layout
     * position.
     */
    @BindView(R.id.rv_members)
    RecyclerView mRvMembers;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.ll_credits)
    LinearLayout llCredits;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.ll_select_by)
    LinearLayout ll_select_by;
    /**
     * Only the arrow of the active sort key is visible; rotation 0 marks descending and 180 marks
     * ascending.
     */
    @BindView(R.id.iv_credits)
    ImageView ivCredits;
    @BindView(R.id.iv_points)
    ImageView ivPoints;
    @BindView(R.id.iv_select_by)
    ImageView iv_select_by;
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.iv_new_tip)
    ImageView iv_new_tip;
    @BindView(R.id.rl_new_container)
    RelativeLayout rl_new_container;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private static String TAG = "TeamMemberFragment";
    /**
     * The filter values double as indexes into filterItems and as row positions in the filter
     * popup, so popup row i is stored directly as mCurrentFilter.
     */
    public static final int FILTER_LEFT_TEAM = 0;
    public static final int FILTER_RIGHT_TEAM = 1;
    public static final int FILTER_BOTH = 2;
    /**
     * Sort codes come in DES/AES pairs per key; clicking a key's header toggles between its pair
     * in changeSort.
     */
    public static final int SORT_BY_CREDITS_DES = 0;
    public static final int SORT_BY_CREDITS_AES = 1;
    public static final int SORT_BY_POINTS_DES = 2;
    public static final int SORT_BY_POINTS_AES = 3;
    public static final int SORT_BY_SELECT_BY_DES = 4;
    public static final int SORT_BY_SELECT_BY_AES = 5;
    /**
     * Popup labels: index 2 is set in initView, while indexes 0 and 1 are filled from the
     * upper-cased team names in setData and stay null until then.
     */
    public String[] filterItems = new String[3];
    private TeamMemberAdapter mAdapter;
    private int mCurrentSortBy = SORT_BY_CREDITS_DES;
    private int mCurrentFilter = FILTER_BOTH;           //过滤条件，默认两队
    /**
     * The list the adapter shows. It is not a copy: it is made to point at mAllDatas,
     * mLeftTeamDatas or mRightTeamDatas, and positions from the adapter index into it.
     */
    private List<TeamMemberBean> mDatas = new ArrayList<>();
    /**
     * Holds the list passed to setData by reference, so checked flags set here are visible to
     * whoever else holds that list.
     */
    private List<TeamMemberBean> mAllDatas = new ArrayList<>();
    private List<TeamMemberBean> mLeftTeamDatas = new ArrayList<>();
    private List<TeamMemberBean> mRightTeamDatas = new ArrayList<>();
    private String mLeftTeamName;
    private String mRightTeamName;
    private int mMatchId;                                 //比赛ID
    /**
     * Counts of checked players for the whole team across all roles, not just this fragment's
     * role; the long setData seeds them and calculateCount moves them.
     */
    private int mWkCount;
    private int mBatCount;
    private int mArCount;
    private int mBowlCount;
    private int mLeftTeamCount;

    private int mRightTeamCount;
    private int mTotalMember;

    private Handler mHandler = new Handler();
    /**
     * Budget still unspent: adding a player subtracts the player's credits and removing one adds
     * them back.
     */
    private double mLeftCredits = Constants.criketMaxCredits;     //剩余可用积分
    private int mMemberPosition;                               //位置：0，1，2，3 = 外接或守门、击球手、全能、投球手
    private boolean showNew=false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_members;
    }

    @Override
    protected void initView() {
        // Registering an already-registered subscriber throws in EventBus, so the guard keeps a
        // repeated initView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        filterItems[2] = getResources().getString(R.string.teammember_both);   //设置filterItem可以选队
       
        // The adapter gets whatever list and left-team name setData stored before the view
        // existed, or the empty initial list if setData has not run yet.
        mAdapter = new TeamMemberAdapter(getActivity(), mDatas, mLeftTeamName, mCurrentFilter);
        mAdapter.setOnItemClickListener(this);
        mRvMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMembers.setAdapter(mAdapter);
        // Brings the adapter flags and the message line in line with counters that may have been
        // seeded before the view was built.
        checkMembersFull(false);
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupUtils.showFilterPopup(getActivity(), llFilter, filterItems, mCurrentFilter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking the filter that is already active does nothing.
                        if (mCurrentFilter != i) {
                            mCurrentFilter = i;
                            // Only the field changes here and the event carries the filter/sort
                            // pair; the shown list is swapped when refreshData(int, int) runs.
                            EventBus.getDefault().post(new TeamMemberSortEvent(mCurrentFilter, mCurrentSortBy));

                        }
                    }
                });
            }
        });
        // All three sort headers share changeSort, which tells them apart by view identity.
        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSort(view);
            }
        });
        llCredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSort(view);
            }
        });
        ll_select_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSort(view);
            }
        });
        iv_new_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // showNew starts false, so the new-item container starts hidden and the message uses the
        // dark text color.
        rl_new_container.setVisibility(showNew?View.VISIBLE:View.GONE);
        tvMsg.setTextColor(ContextCompat.getColor(getActivity(),showNew?R.color.color_white:R.color.color_262626));
    }

    /**
     * Toggles the sort for the tapped header: a second tap on the same key flips it between DES
     * and AES. Switching from another key always starts at DES; for example, from POINTS_AES a tap
     * on credits gives CREDITS_DES. The arrows of the other two keys are hidden.
     */
    private void changeSort(View view) {
        if (view == llCredits) {
            if (mCurrentSortBy == SORT_BY_CREDITS_DES) {            //从高到低 -》低到高
                mCurrentSortBy = SORT_BY_CREDITS_AES;
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(180);
            } else {                                                //低到高 -》从高到低
                mCurrentSortBy = SORT_BY_CREDITS_DES;
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(0);
            }
        }
        if (view == llPoints) {
            if (mCurrentSortBy == SORT_BY_POINTS_DES) {            //从高到低 -》低到高
                mCurrentSortBy = SORT_BY_POINTS_AES;
                ivCredits.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                ivPoints.setRotation(180);
            } else {                                                //低到高 -》从高到低
                mCurrentSortBy = SORT_BY_POINTS_DES;
                ivCredits.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                ivPoints.setRotation(0);
            }
        }
        if (view == ll_select_by) {
            if (mCurrentSortBy == SORT_BY_SELECT_BY_DES) {            //从高到低 -》低到高
                mCurrentSortBy = SORT_BY_SELECT_BY_AES;
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(180);
            } else {                                                //低到高 -》从高到低
                mCurrentSortBy = SORT_BY_SELECT_BY_DES;
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(0);
            }
        }
        // Posted on every tap, together with the current filter, so listeners get the full pair.
        EventBus.getDefault().post(new TeamMemberSortEvent(mCurrentFilter, mCurrentSortBy));
    }

    /**
     * 根据过滤条件和排序条件设置Filter和Image状态
     */
    private void refreshFilterAndSort(int filter, int sort) {
        // Only the filter is stored here; mCurrentSortBy is left as it is, and the sort argument
        // only decides which arrow shows and how it is turned.
        mCurrentFilter = filter;
        switch (sort) {
            case SORT_BY_CREDITS_DES:
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(0);
                break;
            case SORT_BY_CREDITS_AES:
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(180);
                break;
            case SORT_BY_POINTS_DES:
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(0);
                break;
            case SORT_BY_POINTS_AES:
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(180);
                break;
            case SORT_BY_SELECT_BY_AES:
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(180);
                break;
            case SORT_BY_SELECT_BY_DES:
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(0);
                break;
        }
    }

    /**
     * 设置数据，只有数据，没有选中状态和统计数据
     */
    public void setData(int memberPosition, String leftTeamName, String rightTeamName, List<TeamMemberBean> datas) {
        // Only stores and splits the data while the view does not exist yet; the refresh block
        // below runs only once initView has built the adapter and the fragment is attached.
        mMemberPosition = memberPosition;
        mLeftTeamName = leftTeamName;
        mRightTeamName = rightTeamName;
        // Both fields end up pointing at the caller's list, with no copy made.
        mAllDatas = datas;
        mDatas = mAllDatas;
        // Must follow the assignment of mLeftTeamName, because the split compares each team key
        // with it.
        resetLeftAndRightTeamData();
        if (leftTeamName != null)
            filterItems[0] = leftTeamName.toUpperCase();
        if (rightTeamName != null)
            filterItems[1] = rightTeamName.toUpperCase();
        if (mAdapter != null && isAdded()) {
            // Re-applies the current filter, so after new data the list shows the same side as
            // before.
            refreshData(mCurrentFilter, mCurrentSortBy);
            checkMembersFull(false);
            mAdapter.notifyDataSetChanged();
            // Passing null replaces any limit message that checkMembersFull just showed with the
            // role's default text.
            showMessage(null, false);
        }
    }

    /**
     * 设置比赛ID
     */
    public void setMatchId(int matchId) {
        mMatchId = matchId;
    }

    private String mMatchKey;

    public void setMatchKey(String matchKey) {
        mMatchKey = matchKey;
    }

    /**
     * 设置数据，包括数据、选中状态和统计数据
     */
    public void setData(int memberPosition, String leftTeamName, String rightTeamName, List<TeamMemberBean> datas,
                        int wkCount, int batCount, int arCount, int bowlCount, int leftTeamCount, int rightTeamCount, int totalMember, double leftCredits) {
        // Counters are set before delegating, so the checkMembersFull inside the short setData
        // judges limits against these values rather than stale ones.
        mWkCount = wkCount;
        mBatCount = batCount;
        mArCount = arCount;
        mBowlCount = bowlCount;
        mLeftTeamCount = leftTeamCount;
        mRightTeamCount = rightTeamCount;
        mTotalMember = totalMember;
        mLeftCredits = leftCredits;
        setData(memberPosition, leftTeamName, rightTeamName, datas);
    }

    private void resetLeftAndRightTeamData() {
        // Both side lists are cleared and refilled on every call, so repeated calls do not pile up
        // duplicates.
        mLeftTeamDatas.clear();
        mRightTeamDatas.clear();
        for (TeamMemberBean bean : mAllDatas) {
            // Any bean whose team key is not exactly the left team name lands in the right-team
            // list.
            if (bean.getTeam_key().equals(mLeftTeamName)) {
                mLeftTeamDatas.add(bean);
            } else {
                mRightTeamDatas.add(bean);
            }
        }
    }

    /**
     * 刷新单个数据
     */
    public void refreshData(TeamMemberBean bean) {
        // Beans of this fragment's own role are skipped, since needRefreshAll already counted them
        // when they were tapped here.
        if (bean.getRole() == mMemberPosition)
            return;
        // The bean's current checked flag decides whether the counters go up or down; the list is
        // redrawn only if that update went through.
        if (calculateCount(bean)) {
            checkMembersFull(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新整个队伍数据
     */
    public void refreshData(int filter, int sort) {
        // Must come first: it sets mCurrentFilter, which the switch below reads.
        refreshFilterAndSort(filter, sort);
        resetLeftAndRightTeamData();
        // A filter value outside 0 to 2 leaves mDatas pointing at whichever list it had before.
        switch (mCurrentFilter) {
            case FILTER_LEFT_TEAM:
                mDatas = mLeftTeamDatas;
                break;
            case FILTER_RIGHT_TEAM:
                mDatas = mRightTeamDatas;
                break;
            case FILTER_BOTH:
                mDatas = mAllDatas;
                break;
        }
        mAdapter.setData(mDatas);
    }

    //////////////////////////////////////////////////////////点击item/////////////////////////////////////////////////////////////////////
    @Override
    public boolean needRefreshAll(int position, boolean checkOnly) {
        // Returns true only when a bean's checked state and the counters really changed. The
        // position is an index into the list shown now, which may be just one side.
        TeamMemberBean bean = mDatas.get(position);
        if (bean.getChecked() == 1) {
            bean.setChecked(0);
            // Removal in calculateCount always returns true, so unchecking always updates the
            // counters and notifies listeners.
            if (calculateCount(bean)) {
                checkMembersFull(false);
                EventBus.getDefault().post(new TeamMemberChangeEvent(bean, mMemberPosition));
                return true;
            } else {
                bean.setChecked(1);
                return false;
            }
        } else {
            // checkOnly is a probe: it never changes the bean or the counters and always returns
            // false, but it tells the user why a pick would fail.
            if (checkOnly) {
                String msg = checkTotalCount();
                if (msg != null) {          //人数已满，不执行点击操作
                    showMessage(msg, true);
                    return false;
                }
                msg = checkCredits(bean);
                if (msg != null) {
                    showMessage(msg, true);
                    return false;
                }
                // No block was found, so the current status is shown with the shake animation; the
                // real pick happens on a call without checkOnly.
                checkMembersFull(true);
                return false;
            } else {
                // The flag is set first because calculateCount reads it to choose between adding
                // and removing.
                bean.setChecked(1);
                if (calculateCount(bean)) {
                    checkMembersFull(false);
                    EventBus.getDefault().post(new TeamMemberChangeEvent(bean, mMemberPosition));
                    return true;
                } else {
                    // The credit check inside calculateCount failed, so the flag is rolled back
                    // and the counters stay as they were.
                    bean.setChecked(0);
                    return false;
                }
            }
        }
    }

    @Override
    public void onHeaderClick(int position, boolean isClick) {
        TeamMemberBean playerManBean = mDatas.get(position);
        // Uses the mMatchId field set through setMatchId, not the value getMatchId reads from the
        // activity.
        GotoUtils.startPlayerPersonActivityNew(getActivity(), mMatchId, position, isClick, playerManBean,0,mMatchKey);
    }

    @Override
    protected void checkRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView; the list fields are nulled and
        // the side lists emptied afterwards.
        EventBus.getDefault().unregister(this);
        mDatas = null;
        mAllDatas = null;
        mLeftTeamDatas.clear();
        mRightTeamDatas.clear();
    }

    /**
     * 清空队伍的成员的选中状态和统计数据，恢复到默认状态
     */
    public void clearMemberStatus() {
        // Every bean of the role is unchecked, whatever side the filter shows.
        resetData();
        for (TeamMemberBean bean : mAllDatas) {
            bean.setChecked(0);
        }
        // The checked flags changed in place, so only a redraw is needed and the list reference
        // stays the same.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化统计数据
     */
    private void resetData() {
        // Zeroes every counter and restores the full credit budget; the adapter flags are reset
        // too so that no row stays blocked.
        mWkCount = 0;
        mBatCount = 0;
        mArCount = 0;
        mBowlCount = 0;
        mLeftTeamCount = 0;
        mRightTeamCount = 0;
        mTotalMember = 0;
        mLeftCredits = Constants.criketMaxCredits;
        mAdapter.setRightFull(false);
        mAdapter.setLeftFull(false);
        mAdapter.setMemberFull(false);
        mAdapter.setCredits(Constants.criketMaxCredits);
    }

    /**
     * 总人数，每个位置人数，左队右队是否满了
     */
    public boolean checkMembersFull(boolean clickAnim) {
        // Returns true when some limit is hit. The total count is checked first and, when full,
        // blocks every row. Otherwise the left side is checked before the right. The per-role
        // check then overrides the side message and sets the member-full flag. For example, with
        // the left side at its max and this role also at its max, the role message is shown while
        // the left-full flag stays set.
        String msg = "";
        // Passes the current budget on every check, so the adapter can judge each row's credits
        // against it.
        mAdapter.setCredits(mLeftCredits);
        msg = checkTotalCount();        //放在前面，需要优先处理该消息
        if (msg == null) {
            mAdapter.setMemberFull(false);

            // If the left side is full, the right side is not checked and its flag is cleared.
            msg = checkLeftCount();
            if (msg != null) {
                mAdapter.setLeftFull(true);
                mAdapter.setRightFull(false);
            } else {
                msg = checkRightCount();
                if (msg != null) {
                    mAdapter.setLeftFull(false);
                    mAdapter.setRightFull(true);
                } else {
                    mAdapter.setLeftFull(false);
                    mAdapter.setRightFull(false);
                }
            }
            // Only runs when the total is not full, so remainCount inside checkEachPosition is
            // always above zero here.
            String positionMsg = checkEachPosition();          //放在后面，如果这里是满的，覆盖上一次消息
            if (positionMsg != null) {
                mAdapter.setMemberFull(true);
                msg = positionMsg;
            }
        } else {
            mAdapter.setMemberFull(true);
        }
        showMessage(msg, clickAnim);
        return (msg == null) ? false : true;
    }

    private String checkCredits(TeamMemberBean bean) {
        // Only a negative balance fails; spending the budget down to exactly zero is allowed, for
        // example 8.5 left against a player worth 8.5.
        if (mLeftCredits - bean.getCredits() < 0) {      //积分超限
            return getResources().getString(R.string.cricketCreditsMsg);
        }
        return null;
    }

    private String checkLeftCount() {
        // Reaching the max already counts as full, because the check is about whether one more
        // player fits.
        if (mLeftTeamCount >= Constants.criketLeftMax) {
            return getResources().getString(R.string.cricketLeftMaxMsg);
        }
        return null;
    }

    private String checkRightCount() {
        if (mRightTeamCount >= Constants.criketRightMax) {
            return getResources().getString(R.string.cricketRightMsg);
        }
        return null;
    }

    private String checkTotalCount() {
        if (mTotalMember >= Constants.criketMaxCount) {
            return getResources().getString(R.string.cricketMaxMsg);
        }
        return null;
    }

    private String checkEachPosition() {
        // Gives a message when this role cannot take another player. That happens when the role is
        // at its own max, or when the minimums still missing for the other three roles would use
        // up every free slot. The message names the first role still short, in the order wk, bat,
        // ar, bowl.
        String msg = null;
        int remainCount = 0;
        int needWkCount = 0;
        int needBatCount = 0;
        int needArCount = 0;
        int needBowlCount = 0;
        switch (mMemberPosition) {
            case 0: //wk
                // Only this fragment's role is judged, through mMemberPosition.
                if (mWkCount >= Constants.criketMaxWKCount) {
                    msg = getResources().getString(R.string.cricketWKMaxMsg);
                } else {
                    // Each shortfall is clamped at zero, so a role already over its minimum does
                    // not free slots for the others.
                    needBatCount = (Constants.criketMinBATCount - mBatCount > 0) ? (Constants.criketMinBATCount - mBatCount) : 0;
                    needArCount = (Constants.criketMinARCount - mArCount > 0) ? (Constants.criketMinARCount - mArCount) : 0;
                    needBowlCount = (Constants.criketMinBOWLCount - mBowlCount > 0) ? (Constants.criketMinBOWLCount - mBowlCount) : 0;
                    remainCount = Constants.criketMaxCount - mTotalMember;
                    // >= because adding one more here would leave one slot fewer than needed. If,
                    // say, the shortfalls add up to 3 and 3 slots remain, another wicket-keeper
                    // would leave 2 slots for 3 required players.
                    if (needBatCount + needArCount + needBowlCount >= remainCount) {
                        if (needBatCount > 0) {
                            msg = getResources().getString(R.string.cricketBATMinMsg);
                        } else if (needArCount > 0) {
                            msg = getResources().getString(R.string.cricketARMinMsg);
                        } else if (needBowlCount > 0) {
                            msg = getResources().getString(R.string.cricketBOWLMinMsg);
                        }
                    }
                }
                break;
            case 1: //bat
                if (mBatCount >= Constants.criketMaxBATCount) {
                    msg = getResources().getString(R.string.cricketBATMaxMsg);
                } else {
                    needWkCount = (Constants.criketMinWKCount - mWkCount > 0) ? (Constants.criketMinWKCount - mWkCount) : 0;
                    needArCount = (Constants.criketMinARCount - mArCount > 0) ? (Constants.criketMinARCount - mArCount) : 0;
                    needBowlCount = (Constants.criketMinBOWLCount - mBowlCount > 0) ? (Constants.criketMinBOWLCount - mBowlCount) : 0;
                    remainCount = Constants.criketMaxCount - mTotalMember;
                    if (needWkCount + needArCount + needBowlCount >= remainCount) {
                        if (needWkCount > 0) {
                            msg = getResources().getString(R.string.cricketWKMinMsg);
                        } else if (needArCount > 0) {
                            msg = getResources().getString(R.string.cricketARMinMsg);
                        } else if (needBowlCount > 0) {
                            msg = getResources().getString(R.string.cricketBOWLMinMsg);
                        }
                    }
                }
                break;
            case 2: //ar
                if (mArCount >= Constants.criketMaxARCount) {
                    msg = getResources().getString(R.string.cricketARMaxMsg);
                } else {
                    needWkCount = (Constants.criketMinWKCount - mWkCount > 0) ? (Constants.criketMinWKCount - mWkCount) : 0;
                    needBatCount = (Constants.criketMinBATCount - mBatCount > 0) ? (Constants.criketMinBATCount - mBatCount) : 0;
                    needBowlCount = (Constants.criketMinBOWLCount - mBowlCount > 0) ? (Constants.criketMinBOWLCount - mBowlCount) : 0;
                    remainCount = Constants.criketMaxCount - mTotalMember;
                    if (needWkCount + needBatCount + needBowlCount >= remainCount) {
                        if (needWkCount > 0) {
                            msg = getResources().getString(R.string.cricketWKMinMsg);
                        } else if (needBatCount > 0) {
                            msg = getResources().getString(R.string.cricketBATMinMsg);
                        } else if (needBowlCount > 0) {
                            msg = getResources().getString(R.string.cricketBOWLMinMsg);
                        }
                    }
                }
                break;
            case 3: //bowl
                if (mBowlCount >= Constants.criketMaxBOWLCount) {
                    msg = getResources().getString(R.string.cricketBOWLMaxMsg);
                } else {
                    needWkCount = (Constants.criketMinWKCount - mWkCount > 0) ? (Constants.criketMinWKCount - mWkCount) : 0;
                    needBatCount = (Constants.criketMinBATCount - mBatCount > 0) ? (Constants.criketMinBATCount - mBatCount) : 0;
                    needArCount = (Constants.criketMinARCount - mArCount > 0) ? (Constants.criketMinARCount - mArCount) : 0;
                    remainCount = Constants.criketMaxCount - mTotalMember;
                    if (needWkCount + needBatCount + needArCount >= remainCount) {
                        if (needWkCount > 0) {
                            msg = getResources().getString(R.string.cricketWKMinMsg);
                        } else if (needBatCount > 0) {
                            msg = getResources().getString(R.string.cricketBATMinMsg);
                        } else if (needArCount > 0) {
                            msg = getResources().getString(R.string.cricketARMinMsg);
                        }
                    }
                }
                break;
        }
        return msg;
    }

    public void showMessage(String msg, boolean anim) {
        // An empty or null message falls back to the default hint for this role.
        if (!TextUtils.isEmpty(msg))
            tvMsg.setText(msg);
        else {
            switch (mMemberPosition) {
                case 0: //wk
                    tvMsg.setText(getResources().getString(R.string.cricketWKNormalMsg));
                    break;
                case 1: //bat
                    tvMsg.setText(getResources().getString(R.string.cricketBATNormalMsg));
                    break;
                case 2: //ar
                    tvMsg.setText(getResources().getString(R.string.cricketARNormalMsg));
                    break;
                case 3: //bowl
                    tvMsg.setText(getResources().getString(R.string.cricketBOWLNormalMsg));
                    break;
            }
        }
        if (anim) {
            // The text shakes left and right over 120 ms; a repeat count of 2 plays it three times
            // in all, about 360 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvMsg, "TranslationX", -30, 0, 30, 0);
            animator.setDuration(120);
            animator.setRepeatCount(2);
            animator.start();
        }
    }

    /**
     * 点击后增加或减少统计数据
     *
     * @return 是否选择成功，积分超限会返回false
     */
    private boolean calculateCount(TeamMemberBean bean) {
        // Any flag other than 1 is treated as a removal. Removal always returns true, and only an
        // addition can fail, when credits would go negative.
        if (bean.getChecked() != 1) {   //减少
            mLeftCredits += bean.getCredits();
            // Every decrement stops at zero, so an extra removal cannot push a counter negative.
            if (mTotalMember > 0)
                mTotalMember--;
            // The side is chosen the same way as in resetLeftAndRightTeamData, so a key that does
            // not match the left name counts for the right side.
            if (bean.getTeam_key().equals(mLeftTeamName)) {
                if (mLeftTeamCount > 0)
                    mLeftTeamCount--;
            } else {
                if (mRightTeamCount > 0)
                    mRightTeamCount--;
            }
            switch (bean.getRole()) {
                case 0: //wk
                    if (mWkCount > 0) mWkCount--;
                    break;
                case 1: //bat
                    if (mBatCount > 0) mBatCount--;
                    break;
                case 2: //ar
                    if (mArCount > 0) mArCount--;
                    break;
                case 3: //bowl
                    if (mBowlCount > 0) mBowlCount--;
                    break;
                default:
            }
        } else {        //增加
            // For example, with 10.0 credits left, a 9.5 player leaves 0.5, and a 1.0 player after
            // that is refused and the credit message is shown.
            if (mLeftCredits - bean.getCredits() < 0) {      //积分超限
                showMessage(getResources().getString(R.string.cricketCreditsMsg), true);
                return false;
            }
            mLeftCredits -= bean.getCredits();
            mTotalMember++;
            if (bean.getTeam_key().equals(mLeftTeamName))
                mLeftTeamCount++;
            else
                mRightTeamCount++;
            switch (bean.getRole()) {
                // Roles outside 0 to 3 change only the total, the side count and the credits, with
                // no per-role counter.
                case 0: //wk
                    mWkCount++;
                    break;
                case 1: //bat
                    mBatCount++;
                    break;
                case 2: //ar
                    mArCount++;
                    break;
                case 3: //bowl
                    mBowlCount++;
                    break;
                default:
            }
        }
        return true;
    }

    public int getMatchId() {
        // Reads the id from the hosting activity and returns 0 under any other host; this is
        // separate from the mMatchId field.
        if (getActivity() instanceof CreateTeamActivity) {
            return ((CreateTeamActivity) getActivity()).getMatchId();
        }
        return 0;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberAddEvent(TeamMemberAddEvent event) {
        // Events for other roles are ignored, so only the fragment showing that role simulates the
        // tap.
        if (mMemberPosition==event.role){
            clickItem(event.itemPosition);
        }
    }
    public void clickItem(int position) {
        // A holder exists only for rows that are laid out, so an off-screen position gives null
        // and nothing happens. The performClick goes through the adapter's own click handling, the
        // same path as a real tap.
        RecyclerView.ViewHolder view = mRvMembers.findViewHolderForLayoutPosition(position);
        if (view != null && view instanceof TeamMemberAdapter.DataHolder)
            ((TeamMemberAdapter.DataHolder) view).cv.performClick();
    }
}
