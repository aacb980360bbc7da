/*
 * Shows the prize break-ups for a private contest, lets the user pick one and starts creating the
 * contest with its winner count. setData copies a WinnerList into mDatas and the header fields;
 * refreshUI draws the selected entry's prize table plus entry fee, prize pool and contest size.
 * ChooseWinnerDialog lists all entries and a pick comes back through onItemClick, and the create
 * button passes the picked winner count to doCreatePrivateContest. mCurrentItem indexes mDatas
 * throughout, and the entry at that index is the one marked with select 1.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.WinnerAdapter;
import com.alrara.mydream11.adapter.WinnerRankAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.WinnerBean;
import com.alrara.mydream11.bean.WinnerList;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.ChooseWinnerDialog;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseWinnerFragment extends BaseContestChildFragment implements View.OnClickListener, WinnerAdapter
        .OnItemClickListener {
    private static String TAG = "ChooseWinnerFragment";
    @BindView(R.id.rl_choose)
    RelativeLayout rl_choose;
    @BindView(R.id.tv_winner_count)
    TextView tv_winner_count;
    @BindView(R.id.tv_entry)
    TextView tv_entry;
    @BindView(R.id.tv_prize_pool)
    TextView tv_prize_pool;
    @BindView(R.id.tv_contest_size)
    TextView tv_contest_size;
    @BindView(R.id.tv_recommended)
    TextView tv_recommended;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_create_contest)
    Button btn_create_contest;


    /**
     * Handed to doCreatePrivateContest; null until setData receives a usable list.
     */
    private WinnerList mWinnerList;
    /**
     * Index into mDatas of the chosen break-up; setData and reset both put it back to 0.
     */
    private int mCurrentItem;
    private WinnerRankAdapter mAdapter;
    private ChooseWinnerDialog mChooseWinnerDialog;
    private boolean isMulti;
    private double mEntry;
    private int mContestSize;
    private int mPoolSize;
    /**
     * Own list, so reset can clear it without touching the WinnerList; the dialog is shown this
     * same list.
     */
    private List<WinnerBean> mDatas = new ArrayList<>();
    private String mContestName;
    private double mBalance;
    private double mBonus;

    @Override
    protected void initView() {

        // Records Dot.OPEN_CHOOSE_WINNING_BREAKUP with an empty extra; nothing here reads the
        // result.
        LoginServiceImpl.addDot(Dot.OPEN_CHOOSE_WINNING_BREAKUP.getValue(), "", new NetworkSubscriber<>(false));

        // Starts empty; refreshUI fills it once mDatas has an entry.
        mAdapter = new WinnerRankAdapter(getActivity(), new ArrayList<>());
        mChooseWinnerDialog = new ChooseWinnerDialog(getActivity(), this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        rl_choose.setOnClickListener(this);
        btn_create_contest.setOnClickListener(this);
        btn_create_contest.setEnabled(true);
        // If setData ran before the views were bound, this draws what it stored.
        refreshUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_winner;
    }

    public void setData(WinnerList winnerList) {
        // A null list or null break-up list is ignored, and the previous data stays.
        if (winnerList == null || winnerList.getAll_prize_info() == null) {
            return;
        }
        mWinnerList = winnerList;
        mCurrentItem = 0;
        isMulti = winnerList.isMulti();
        mEntry = winnerList.getEntry();
        mContestSize = winnerList.getContestSize();
        mPoolSize = winnerList.getPrizePool();
        mContestName = winnerList.getContestName();
        mDatas.clear();
        mDatas.addAll(winnerList.getAll_prize_info());
        // Marks the first entry, matching mCurrentItem 0.
        mDatas.get(mCurrentItem).setSelect(1);
        refreshUI();
    }

    /**
     * Called both from initView and from setData, so each side checks whether the adapter or views
     * exist yet. Nothing is shown until mDatas holds index mCurrentItem.
     */
    private void refreshUI() {
        // E.g. after reset mDatas is empty and 0 >= 0, so nothing is drawn.
        if (mCurrentItem >= mDatas.size()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.refreshData(mDatas.get(mCurrentItem).getPrize_info());
        }
        // Only tv_winner_count is checked; the other text views are bound in the same pass, so
        // they are set or null together.
        if (tv_winner_count != null) {
            tv_winner_count.setText(mDatas.get(mCurrentItem).getWinner() + getString(R.string.choose_winner_winners));
            tv_entry.setText(Num2StringUtils.toMoney(mEntry));
            tv_prize_pool.setText(Num2StringUtils.toMoney(mPoolSize));
            tv_contest_size.setText(Num2StringUtils.toNumber(mContestSize));
        }
    }

    @Override
    public void checkRefresh() {
        super.checkRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.rl_choose:
                if (mChooseWinnerDialog != null) {
                    mChooseWinnerDialog.show(mDatas);
                }
                break;
            case R.id.btn_create_contest:
                // Guards a tap made before setData has supplied any entry.
                if (mCurrentItem < mDatas.size()) {
                    doCreatePrivateContest(mWinnerList, mDatas.get(mCurrentItem).getWinner());
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The old flag is cleared before the index moves, so only one entry stays marked. Picking
        // the current entry skips the redraw but still closes the dialog.
        if (mCurrentItem != position) {
            mDatas.get(mCurrentItem).setSelect(0);
            mCurrentItem = position;
            mDatas.get(mCurrentItem).setSelect(1);
            mAdapter.refreshData(mDatas.get(mCurrentItem).getPrize_info());
            tv_winner_count.setText(mDatas.get(mCurrentItem).getWinner() + getString(R.string.choose_winner_winners));
            // The recommended label shows only for the first break-up.
            tv_recommended.setVisibility(mCurrentItem == 0 ? View.VISIBLE : View.GONE);
        }
        if (mChooseWinnerDialog != null) {
            mChooseWinnerDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A later view starts from index 0 and an empty list until setData is called again.
        reset();
    }


    private void reset() {
        mCurrentItem = 0;
        isMulti = false;
        mEntry = 0;
        mContestSize = 0;
        mPoolSize = 0;
        mDatas.clear();
        if (mAdapter != null) {
            mAdapter.clear();
        }
        clearWinner();
    }
}
