/*
 * Shows the user's teams for a contest reached through an invite code and lets them pick which to
 * enter. A single-entry contest allows exactly one team and a multi-entry contest allows any
 * number. setData loads and sorts the teams, sets the selection limit and redraws. The adapter
 * reports row taps and check changes back here, and these keep mCurSelectCount or mCurSingleItem
 * and the counter text in step with each TeamBean's check flag. Join passes the ids of checked
 * teams and the contest to showJoinDialog, or shows a warning when nothing is chosen.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.SelectTeamsAdapter;
import com.alrara.mydream11.base.BaseInviteCodeChildFragment;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.utils.ContestUtils;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteCodeSelectTeamsFragment extends BaseInviteCodeChildFragment implements SelectTeamsAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_team_all_count)
    TextView tvTeamAllCount;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_join_des)
    TextView tv_join_des;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;

    private ContestBean mContestBean;
    private List<TeamBean> mData = new ArrayList<>();
    private SelectTeamsAdapter mAdapter;
    /**
     * Running count in multi mode, held between 0 and mMaxSelectCount.
     */
    private int mCurSelectCount;
    /**
     * Limit worked out by ContestUtils from the loaded teams; it caps mCurSelectCount and is the
     * count select-all reports.
     */
    private int mMaxSelectCount;
    private PreviewDialog mPreviewDialog;
    //  Single 下 当前选中 item 位置
    private int mCurSingleItem = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_teams;
    }

    @Override
    protected void initView() {
        mPreviewDialog = new PreviewDialog(getActivity());
        // The adapter gets the same mData list that setData and reset later clear and refill in
        // place.
        mAdapter = new SelectTeamsAdapter(getActivity(), mData, rv, getMatchId());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        cbAll.setOnCheckedChangeListener(this);
        btnJoin.setOnClickListener(this);
        // If this runs before setData, mContestBean is null and isSingle is false, so multi-mode
        // text shows until refreshUi runs.
        if (isSingle()) {
            tv_join_des.setText(R.string.select_team_join_des_s);
            tvSelectCount.setText("-");
        } else {
            tv_join_des.setText(R.string.select_team_join_des_m);
        }
    }

    /**
     * A null or empty list or a null contest is ignored and the earlier teams stay; otherwise all
     * old state is wiped before loading.
     */
    public void setData(List<Team> data, String label, ContestBean contest) {
        if (data != null && data.size() > 0 && contest != null) {
            reset();
            this.mContestBean = contest;
            mData.addAll(DataConvertUtils.convert2TeamBeansAndSort(data));
            mMaxSelectCount = ContestUtils.checkTeamBeansCount(mData);
            refreshUi();
        }
    }

    private void refreshUi() {
        // Before the views are bound only the data is stored; checkRefresh redraws from it later.
        if (ll_select_all == null) return;
        if (mContestBean != null) {
            // The select-all row appears only for multi-entry contests.
            ll_select_all.setVisibility(mContestBean.isM() ? View.VISIBLE : View.GONE);
        }
        // CheckBox calls its listener only when the state actually changes.
        cbAll.setChecked(false);
        tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + mMaxSelectCount + ")");
        if (isSingle()) {
            tv_join_des.setText(R.string.select_team_join_des_s);
            tvSelectCount.setText("-");
            mAdapter.refreshData(mData, true);
        } else {
            tv_join_des.setText(R.string.select_team_join_des_m);
            mAdapter.refreshData(mData, false);
        }
    }

    @Override
    protected void checkRefresh() {
        refreshUi();
    }

    public void reset() {
        mCurSelectCount = 0;
        mCurSingleItem = -1;
        mMaxSelectCount = 0;
        mData.clear();
        // Views may not be bound yet, so only the fields are reset in that case.
        if (mAdapter != null && tvTeamAllCount != null) {
            mAdapter.refreshData(mData, false);
            tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + mMaxSelectCount + ")");
            cbAll.setChecked(false);
            // In single mode this text is replaced by the "-" placeholder just below.
            tvSelectCount.setText(String.valueOf(mCurSelectCount));
            if (isSingle()) {
                tv_join_des.setText(R.string.select_team_join_des_s);
                tvSelectCount.setText("-");
            } else {
                tv_join_des.setText(R.string.select_team_join_des_m);
            }
        }
    }

    // -----------------------  Adapter  Listener --------------------------------//

    @Override
    public void onItemClick(int position) {
        mPreviewDialog.show(mData.get(position).getTeamName(), mData.get(position).getMembers(), 1);
    }

    @Override
    public void onItemCheckChange(int position, boolean isChecked) {
        if (isSingle()) {
            if (isChecked) {
                mCurSingleItem = position;
                // Clearing every check first means only the new row stays ticked; selectAll(false)
                // also sets the count and counter to 0, and the label below then replaces the
                // counter.
                selectAll(false);
                mData.get(position).setCheck(1);
                String teamName = mData.get(position).getTeamName();
                // The text inside the last pair of brackets is upper-cased and each T becomes
                // "Team ", e.g. "My XI (t2)" gives "T2" and then "Team 2"; the name must contain
                // both brackets.
                String label = teamName.substring(teamName.lastIndexOf("(") + 1, teamName.lastIndexOf(")"))
                        .toUpperCase().replace("T", "Team ");
                tvSelectCount.setText(label);
            } else {
                // Unchecking a row other than the tracked one leaves the label alone.
                if (mCurSingleItem == position) {
                    tvSelectCount.setText("-");
                    mCurSingleItem = -1;
                }
            }
        } else {
            if (isChecked) {
                mCurSelectCount++;
                // Clamp example: with a limit of 3 and a count already at 3, one more check gives
                // 4, which is cut back to 3.
                mCurSelectCount = mCurSelectCount > mMaxSelectCount ? mMaxSelectCount : mCurSelectCount;
                // The box ticks when every team is either checked or already joined.
                cbAll.setChecked(isAllSelected());
            } else {
                mCurSelectCount--;
                mCurSelectCount = mCurSelectCount < 0 ? 0 : mCurSelectCount;
                // Unticking the box here calls onCheckedChanged(false), but with the count now
                // below the limit selectAll is skipped, so the other checks survive.
                cbAll.setChecked(false);
            }
            tvSelectCount.setText(String.valueOf(mCurSelectCount));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // These guards stop the box changes made in onItemCheckChange from undoing the user's
            // single picks: ticking selects all only when not everything is already counted, and
            // unticking clears all only from a full count.
            if (mCurSelectCount < mMaxSelectCount) {
                selectAll(isChecked);
            }
        } else {
            if (mCurSelectCount >= mMaxSelectCount) {
                selectAll(isChecked);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                if ((!isSingle() && mCurSelectCount > 0) || (isSingle() && mCurSingleItem != -1)) {
                    changeFragment(false);
                    // getTeamIds gathers every checked team, which in single mode is just the one
                    // picked row.
                    showJoinDialog(getTeamIds(mData), mContestBean);
                } else {
                    TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_match_none_select));
                }
                break;
            default:
                break;
        }
    }

    //  ----------------------- End --------------------------------//

    private boolean isSingle() {
        return mContestBean != null && !mContestBean.isM();
    }

    private int[] getTeamIds(List<TeamBean> teams) {
        // A null list gives null, and an empty list or one with nothing checked gives an empty
        // array.
        if (teams == null) return null;
        List<Integer> ids = new ArrayList<>();
        for (TeamBean team : teams) {
            if (team.getCheck() == 1) ids.add(team.getTeamId());
        }

        int[] result = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    //  ----------------------- 选择相关 Logic --------------------------------//

    public boolean isAllSelected() {
        for (TeamBean team : mData) {
            // Teams already joined count as selected even though they are unchecked.
            if (team.getCheck() != 1 && team.getAlreadyJoin() != 1) return false;
        }
        return true;
    }

    public void selectAll(boolean isSelected) {
        for (TeamBean team : mData) {
            // Rows already joined keep their check flag untouched.
            if (team.getAlreadyJoin() != 1) team.setCheck(isSelected ? 1 : 0);
        }
        // The count jumps straight to the limit rather than to the number of flags changed.
        mCurSelectCount = isSelected ? mMaxSelectCount : 0;
        // Flags were changed on the beans directly, so every row is redrawn.
        mAdapter.notifyDataSetChanged();
        tvSelectCount.setText(isSelected ? String.valueOf(mMaxSelectCount) : "0");
    }

    //  -----------------------End  Logic --------------------------------//

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
