/*
 * Lets the user change which of their teams are entered in a contest. refreshData stores the
 * contest id and type. checkRefresh then fetches the user's teams for the match, marks the
 * already-joined ones and sets the selection limit to how many are joined. Taps toggle check flags
 * within that limit. The switch button validates the choice and sends the old and new team lists
 * to the server, then posts events. EventBus create and edit events reload the list, and the first
 * flag decides whether checks come from the server's join state or from the user's current choice.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.SwitchTeamsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.EditTeamEvent;
import com.alrara.mydream11.event.SwitchTeamEvent;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchTeamsFragment extends BaseContestChildFragment implements SwitchTeamsAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Backs the adapter; getAllReadySelectCount refills it in place rather than reassigning it.
     */
    private List<TeamBean> mDatas = new ArrayList<>();
    private SwitchTeamsAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_create_new_team)
    Button btnCreateNewTeam;
    @BindView(R.id.btn_switch_teams)
    Button btnSwitchTeams;
    /**
     * Set by refreshData and passed to both the team check and the switch request.
     */
    private int mContestId;
    private int mContestType;
    /**
     * Count of rows whose check flag is 1; onItemClick keeps it in step, and each successful load
     * recounts it.
     */
    private int mCurSelectCount = 0;
    /**
     * Most teams that may be checked; after a load it equals the number of teams already joined,
     * and it is 1 before any load.
     */
    private int mMaxSelectTeam = 1;
    private PreviewDialog mPreviewDialog;

    /**
     * Joined teams as "teamId|teamName" strings, rebuilt on every load; mNewTeams uses the same
     * format and is filled only during validation.
     */
    private List<String> mOldTeams = new ArrayList<>();
    private List<String> mNewTeams = new ArrayList<>();
    /**
     * True until the first successful load and set back to true only in onDestroy.
     */
    private boolean first = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_switch_teams;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the guard protects a repeated
        // initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPreviewDialog = new PreviewDialog(getActivity());

        mAdapter = new SwitchTeamsAdapter(getActivity(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        btnCreateNewTeam.setOnClickListener(this);
        btnSwitchTeams.setOnClickListener(this);
    }

    /**
     * Only clears state and stores the ids; the list is loaded later by checkRefresh.
     */
    public void refreshData(int contestId, int contestType) {
        reset();
        this.mContestId = contestId;
        this.mContestType = contestType;
    }

    private void refreshUi() {
        mAdapter.refreshData(mDatas);
    }

    @Override
    public void checkRefresh() {
        if (first) {
            // On the first load any leftover teams and counts are cleared so nothing stale mixes
            // with the server list.
            reset();
        }
        MatchServiceImpl.checkMyTeam(getMatchId(), UserInfoHelper.getToken(), mContestId, mContestType, UserInfoHelper.getUserId(), 0.0, new NetworkSubscriber<CheckContest>() {
            @Override
            public void onSuccess(CheckContest checkContest) {
                // A null result or team list leaves the current rows and the first flag untouched,
                // so the next load is still treated as the first.
                if (checkContest != null && checkContest.getTeams() != null) {
                    ArrayList<TeamBean> teams = DataConvertUtils.convert2TeamBeans(checkContest.getTeams());
                    // Example: the server returns four teams, two already joined; the limit
                    // becomes 2, and on a first load both joined teams are checked, so the recount
                    // below gives 2.
                    mMaxSelectTeam = getAllReadySelectCount(teams);
                    mCurSelectCount = 0;
                    for (TeamBean teamBean : mDatas) {
                        if (teamBean.getCheck() == 1) {
                            mCurSelectCount++;
                        }
                    }
                    refreshUi();
                    first = false;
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
     * Counts joined teams and rebuilds mOldTeams. On the first load it sets each check flag from
     * the join state; later it copies the flag of the row in mDatas with the same team id, so user
     * choices survive a reload.
     */
    private int getAllReadySelectCount(List<TeamBean> teams) {
        int count = 0;
        mOldTeams.clear();
        for (TeamBean teamBean : teams) {
            if (teamBean.getAlreadyJoin() == 1) {
                if (first) {
                    teamBean.setCheck(1);
                }
                count++;
                mOldTeams.add(teamBean.getTeamId() + "|" + teamBean.getTeamName());
            } else {
                if (first) {
                    teamBean.setCheck(0);
                }
            }
            if (!first) {
                for (TeamBean mData : mDatas) {
                    if (mData.getTeamId() == teamBean.getTeamId()) {
                        teamBean.setCheck(mData.getCheck());
                    }
                }
            }
        }
        // Clearing must come after the loop, because the loop reads previous check flags from
        // mDatas.
        mDatas.clear();
        mDatas.addAll(teams);
        return count;
    }

    public void reset() {
        mCurSelectCount = 0;
        mMaxSelectTeam = 1;

        mDatas.clear();
        mOldTeams.clear();
        mNewTeams.clear();
        // The adapter may not exist yet when refreshData calls this before initView.
        if (mAdapter != null) {
            mAdapter.refreshData(mDatas);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Example: with a limit of 2 and two rows checked, tapping an unchecked third row only
        // shows the warning; unchecking always succeeds.
        TeamBean teamBean = mDatas.get(position);
        if (teamBean.getCheck() == 0) {
            if (mCurSelectCount < mMaxSelectTeam) {
                mCurSelectCount++;
                teamBean.setCheck(1);
                mAdapter.notifyDataSetChanged();
            } else {
                TopSnackbarUtils.showWarningTSnack(getActivity(), String.format(getString(R.string.warn_team_select_maxinum), mMaxSelectTeam));
            }
        } else {
            teamBean.setCheck(0);
            mCurSelectCount--;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemPreviewTeam(int position) {
        TeamBean teamBean = mDatas.get(position);
        if (mPreviewDialog != null) {
            // The listener is replaced on every preview so Edit opens the team that was tapped.
            mPreviewDialog.setOnClickListener(new PreviewDialog.OnDialogClickListener() {
                @Override
                public void onEditClick() {
                    GotoUtils.startCreateTeamActivity(getActivity(), getMatchId(), getMatchStartTime(), teamBean.getTeamId(), teamBean.getMembers());
                }

                @Override
                public void onOpClick() {

                }
            });
            mPreviewDialog.show(teamBean.getTeamName(), teamBean.getMembers(), 2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_new_team:
                // No team id is passed here; a CreateTeamEvent with a nonzero id later triggers a
                // reload.
                GotoUtils.startCreateTeamActivity(getActivity(), getMatchId(), getMatchStartTime());
                break;
            case R.id.btn_switch_teams:
                switchTeam();
                break;
        }
    }

    private void switchTeam() {
        boolean validation = checkTeamChange();
        if (validation) {
            // Sends the joined-team list from the last load together with the list just built by
            // checkTeamChange, so validation must run first.
            MatchServiceImpl.updateSwitchTeam(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), getMatchId(), mContestId, mContestType, mOldTeams, mNewTeams, new NetworkSubscriber<JsonResult>() {
                @Override
                public void onSuccess(JsonResult jsonResult) {
                    super.onSuccess(jsonResult);
                    TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_team_update_success));
                    // Posts a contests-change event and a SwitchTeamEvent for other subscribers
                    // after the server accepts the switch.
                    ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(false, 2);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new SwitchTeamEvent());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * 1.选择的队伍数等于可选最大队伍数
     * 2.选择的队伍中至少有一支没有参与过,且新旧队伍数量一致
     */
    private boolean checkTeamChange() {
        // Example: limit 2 with A and B joined. Unchecking B and checking C gives one joined team
        // among the two checked, so the request goes ahead. Keeping A and B gives two, and the
        // user is warned that nothing changed.
        if (mCurSelectCount == mMaxSelectTeam) {
            mNewTeams.clear();
            int count = 0;
            for (TeamBean mData : mDatas) {
                if (mData.getCheck() == 1) {
                    mNewTeams.add(mData.getTeamId() + "|" + mData.getTeamName());
                    if (mData.getAlreadyJoin() == 1) {
                        count++;
                    }
                }
            }
            // The size check rejects the request when the old and new lists differ in length, even
            // if a new team was chosen.
            if (count >= mMaxSelectTeam || mOldTeams.size() != mNewTeams.size()) {
                TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_team_not_change));
                return false;
            } else {
                return true;
            }
        } else {
            TopSnackbarUtils.showWarningTSnack(getActivity(), String.format(getString(R.string.warn_team_select_maxinum), mMaxSelectTeam));
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resetting and restoring first makes the next load take checks from the server's join
        // state again.
        reset();
        first = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent createTeamEvent) {
        // A zero team id is ignored; otherwise the list reloads and keeps the user's current
        // checks.
        if (createTeamEvent.teamId != 0) {
            checkRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTeamEvent(EditTeamEvent editTeamEvent) {
        if (editTeamEvent.teamId != 0) {
            checkRefresh();
        }
    }

}
