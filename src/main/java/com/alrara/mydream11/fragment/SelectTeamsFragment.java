/*
 * Lets the user pick which of their teams to enter into a contest, in one of two modes set by the
 * contest bean. In multi mode any number of teams can be checked and a select-all box is shown. In
 * single mode one team is chosen and its short label replaces the count. setData loads and sorts
 * teams into a list shared with the adapter, refreshUi redraws the header and the list, and the
 * adapter calls back into onItemCheckChange as rows are toggled. Selection lives in each
 * TeamBean's check flag plus the counters here, and the join button gathers the checked ids and
 * posts them over EventBus.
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
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.SelectTeamEvent;
import com.alrara.mydream11.utils.ContestUtils;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectTeamsFragment extends BaseContestChildFragment
        implements SelectTeamsAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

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

    private SelectTeamsAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<TeamBean> mData = new ArrayList<>();
    private int mCurSelectCount;//当前选中数量
    /**
     * Upper bound for mCurSelectCount and the value shown after select-all; it comes from
     * ContestUtils rather than being counted here.
     */
    private int mMaxSelectCount;

    private ContestBean mContestBean;
    private PreviewDialog mPreviewDialog;

    /**
     * -1 means no team is chosen in single mode; the join button checks for it.
     */
    private int mCurSingleItem = -1; // 非 M 选中的队伍

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_teams;
    }

    @Override
    protected void initView() {
        mPreviewDialog = new PreviewDialog(getActivity());
        mAdapter = new SelectTeamsAdapter(getActivity(), mData, rv,getMatchId());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        cbAll.setOnCheckedChangeListener(this);
        btnJoin.setOnClickListener(this);

        // Until setData supplies a contest, isSingle is false, so the multi-team text is shown by
        // default.
        if (isSingle()) { // 非选择整场赛of场景
            tv_join_des.setText(getString(R.string.select_team_join_des_s));
            tvSelectCount.setText("-");
        } else {
            tv_join_des.setText(getString(R.string.select_team_join_des_m));
        }
    }



    /**
     * 数据传递接口
     *
     * @param data
     * @param matchId
     * @param contestBean
     */
    public void setData(List<Team> data, String matchId, ContestBean contestBean) {
        // Null or empty input is ignored, leaving whatever was loaded before.
        if (data == null || data.size() <= 0 || contestBean == null) {
            return;
        }
        reset();//重置
        this.mContestBean = contestBean;
        mData.addAll(DataConvertUtils.convert2TeamBeansAndSort(data));//转换并排序
        mMaxSelectCount = ContestUtils.checkTeamBeansCount(mData);
        refreshUi();
    }

    private void refreshUi() {

        // Views may not be bound yet when setData runs; drawing is then skipped while the fields
        // already hold the new data.
        if (ll_select_all == null) {
            return;
        }
        if (mContestBean != null) {
            ll_select_all.setVisibility(mContestBean.isM() ? View.VISIBLE : View.GONE);
        }

        cbAll.setChecked(false);
        tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + mMaxSelectCount + ")");//刷新数据
        if (isSingle()) { // 非选择整场赛of场景
            tv_join_des.setText(getString(R.string.select_team_join_des_s));
            tvSelectCount.setText("-");
            // The boolean tells the adapter which mode to render, true for single mode.
            mAdapter.refreshData(mData, true);
        } else {
            tv_join_des.setText(getString(R.string.select_team_join_des_m));
            mAdapter.refreshData(mData, false);
        }

    }

    @Override
    public void checkRefresh() {
        refreshUi();
    }

    public void reset() {
        mCurSelectCount = 0;
        mCurSingleItem = -1;
        mMaxSelectCount = 0;
        mData.clear();
        // reset can run before initView, so the UI part is skipped when the adapter or views are
        // not ready.
        if (mAdapter != null && tvTeamAllCount != null) {
            mAdapter.refreshData(mData, false);
            tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + mMaxSelectCount + ")");

            cbAll.setChecked(false);
            tvSelectCount.setText(String.valueOf(mCurSelectCount));
            if (isSingle()) { // 非选择整场赛of场景
                tv_join_des.setText(getString(R.string.select_team_join_des_s));
                tvSelectCount.setText("-");
            } else {
                tv_join_des.setText(getString(R.string.select_team_join_des_m));
            }
        }
    }

    /**
     * 队伍预览
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        mPreviewDialog.show(mData.get(position).getTeamName(), mData.get(position).getMembers(), 1);
    }

    @Override
    public void onItemCheckChange(int pos, boolean isChecked) {
        if (isSingle()) { // 非选择整场赛of场景
            if (isChecked) {
                // Remember the chosen row, clear every selectable row, then mark only this one.
                mCurSingleItem = pos;
                selectAll(false);
                mData.get(pos).setCheck(1);

                String teamNameTemp = mData.get(pos).getTeamName();
                // Takes the text inside the last pair of parentheses in the name, so a name ending
                // in "(t2)" shows as "Team 2"; the name is expected to contain such a pair.
                String teamName = teamNameTemp.substring(teamNameTemp.lastIndexOf("(")+1, teamNameTemp.lastIndexOf(")")).toUpperCase().replace("T","Team ");
                tvSelectCount.setText(teamName);
            } else {
                // Only unchecking the remembered row clears the label; unchecking any other row
                // leaves it.
                if (mCurSingleItem == pos) {
                    tvSelectCount.setText("-");
                    mCurSingleItem = -1;
                }
            }
        } else {
            if (isChecked) {
                mCurSelectCount++;
                // The count is clamped to mMaxSelectCount here and to zero below, so extra
                // callbacks cannot push it out of range.
                mCurSelectCount = mCurSelectCount > mMaxSelectCount ? mMaxSelectCount : mCurSelectCount;
                // Setting the box fires onCheckedChanged, which re-selects everything only while
                // the count is still below the maximum.
                cbAll.setChecked(isAllSelected() ? true : false);
            } else {
                mCurSelectCount--;
                mCurSelectCount = mCurSelectCount < 0 ? 0 : mCurSelectCount;
                cbAll.setChecked(false);
            }
            tvSelectCount.setText(String.valueOf(mCurSelectCount));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // These guards keep programmatic changes to the box from overriding single picks. With 5
        // of 5 checked, unchecking one makes the count 4 and sets the box to false. Because 4 is
        // below 5, selectAll(false) is skipped and the other four stay checked.
        if (isChecked) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join:
                // Multi mode needs at least one checked team, single mode a remembered row.
                if ((!isSingle() && 0 < mCurSelectCount) || (isSingle() && mCurSingleItem != -1)) {
                    // The fragment-change event is posted before the selection event carrying the
                    // ids.
                    EventBus.getDefault().post(new ContestsFragmentChangeEvent(false, 2));
                    EventBus.getDefault().post(new SelectTeamEvent(getTeamIds(mData), mContestBean.getContest_id()));
                } else {
                    TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_match_none_select));
                }
                break;
        }
    }

    private boolean isSingle() {
        // Having no contest yet counts as multi mode.
        return mContestBean != null && !mContestBean.isM();
    }

    /**
     * 获取选中的队伍ID
     */
    private int[] getTeamIds(List<TeamBean> teamBeans) {
        if (teamBeans == null) {
            return null;
        }
        List<Integer> markIds = new ArrayList<>();
        for (TeamBean teamBean : teamBeans) {
            // Ids are gathered in list order from rows whose flag is 1.
            if (teamBean.getCheck() == 1) {
                markIds.add(teamBean.getTeamId());
            }
        }
        int retIds[] = new int[markIds.size()];
        for (int i = 0; i < markIds.size(); i++) {
            retIds[i] = markIds.get(i);
        }
        return retIds;
    }

    public boolean isAllSelected() {
        for (TeamBean data : mData) {
            // Already-joined teams count as selected, since selectAll never changes their flag.
            if (data.getCheck() != 1 && data.getAlreadyJoin() != 1) {
                return false;
            }
        }
        return true;
    }

    public void selectAll(boolean isSelect) {
        for (TeamBean data : mData) {
            // Rows for already-joined teams keep their flag.
            if(data.getAlreadyJoin()!=1)
            data.setCheck(isSelect ? 1 : 0);
        }
        // The count is set to the maximum rather than recounted from the flags.
        mCurSelectCount = isSelect ? mMaxSelectCount : 0;
        // A full redraw is used so every row's checkbox reflects the new flags.
        mAdapter.notifyDataSetChanged();
        tvSelectCount.setText(isSelect ? String.valueOf(mMaxSelectCount) : "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
