/*
 * Lists the user's teams for the current match and offers pull-to-refresh, team previews and entry
 * points to create, edit or copy a team. checkRefresh re-reads match details from
 * ContestsActivity, starts the spinner and fires two requests. getOpTeam's result goes into
 * MatchDataCache. getMyTeams' teams are sorted into mDatas, announced through a MyTeamChangeEvent
 * and cached as well. The fragment stays registered on EventBus from initView to onDestroy, and
 * team creation or edit events trigger another checkRefresh.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.adapter.TeamsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseContestChildVisibleRequestFragment;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.EditTeamEvent;
import com.alrara.mydream11.event.MyTeamChangeEvent;
import com.alrara.mydream11.manager.MatchDataCache;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeamsFragment extends BaseContestChildVisibleRequestFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TeamsAdapter.OnItemClickListener {

    private static String TAG = MyTeamsFragment.class.getSimpleName();

    @BindView(R.id.rv_contests)
    RecyclerView mRvContests;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_create_team)
    Button mTvCreateTeam;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.cv_create_team)
    CardView cvCreateTeam;

    private TeamsAdapter mTeamsAdapter;

    private List<TeamBean> mDatas = new ArrayList<>();

    private PreviewDialog mPreviewDialog;
    private int mMatchId;
    private String mLeftTeamName;
    private String mRightTeamName;
    private int mCurrentBallPosition;

    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_teams;
    }

    @Override
    protected void initView() {

        // EventBus throws if the same subscriber registers twice, so this check keeps a second
        // pass through initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mPreviewDialog = new PreviewDialog(getActivity());
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTeamsAdapter = new TeamsAdapter(getActivity(), mDatas, getMatchId());
        mRvContests.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContests.setAdapter(mTeamsAdapter);
        mTeamsAdapter.setOnItemClickListener(this);
        mTvCreateTeam.setOnClickListener(this);
        cvCreateTeam.setOnClickListener(this);

        initData();
    }

    private void initData() {

        // Outside ContestsActivity, the three fields keep their previous values.
        if (getActivity() instanceof ContestsActivity) {
            ContestsActivity contestsActivity = (ContestsActivity)getActivity();
            mMatchId = ContestsActivity.getMatchId();
            mLeftTeamName = ((ContestsActivity) getActivity()).getLeftTeamName();
            mRightTeamName = ((ContestsActivity) getActivity()).getRightTeamName();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, whether the fragment became visible or hidden. It can run
        // before initView, which is why checkRefresh checks mSwipeRefreshLayout for null.
        checkRefresh();
    }

    @Override
    public void checkRefresh() {
        super.checkRefresh();
        initData();
        // Checking isRefreshing avoids restarting the spinner when a pull gesture has already
        // started it.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // The two requests run independently. Each one stores its result and then calls
        // MatchDataCache.checkOpTeam, so that call runs again after whichever response arrives
        // later.
        checkOp();
        MatchServiceImpl.getMyTeams(getMatchId(), UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<TeamList>() {
            @Override
            public void onSuccess(TeamList teamList) {
                if (teamList != null) {
                    if (teamList.getTeams() != null) {
                        refreshData(teamList.getTeams());

                        // Cached only when the response has a team list, right after the screen is
                        // updated.
                        MatchDataCache.putMyTeamCache(getMatchId(), teamList);
                        MatchDataCache.checkOpTeam(getMatchId());
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The null check covers a response that arrives after unbind has cleared the view
                // fields.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void checkOp() {
        MatchServiceImpl.getOpTeam(getMatchId(), new NetworkSubscriber<OpInfo>(false) {
            @Override
            public void onSuccess(OpInfo opInfo) {

                if (opInfo != null) {
                    if (opInfo.getTeams() != null) {
                        MatchDataCache.putOpInfoCache(getMatchId(), opInfo);
                        MatchDataCache.checkOpTeam(getMatchId());
                    }
                }
            }
        });
    }

    private void refreshData(List<Team> teamList) {

        mDatas.clear();
        // mDatas is refilled in place, and the event carries the new count before the adapter is
        // refreshed.
        mDatas.addAll(DataConvertUtils.convert2TeamBeansAndSort(teamList));

        // 发送MyTeamsFragment更新事件
        EventBus.getDefault().post(new MyTeamChangeEvent(mDatas.size()));
        Log.e("zsg-refresh", TAG + "--" + "send MyTeamChangeEvent count = " + mDatas.size());
        if (mTeamsAdapter != null) {
            mTeamsAdapter.refreshData(mDatas);
        }

        // llEmpty being non-null is the check that the views are still bound.
        if (llEmpty != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            llEmpty.setVisibility(mDatas.size() == 0 ? View.VISIBLE: View.GONE);
            // The limit check below decides the button's final visibility. With a limit of 6, six
            // teams hide it, while five or zero teams show it.
            mTvCreateTeam.setVisibility(mDatas.size() == 0 ? View.GONE: View.VISIBLE);

            if (mDatas.size() >= AppConfigs.getMaxTeamNum()) {
                mTvCreateTeam.setVisibility(View.GONE);
            } else {
                mTvCreateTeam.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        checkRefresh();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    @Override
    public void onItemClick(int position) {

        // 显示队伍预览
        mPreviewDialog.show(mDatas.get(position).getTeamName(), mDatas.get(position).getMembers(), 1);
    }

    @Override
    public void onShareTeam(int position) {

    }

    @Override
    public void onEditTeam(int position) {
        // Passes the chosen team's id and members so the editor opens on that team.
        GotoUtils.startCreateTeamActivity(getActivity(), getMatchId(), getMatchStartTime(), mDatas.get(position).getTeamId(), mDatas.get(position).getMembers());
    }

    @Override
    public void onCopyTeam(int position) {
        // Like editing, but passes 0 in place of the team id along with the chosen team's members.
        GotoUtils.startCreateTeamActivity(getActivity(), getMatchId(), getMatchStartTime(), 0, mDatas.get(position).getMembers());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_create_team:
            case R.id.tv_create_team:
                // 跳转创建队页面
                GotoUtils.startCreateTeamActivity(getActivity(), getMatchId(), getMatchStartTime());
                // Also reports Dot.CREATE_TEAM_BUTTON through LoginServiceImpl.addDot, with an
                // empty extra string and a subscriber that has no handling here.
                LoginServiceImpl.addDot(Dot.CREATE_TEAM_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
                break;
        }
    }

    /**
     * Delivered on the main thread because checkRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent event) {
        // A team id of 0 skips the reload.
        if (event.teamId != 0) {
            checkRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTeamEvent(EditTeamEvent event) {
        // Every edit event triggers a reload, without checking the event's content.
        checkRefresh();
    }
}
