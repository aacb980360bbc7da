/*
 * Shows a full-screen filter panel with four two-column grids: entry, number of teams, prize pool
 * and contest type. Each grid is backed by a list of FilterBean whose select flags hold the
 * current choices. Next to each list, an index list keeps a snapshot of the applied choices.
 * recordSelect writes the snapshot from the flags, and every show() rolls the flags back to it
 * through restoreSelect before refreshing the adapters. Only Apply takes a new snapshot, so
 * choices changed or cleared and then closed are dropped at the next show. isFilter and getData
 * read that snapshot, and the listener is told of each Apply.
 */
package com.alrara.mydream11.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestFilterAdapter;
import com.alrara.mydream11.bean.FilterBean;
import com.alrara.mydream11.utils.DemoUtils;
import com.alrara.mydream11.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Contests筛选弹框
 */
public class ContestsFilterDialog extends Dialog {

    private Context mContext;
    private TextView tvClearAll;
    private ImageView ivClose;
    private RecyclerView rvEntry;
    private RecyclerView rvTeamNumber;
    private RecyclerView rvPrizePool;
    private RecyclerView rvContestType;
    private TextView tvApply;
    private ContestFilterAdapter mEntryAdatper;
    private ContestFilterAdapter mTeamsNumberAdatper;
    private ContestFilterAdapter mPrizePoolAdapter;
    private ContestFilterAdapter mContestTypeAdapter;
    private OnDialogClickListener mListener;
    /**
     * Bean lists handed to the four adapters; their select flags are the live choices, applied or
     * not.
     */
    private List<FilterBean> mEntryData = new ArrayList<>();
    /**
     * Each index list holds the positions whose flag was set at the last recordSelect, so entry
     * beans 1 and 3 selected give [1, 3]; these are the applied choices.
     */
    private List<Integer> mEntryIndex = new ArrayList<>();
    private List<FilterBean> mTeamsNumberData = new ArrayList<>();
    private List<Integer> mTeamsNumberIndex = new ArrayList<>();
    private List<FilterBean> mPrizePoolData = new ArrayList<>();
    private List<Integer> mPrizePoolIndex = new ArrayList<>();
    private List<FilterBean> mContestTypeData = new ArrayList<>();
    private List<Integer> mContestTypeIndex = new ArrayList<>();

    public ContestsFilterDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        // Loads the default option lists from DemoUtils without calling recordSelect, so the index
        // lists stay empty and the first show() clears any flags the loaded beans carry.
        initFilterData();
    }

    public ContestsFilterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initFilterData();
    }

    protected ContestsFilterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initFilterData();
    }

    public ContestsFilterDialog(@NonNull Context mContext, List<FilterBean> mEntryData, List<FilterBean> mTeamsNumberData,
                                List<FilterBean> mPrizePoolData, List<FilterBean> mContestTypeData) {
        super(mContext);
        this.mContext = mContext;
        this.mEntryData = mEntryData;
        this.mTeamsNumberData = mTeamsNumberData;
        this.mPrizePoolData = mPrizePoolData;
        this.mContestTypeData = mContestTypeData;
        // Uses the caller's lists instead of the defaults and snapshots their existing flags, so
        // the first show() keeps those choices.
        recordSelect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contest_filter);
        setCanceledOnTouchOutside(false);
        // The window takes the color_44000000 resource as its background and fills the screen;
        // tapping outside does not close it.
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_44000000)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initFilterData() {
        mEntryData = DemoUtils.getEntryFilterBean();
        mTeamsNumberData = DemoUtils.getTeamNumberFilterBean();
        mPrizePoolData = DemoUtils.getPrizePoolFilterBean();
        mContestTypeData = DemoUtils.getContestTypeFilterBean(mContext);
    }

    /**
     * Rolls the flags back to the applied snapshot, then hands the current lists to the adapters,
     * which also covers lists swapped in by setData after the adapters were built.
     */
    private void refreshView() {
        restoreSelect();
        mEntryAdatper.refreshData(mEntryData);
        mTeamsNumberAdatper.refreshData(mTeamsNumberData);
        mPrizePoolAdapter.refreshData(mPrizePoolData);
        mContestTypeAdapter.refreshData(mContestTypeData);
    }

    /**
     * Replaces all four lists and snapshots their flags, so the index lists are positions in the
     * new lists; the adapters get the new lists at the next show().
     */
    public void setData(List<FilterBean> mEntryData, List<FilterBean> mTeamsNumberData,
                        List<FilterBean> mPrizePoolData, List<FilterBean> mContestTypeData) {
        this.mEntryData = mEntryData;
        this.mTeamsNumberData = mTeamsNumberData;
        this.mPrizePoolData = mPrizePoolData;
        this.mContestTypeData = mContestTypeData;
        recordSelect();
    }

    /**
     * With isClear true, both the flags and the snapshot are emptied first, so the dialog opens
     * with nothing selected and isFilter turns false.
     */
    public void show(boolean isClear) {
        if (isClear) {
            clearSelect();
            recordSelect();
        }
        show();
    }

    @Override
    public void show() {
        super.show();
        // refreshView uses the adapters that initView builds in onCreate, which Dialog runs during
        // the first show, so it has to follow super.show().
        refreshView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * True when the applied snapshot holds any position in any group; flags set but not applied do
     * not count.
     */
    public boolean isFilter() {
        return mEntryIndex.size() != 0 || mContestTypeIndex.size() != 0
                || mTeamsNumberIndex.size() != 0 || mPrizePoolIndex.size() != 0;
    }

    /**
     * Returns every bean of all four groups in the order entry, team number, prize pool, contest
     * type, with their flags, so the caller reads the choices from isSelect; returns null, not an
     * empty list, when nothing is applied.
     */
    public ArrayList<FilterBean> getData() {
        if (isFilter()) {
            ArrayList<FilterBean> list = new ArrayList<>();
            list.addAll(mEntryData);
            list.addAll(mTeamsNumberData);
            list.addAll(mPrizePoolData);
            list.addAll(mContestTypeData);
            return list;
        }
        return null;
    }

    private void initView() {
        tvClearAll = (TextView) findViewById(R.id.tv_clear_all);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        rvEntry = (RecyclerView) findViewById(R.id.rv_entry);
        rvTeamNumber = (RecyclerView) findViewById(R.id.rv_team_number);
        rvPrizePool = (RecyclerView) findViewById(R.id.rv_prize_pool);
        rvContestType = (RecyclerView) findViewById(R.id.rv_contest_type);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        mEntryAdatper = new ContestFilterAdapter(mContext, mEntryData);
        mTeamsNumberAdatper = new ContestFilterAdapter(mContext, mTeamsNumberData);
        mPrizePoolAdapter = new ContestFilterAdapter(mContext, mPrizePoolData);
        mContestTypeAdapter = new ContestFilterAdapter(mContext, mContestTypeData);
        // Each group is a two-column vertical grid, and nested scrolling is turned off on each
        // list.
        rvEntry.setLayoutManager(new FullyGridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rvEntry.setAdapter(mEntryAdatper);
        rvTeamNumber.setLayoutManager(new FullyGridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rvTeamNumber.setAdapter(mTeamsNumberAdatper);
        rvPrizePool.setLayoutManager(new FullyGridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rvPrizePool.setAdapter(mPrizePoolAdapter);
        rvContestType.setLayoutManager(new FullyGridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        rvContestType.setAdapter(mContestTypeAdapter);
        rvEntry.setHasFixedSize(true);
        rvEntry.setNestedScrollingEnabled(false);
        rvTeamNumber.setHasFixedSize(true);
        rvTeamNumber.setNestedScrollingEnabled(false);
        rvPrizePool.setHasFixedSize(true);
        rvPrizePool.setNestedScrollingEnabled(false);
        rvContestType.setHasFixedSize(true);
        rvContestType.setNestedScrollingEnabled(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses without recordSelect, so the edits are rolled back at the next
                // show().
                if (isShowing()) dismiss();
            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss first, then commit the flags to the snapshot before calling the
                // listener, so isFilter and getData already give the new choices inside onApply.
                if (isShowing()) dismiss();
                recordSelect();
                if (mListener != null)
                    mListener.onApply();
            }
        });

        tvClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the flags and redraws; the snapshot stays as it was until Apply, so
                // closing after Clear All brings the old choices back.
                clearSelect();
                mEntryAdatper.notifyDataSetChanged();
                mTeamsNumberAdatper.notifyDataSetChanged();
                mPrizePoolAdapter.notifyDataSetChanged();
                mContestTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets the flag of every bean in all four groups to false and leaves the index lists as they
     * are.
     */
    private void clearSelect() {
        for (FilterBean filterBean : mEntryData) {
            filterBean.setSelect(false);
        }
        for (FilterBean filterBean : mTeamsNumberData) {
            filterBean.setSelect(false);
        }
        for (FilterBean filterBean : mPrizePoolData) {
            filterBean.setSelect(false);
        }
        for (FilterBean filterBean : mContestTypeData) {
            filterBean.setSelect(false);
        }
    }

    /**
     * Rebuilds all four index lists from the flags; a group with nothing selected gives an empty
     * list.
     */
    private void recordSelect() {
        mEntryIndex.clear();
        mTeamsNumberIndex.clear();
        mPrizePoolIndex.clear();
        mContestTypeIndex.clear();

        for (int i = 0; i < mEntryData.size(); i++) {
            if (mEntryData.get(i).isSelect())
                mEntryIndex.add(i);
        }
        for (int i = 0; i < mTeamsNumberData.size(); i++) {
            if (mTeamsNumberData.get(i).isSelect())
                mTeamsNumberIndex.add(i);
        }
        for (int i = 0; i < mPrizePoolData.size(); i++) {
            if (mPrizePoolData.get(i).isSelect())
                mPrizePoolIndex.add(i);
        }
        for (int i = 0; i < mContestTypeData.size(); i++) {
            if (mContestTypeData.get(i).isSelect())
                mContestTypeIndex.add(i);
        }
    }

    /**
     * Clears every flag first so only the snapshotted positions end up selected; each index must
     * be a valid position in its list, which setData and the constructors keep by snapshotting
     * whenever they replace a list.
     */
    private void restoreSelect() {
        clearSelect();
        for (int i : mEntryIndex) {
            mEntryData.get(i).setSelect(true);
        }

        for (int i : mTeamsNumberIndex) {
            mTeamsNumberData.get(i).setSelect(true);
        }

        for (int i : mPrizePoolIndex) {
            mPrizePoolData.get(i).setSelect(true);
        }

        for (int i : mContestTypeIndex) {
            mContestTypeData.get(i).setSelect(true);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Called once per Apply tap, after the dialog is dismissed and the choices are recorded.
     */
    public interface OnDialogClickListener {
        /**
         * 点击应用按钮事件
         */
        void onApply();
    }
}
