/*
 * Shows the contests of one match as a list that can be re-sorted by prize pool, spots, winners or
 * entry and narrowed with a four-part filter dialog. A server fetch fills mDatasAll. filterData
 * then copies the passing contests into mDataFilter, sort orders that list in place by
 * mCurrentSortBy, and refreshUI updates the header texts and hands mDataFilter to the adapter
 * after a short delay. Filter choices arrive either from outside through setFilterData or from the
 * dialog through onApply. Both first regroup the selected FilterBeans into four per-category lists
 * that the filter methods read. Row taps and join taps take one path for logged-in users and
 * another for visitors.
 */
package com.alrara.mydream11.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsAdapter;
import com.alrara.mydream11.adapter.PalyerStatsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestTypeList;
import com.alrara.mydream11.bean.FilterBean;
import com.alrara.mydream11.comparator.ContestEntryComparator;
import com.alrara.mydream11.comparator.ContestPrizeComparator;
import com.alrara.mydream11.comparator.ContestSpotsComparator;
import com.alrara.mydream11.comparator.ContestWinnersComparator;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.ContestsFilterDialog;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for its own header views, the adapter rows, pull-to-refresh and the filter
 * dialog, so every callback below runs on this one instance and works on the same shared lists.
 */
public class AllContestsFragment extends BaseContestChildFragment implements View.OnClickListener, PalyerStatsAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ContestsAdapter.OnItemClickListener, ContestsFilterDialog.OnDialogClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Unfiltered contests from the latest successful fetch; only getData replaces its contents,
     * and tv_count reports its size even when a filter hides some of them.
     */
    private List<ContestBean> mDatasAll = new ArrayList<>();
    /**
     * Contests actually shown, in display order. It is the list object given to the adapter's
     * constructor and to refreshData; filterData refills it in place and sort reorders it in
     * place, so adapter positions index it directly in onItemClick and onJoin.
     */
    private List<ContestBean> mDataFilter = new ArrayList<>();
    private ContestsAdapter mContestsAdapter;
    @BindView(R.id.ll_prize_pool)
    LinearLayout ll_prize_pool;
    @BindView(R.id.ll_spots)
    LinearLayout ll_spots;
    @BindView(R.id.ll_winners)
    LinearLayout ll_winners;
    @BindView(R.id.ll_entry)
    LinearLayout ll_entry;

    @BindView(R.id.iv_prize_pool)
    ImageView iv_prize_pool;
    @BindView(R.id.iv_spots)
    ImageView iv_spots;
    @BindView(R.id.iv_winners)
    ImageView iv_winners;
    @BindView(R.id.iv_entry)
    ImageView iv_entry;

    @BindView(R.id.tv_prize_pool)
    TextView tv_prize_pool;
    @BindView(R.id.tv_spots)
    TextView tv_spots;
    @BindView(R.id.tv_winners)
    TextView tv_winners;
    @BindView(R.id.tv_entry)
    TextView tv_entry;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    /**
     * Marker shown while the filter dialog reports an active filter; refreshUI also uses it to
     * tell whether the views are still bound.
     */
    @BindView(R.id.point)
    View point;

    private ContestsFilterDialog mFilterDialog;

    private List<FilterBean> mFilterBeansAll;//所有的过滤条件


    /**
     * Contest category sent with the fetch; 0 means all categories and makes the header show the
     * all-contests label instead of mTypeName.
     */
    private int mType;
    private String mTypeName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_contests;
    }

    /**
     * Builds the dialog from the stored filter beans only when at least 19 exist, split into four
     * groups of 4, 5, 5 and 5 (indices 0-3, 4-8, 9-13, 14-18); otherwise the dialog uses its own
     * defaults.
     */
    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mContestsAdapter = new ContestsAdapter(getActivity(), mDataFilter, false, 0, false);
        if (mFilterBeansAll != null && mFilterBeansAll.size() >= 19) {
            mFilterDialog = new ContestsFilterDialog(getActivity(), mFilterBeansAll.subList(0, 4), mFilterBeansAll.subList(4, 9), mFilterBeansAll.subList(9, 14), mFilterBeansAll.subList(14, 19));
        } else {
            mFilterDialog = new ContestsFilterDialog(getActivity());
        }

        mFilterDialog.setOnDialogClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mContestsAdapter);
        mContestsAdapter.setOnItemClickListener(this);

        ll_prize_pool.setOnClickListener(this);
        ll_spots.setOnClickListener(this);
        ll_winners.setOnClickListener(this);
        ll_entry.setOnClickListener(this);
        ll_filter.setOnClickListener(this);

        // Copies any contests already held so the list starts populated; they are not filtered or
        // sorted until the next fetch or apply.
        mDataFilter.addAll(mDatasAll);
        point.setVisibility(mFilterDialog.isFilter() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAllMore(int position) {

    }

    @Override
    public void onMore(int position) {

    }

    /**
     * The four column headers share changeSort, which tells them apart by view identity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_winners:
            case R.id.ll_spots:
            case R.id.ll_prize_pool:
            case R.id.ll_entry:
                changeSort(v);
                break;
            case R.id.ll_filter:
                if (mFilterDialog != null) {
                    mFilterDialog.show();
                }
                break;
        }
    }

    /**
     * A null rv means the views are not bound, so nothing is fetched; otherwise the spinner is
     * started before the request so onComplete has something to stop.
     */
    @Override
    public void checkRefresh() {
        super.checkRefresh();
        if (rv == null) {
            return;
        }
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        getData();
    }

    /**
     * Requests contests for the current match and mType. On success the order matters: filterData
     * must rebuild mDataFilter from the new mDatasAll before sort orders it, and refreshUI runs
     * last to show the result. A null body or null contest_types leaves both lists untouched.
     */
    private void getData() {
        MatchServiceImpl.getContestsByType(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), getMatchId(), mType, new NetworkSubscriber<ContestTypeList>() {
            @Override
            public void onSuccess(ContestTypeList data) {
                if (data != null && data.getContest_types() != null) {
                    mDatasAll.clear();
                    mDatasAll.addAll(DataConvertUtils.convert2ContestBean(data));
                    filterData();
                    refresSortUI();
                    sort();
                    refreshUI();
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

    private void refreshUI() {
        // Does nothing when point is null, which is the state unbind leaves the fields in.
        if (point != null) {
            point.setVisibility(mFilterDialog.isFilter() ? View.VISIBLE : View.INVISIBLE);
            // Uses the unfiltered size, so 12 fetched contests with 3 passing the filter still
            // read 12.
            tv_count.setText(mDatasAll.size() + getString(R.string.contest_available_contests));
            if (mType != 0) {
                tv_type.setText(mTypeName);
            } else {
                tv_type.setText(getString(R.string.contest_all_contests));
            }
            // The adapter receives mDataFilter 200 ms later rather than at once.
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContestsAdapter.refreshData(mDataFilter, 0);
                }
            }, 200);
        }

    }

    /**
     * Takes filter beans and a sort order from outside and regroups the selected beans at once.
     * mDataFilter is not refiltered or resorted here; that waits for the next fetch or apply. The
     * dialog gets the same four slices used in initView.
     */
    public void setFilterData(List<FilterBean> filterBeansAll, int sortBy) {
        this.mFilterBeansAll = filterBeansAll;
        mCurrentSortBy = sortBy;
        getFilterRealBean();
        if (mFilterDialog != null && filterBeansAll != null) {
            mFilterDialog.setData(mFilterBeansAll.subList(0, 4), mFilterBeansAll.subList(4, 9), mFilterBeansAll.subList(9, 14), mFilterBeansAll.subList(14, 19));
        }
        if (point != null) {
            point.setVisibility(!mFilterDialog.isFilter() ? View.INVISIBLE : View.VISIBLE);

        }

    }

    /**
     * A null contestBean resets mType to 0, meaning all contests, and leaves mTypeName unchanged;
     * refreshUI ignores mTypeName for type 0.
     */
    public void setFilterData(List<FilterBean> filterBeansAll, int sortBy, ContestBean contestBean) {
        if (contestBean != null) {
            mType = contestBean.getType();
            mTypeName = contestBean.getTypeName();
        } else {
            mType = 0;
        }
        setFilterData(filterBeansAll, sortBy);
    }

    /**
     * Selected filters grouped by category. Each filter method reads one group, and an empty group
     * lets every contest through for that category.
     */
    private List<FilterBean> mEntryFilter = new ArrayList<>();
    private List<FilterBean> mTeamNumberFilter = new ArrayList<>();
    private List<FilterBean> mPrizePoolFilter = new ArrayList<>();
    private List<FilterBean> mContestTypeFilter = new ArrayList<>();

    /**
     * Keeps only beans marked selected; a selected bean whose type falls outside 0-3 is dropped
     * without notice.
     */
    private void getFilterRealBean() {
        mEntryFilter.clear();
        mTeamNumberFilter.clear();
        mPrizePoolFilter.clear();
        mContestTypeFilter.clear();
        if (mFilterBeansAll != null) {
            for (FilterBean filter : mFilterBeansAll) {
                if (filter.isSelect()) {
                    // 0 entry, 1 team number, 2 prize pool, 3 contest type
                    switch (filter.getType()) {
                        case 0:
                            mEntryFilter.add(filter);
                            break;
                        case 1:
                            mTeamNumberFilter.add(filter);
                            break;
                        case 2:
                            mPrizePoolFilter.add(filter);
                            break;
                        case 3:
                            mContestTypeFilter.add(filter);
                            break;
                    }
                }
            }
        }

    }

    /**
     * Each even code sorts its column descending and the odd code after it sorts the same column
     * ascending; refresSortUI and sort both switch on these values.
     */
    public static final int SORT_BY_PRIZE_POOL_DES = 0;
    public static final int SORT_BY_PRIZE_POOL_AES = 1;

    public static final int SORT_BY_SPOTS_DES = 2;
    public static final int SORT_BY_SPOTS_AES = 3;

    public static final int SORT_BY_WINNERS_DES = 4;
    public static final int SORT_BY_WINNERS_AES = 5;

    public static final int SORT_BY_ENTRY_DES = 6;
    public static final int SORT_BY_ENTRY_AES = 7;

    private int mCurrentSortBy = SORT_BY_PRIZE_POOL_DES;

    /**
     * A tap switches a column to ascending unless it is already ascending, in which case it
     * becomes descending. E.g. from SORT_BY_PRIZE_POOL_DES (0), a tap on prize pool gives 1 and a
     * second tap gives 0; a tap on spots from either gives SORT_BY_SPOTS_AES (3).
     */
    private void changeSort(View v) {

        if (v == ll_prize_pool) {
            if (mCurrentSortBy == SORT_BY_PRIZE_POOL_AES) {
                mCurrentSortBy = SORT_BY_PRIZE_POOL_DES;
            } else {
                mCurrentSortBy = SORT_BY_PRIZE_POOL_AES;
            }

        }
        if (v == ll_spots) {
            if (mCurrentSortBy == SORT_BY_SPOTS_AES) {
                mCurrentSortBy = SORT_BY_SPOTS_DES;
            } else {
                mCurrentSortBy = SORT_BY_SPOTS_AES;
            }

        }
        if (v == ll_winners) {
            if (mCurrentSortBy == SORT_BY_WINNERS_AES) {
                mCurrentSortBy = SORT_BY_WINNERS_DES;
            } else {
                mCurrentSortBy = SORT_BY_WINNERS_AES;
            }

        }
        if (v == ll_entry) {
            if (mCurrentSortBy == SORT_BY_ENTRY_AES) {
                mCurrentSortBy = SORT_BY_ENTRY_DES;
            } else {
                mCurrentSortBy = SORT_BY_ENTRY_AES;
            }

        }

        // Filtering is not redone here because only the order changed.
        refresSortUI();
        sort();
        refreshUI();
    }


    /**
     * Greys all four headers and hides their arrows, then highlights only the active column; its
     * arrow is rotated 180 degrees for descending and left at 0 for ascending.
     */
    private void refresSortUI() {
        iv_prize_pool.setVisibility(View.INVISIBLE);
        iv_spots.setVisibility(View.INVISIBLE);
        iv_winners.setVisibility(View.INVISIBLE);
        iv_entry.setVisibility(View.INVISIBLE);
        tv_prize_pool.setTextColor(getResources().getColor(R.color.color_808080));
        tv_spots.setTextColor(getResources().getColor(R.color.color_808080));
        tv_winners.setTextColor(getResources().getColor(R.color.color_808080));
        tv_entry.setTextColor(getResources().getColor(R.color.color_808080));
        switch (mCurrentSortBy) {
            case SORT_BY_PRIZE_POOL_DES:
                iv_prize_pool.setVisibility(View.VISIBLE);
                tv_prize_pool.setTextColor(Color.BLACK);
                iv_prize_pool.setRotation(180);
                break;
            case SORT_BY_PRIZE_POOL_AES:
                iv_prize_pool.setVisibility(View.VISIBLE);
                tv_prize_pool.setTextColor(Color.BLACK);
                iv_prize_pool.setRotation(0);
                break;
            case SORT_BY_SPOTS_DES:
                iv_spots.setVisibility(View.VISIBLE);
                tv_spots.setTextColor(Color.BLACK);
                iv_spots.setRotation(180);
                break;
            case SORT_BY_SPOTS_AES:
                iv_spots.setVisibility(View.VISIBLE);
                tv_spots.setTextColor(Color.BLACK);
                iv_spots.setRotation(0);
                break;
            case SORT_BY_WINNERS_DES:
                iv_winners.setVisibility(View.VISIBLE);
                tv_winners.setTextColor(Color.BLACK);
                iv_winners.setRotation(180);
                break;
            case SORT_BY_WINNERS_AES:
                iv_winners.setVisibility(View.VISIBLE);
                tv_winners.setTextColor(Color.BLACK);
                iv_winners.setRotation(0);
                break;
            case SORT_BY_ENTRY_DES:
                iv_entry.setVisibility(View.VISIBLE);
                tv_entry.setTextColor(Color.BLACK);
                iv_entry.setRotation(180);
                break;
            case SORT_BY_ENTRY_AES:
                iv_entry.setVisibility(View.VISIBLE);
                tv_entry.setTextColor(Color.BLACK);
                iv_entry.setRotation(0);
                break;
        }
    }

    /**
     * Descending orders are built by sorting ascending and then reversing. Because the sort is
     * stable, contests that compare equal also end up in the reverse of their ascending order.
     */
    private void sort() {
        switch (mCurrentSortBy) {
            case SORT_BY_PRIZE_POOL_DES:
                Collections.sort(mDataFilter, new ContestPrizeComparator());
                Collections.reverse(mDataFilter);
                break;
            case SORT_BY_PRIZE_POOL_AES:
                Collections.sort(mDataFilter, new ContestPrizeComparator());
                break;
            case SORT_BY_SPOTS_DES:
                Collections.sort(mDataFilter, new ContestSpotsComparator());
                Collections.reverse(mDataFilter);
                break;
            case SORT_BY_SPOTS_AES:
                Collections.sort(mDataFilter, new ContestSpotsComparator());
                break;
            case SORT_BY_WINNERS_DES:
                Collections.sort(mDataFilter, new ContestWinnersComparator());
                Collections.reverse(mDataFilter);
                break;
            case SORT_BY_WINNERS_AES:
                Collections.sort(mDataFilter, new ContestWinnersComparator());
                break;
            case SORT_BY_ENTRY_DES:
                Collections.sort(mDataFilter, new ContestEntryComparator());
                Collections.reverse(mDataFilter);
                break;
            case SORT_BY_ENTRY_AES:
                Collections.sort(mDataFilter, new ContestEntryComparator());
                break;
        }
    }

    @Override
    public void onRefresh() {
        checkRefresh();
    }

    @Override
    public void onApply() {
        if (mFilterDialog.isFilter()) {
            mFilterBeansAll = mFilterDialog.getData();
            if (mFilterBeansAll != null) {
                getFilterRealBean();
            }
        } else {
            //清空
            mEntryFilter.clear();
            mTeamNumberFilter.clear();
            mPrizePoolFilter.clear();
            mContestTypeFilter.clear();
        }

        filterData();
        sort();
        refreshUI();
    }

    /**
     * With all four groups empty, the full list is copied. Otherwise a contest must pass the
     * entry, spots, prize and type filters in turn, so categories combine with AND while the
     * ranges inside one category combine with OR.
     */
    public void filterData() {
        if (mEntryFilter.size() == 0 && mContestTypeFilter.size() == 0 && mPrizePoolFilter.size() == 0 && mTeamNumberFilter.size() == 0) {
            mDataFilter.clear();
            mDataFilter.addAll(mDatasAll);
        } else {
            mDataFilter.clear();
            mDataFilter.addAll(filterContestType(filterPrizePool(filterTeamNumber(filterEntry(mDatasAll)))));
        }

    }


    /**
     * A contest passes when its entry lies in any selected range, bounds inclusive, and a max of
     * -1 means no upper bound. E.g. with ranges 0-100 and 500 to -1, an entry of 250 fails both
     * and 600 passes the second.
     */
    public List<ContestBean> filterEntry(List<ContestBean> inList) {
        List<ContestBean> outList = new ArrayList<>();
        if (mEntryFilter.size() > 0) {
            for (ContestBean contestBean : inList) {
                boolean select = false;
                for (FilterBean filter : mEntryFilter) {
                    if (contestBean.getEntry() >= filter.getMin() && (filter.getMax() == -1 || contestBean.getEntry() <= filter.getMax())) {
                        select = true;
                        break;
                    }
                }
                if (select) {
                    outList.add(contestBean);
                }
            }
        } else {
            outList.addAll(inList);
        }
        return outList;
    }

    /**
     * Same inclusive range test as filterEntry, applied to the contest's spots.
     */
    public List<ContestBean> filterTeamNumber(List<ContestBean> inList) {
        List<ContestBean> outList = new ArrayList<>();
        if (mTeamNumberFilter.size() > 0) {
            for (ContestBean contestBean : inList) {
                boolean select = false;
                for (FilterBean filter : mTeamNumberFilter) {
                    if (contestBean.getSpots() >= filter.getMin() && (filter.getMax() == -1 || contestBean.getSpots() <= filter.getMax())) {
                        select = true;
                        break;
                    }
                }
                if (select) {
                    outList.add(contestBean);
                }
            }
        } else {
            outList.addAll(inList);
        }
        return outList;
    }

    /**
     * Same inclusive range test, applied to the contest's prize.
     */
    public List<ContestBean> filterPrizePool(List<ContestBean> inList) {
        List<ContestBean> outList = new ArrayList<>();
        if (mPrizePoolFilter.size() > 0) {
            for (ContestBean contestBean : inList) {
                boolean select = false;
                for (FilterBean filter : mPrizePoolFilter) {
                    if (contestBean.getPrize() >= filter.getMin() && (filter.getMax() == -1 || contestBean.getPrize() <= filter.getMax())) {
                        select = true;
                        break;
                    }
                }
                if (select) {
                    outList.add(contestBean);
                }
            }
        } else {
            outList.addAll(inList);
        }
        return outList;
    }

    /**
     * Maps each selected filter's label to a code; a label outside the five known ones maps to -1
     * and matches no contest. A contest is kept as soon as any selected type matches it.
     */
    public List<ContestBean> filterContestType(List<ContestBean> inList) {
        List<ContestBean> outList = new ArrayList<>();
        if (mContestTypeFilter.size() > 0) {
            for (ContestBean contestBean : inList) {
                boolean select = false;
                for (FilterBean filter : mContestTypeFilter) {
                    String type=filter.getContestType();
                    int type_c = -1;
                    switch (type){
                        case "Single Entry":
                            type_c = 0;
                            break;
                        case "Multi Entry":
                            type_c = 1;
                            break;
                        case "Single Winner":
                            type_c = 2;
                            break;
                        case "Multi Winner":
                            type_c = 3;
                            break;
                        case "Confirmed":
                            type_c = 4;
                            break;
                        default:
                            type_c = -1;
                            break;
                    }
                    switch (type_c) {
                        // Single Entry matches when isM() is false and Multi Entry when it is
                        // true, so selecting both lets every contest through.
                        case 0:
                            if (!contestBean.isM()) {
                                select = true;
                            }
                            break;
                        case 1:
                            if (contestBean.isM()) {
                                select = true;
                            }
                            break;
                        // Winners are estimated as spots times win_percent over 100. E.g. 10 spots
                        // at 10 gives 1, a single winner; 20 spots at 50 gives 10, a multi winner.
                        case 2:
                            if (contestBean.getSpots() * contestBean.getWin_percent() / 100 < 2) {
                                select = true;
                            }
                            break;
                        case 3:
                            if (contestBean.getSpots() * contestBean.getWin_percent() / 100 >= 2) {
                                select = true;
                            }
                            break;
                        case 4:
                            if (contestBean.isC()) {
                                select = true;
                            }
                            break;
                    }
                    if (select) {
                        break;
                    }
                }
                if (select) {
                    outList.add(contestBean);
                }
            }
        } else {
            outList.addAll(inList);
        }
        return outList;
    }


    /**
     * Set false after the first onStart, so only later starts refetch.
     */
    public boolean isFirstStart = true;

    @Override
    public void onStart() {
        super.onStart();
        if (!isFirstStart) {
            checkRefresh();
        }
        isFirstStart = false;
    }

    /**
     * Pairs with the registration done in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Users who are not logged in take the match id from the stored visitor team instead of the
     * base class.
     */
    @Override
    public int getMatchId() {
        if (UserInfoHelper.isLogin()) {
            return super.getMatchId();
        } else {
            return UserInfoHelper.getVisitorTeam().getMatchId();
        }
    }

    /**
     * position indexes mDataFilter, the list the adapter shows. Visitors have the contest's type
     * and id stored on the visitor team before the visitor event is posted; logged-in users get an
     * event that carries the same two values.
     */
    @Override
    public void onItemClick(int position) {
        if (!UserInfoHelper.isLogin()) {
            UserInfoHelper.getVisitorTeam().setContestType(mDataFilter.get(position).getType());
            UserInfoHelper.getVisitorTeam().setContestId(mDataFilter.get(position).getContest_id());
            EventBus.getDefault().post(new VisitorFragmentChangeEvent(true, 5));
            return;
        }
        ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 1);
        event.data = mDataFilter.get(position).getContest_id();
        event.type = mDataFilter.get(position).getType();
        EventBus.getDefault().post(event);

    }

    /**
     * Logged-in users join through doJoinSystem with the tapped contest. For visitors the join
     * click is recorded, the contest is stored on the visitor team and the login screen is
     * started.
     */
    @Override
    public void onJoin(int position) {
        if (UserInfoHelper.isLogin()) {
            doJoinSystem(mDataFilter.get(position));
        } else {
            LoginServiceImpl.addDot(Dot.VISITOR_CLICK_JOIN_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
            UserInfoHelper.getVisitorTeam().setContestBean(mDataFilter.get(position));
            GotoUtils.startLoginActivity(getActivity(), 1);
        }
    }


    /**
     * Delivered on the main thread, so checkRefresh can touch views; any posted CreateContestEvent
     * triggers a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        checkRefresh();
    }

}
