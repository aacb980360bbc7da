/*
 * Displays leaderboard rows that the owner pushes in through refreshData. Rows delivered before
 * initView are kept in mData, so the adapter built there starts with them. Only switching teams
 * does anything: it posts a ContestsFragmentChangeEvent so the parent can react.
 */
package com.alrara.mydream11.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.LeaderBoardAdapter;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.LeaderBoard;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyLeaderboardFragment extends BaseVisibleRequestFragment implements LeaderBoardAdapter.OnItemClickListener {

    private List<LeaderBoard> mData = new ArrayList<>();
    private LeaderBoardAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected void initView() {
        mAdapter = new LeaderBoardAdapter(getActivity(), mData);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    /**
     * The parameter shadows the field, so this.mData is the fragment's own list. Rows are copied
     * rather than referenced, and the adapter is only updated once it exists.
     */
    public void refreshData(List<LeaderBoard> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        if(mAdapter!=null) {
            mAdapter.setData(this.mData);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onWatchPersonInfo(int position) {

    }

    @Override
    public void onSwitchTeam(int maxSelectCount) {
        // Passes the maximum selectable count from the adapter through in the event. The arguments
        // true and 4 are forwarded unchanged.
        ContestsFragmentChangeEvent leaderboardClickEvent = new ContestsFragmentChangeEvent(true, 4);
        leaderboardClickEvent.maxSelectCount = (maxSelectCount);
        EventBus.getDefault().post(leaderboardClickEvent);
    }
}
