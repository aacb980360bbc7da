/*
 * Lists the contests the signed-in user has joined in the current match, fetched from
 * MatchServiceImpl.getMyContest with the stored token, the match id and the user id. A reload
 * happens through checkRefresh, which is called on a swipe-to-refresh, on a CreateContestEvent,
 * and from the base class. Each load replaces mDatas, refreshes the adapter, toggles the empty
 * view and posts the new count as a MyContestsChangeEvent. Taps are passed on as EventBus events:
 * a row click opens the contest, and the join card switches the parent to its normal contest list.
 * The fragment is registered on EventBus in initView and unregistered in onDestroy.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseContestChildVisibleRequestFragment;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestList;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.ContestsNormalFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.MyContestsChangeEvent;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyContestsFragment extends BaseContestChildVisibleRequestFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ContestsAdapter.OnItemClickListener {
    private static String TAG = "MyContestsFragment";
    private int mCurrentBallPosition;
    @BindView(R.id.rv_contests)
    RecyclerView mRvContests;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ContestsAdapter mContestsAdapter;
    private List<ContestBean> mDatas = new ArrayList<>();
    private Handler mHandler=new Handler();
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.cv_join_contest)
    CardView cvJoinContest;
    @Override
    protected void initView() {

        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // checked first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        //进度条颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mContestsAdapter = new ContestsAdapter(getActivity(), mDatas, false,0,true);
        mRvContests.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContests.setAdapter(mContestsAdapter);
        //设置ItemClick
        mContestsAdapter.setOnItemClickListener(this);
        cvJoinContest.setOnClickListener(this);
    }

    @Override
    public void checkRefresh() {
        super.checkRefresh();
        if(mSwipeRefreshLayout!=null && !mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(true);
        }
        initData();
    }

    private void initData() {
        // The request runs asynchronously. Results land in the callbacks below, which are the only
        // place mDatas is replaced, so the adapter and the empty view always reflect the latest
        // successful response.
        MatchServiceImpl.getMyContest(UserInfoHelper.getToken(), getMatchId(), UserInfoHelper.getUserId(), new NetworkSubscriber<ContestList>() {
            @Override
            public void onSuccess(ContestList contestBeans) {
                // A null body or a null contest list leaves the current rows and count untouched
                // and posts no event. The spinner is then only stopped in onComplete.
                if(contestBeans==null ||contestBeans.getMy_contests()==null){
                    return;
                }
                mDatas.clear();
                mDatas.addAll(contestBeans.getMy_contests());
                // Listeners get the size of the list just loaded. For example, 3 joined contests
                // post a count of 3, and an empty list posts 0.
                EventBus.getDefault().post(new MyContestsChangeEvent(mDatas.size()));
                Log.e("zsg-refresh", "HttpHelper--send MyContestsChangeEvent count = " + mDatas.size());
                if(mContestsAdapter!=null) {
                    mContestsAdapter.refreshData(mDatas, 0);
                }
                // llEmpty is checked as the sign that the bound views still exist, and
                // mSwipeRefreshLayout belongs to the same binding. Zero rows show the empty
                // layout, and one or more rows hide it.
                if (llEmpty != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    llEmpty.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if(mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView, so a destroyed fragment no longer receives
        // CreateContestEvent.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread because checkRefresh touches views. A newly created contest
     * therefore triggers a fresh fetch of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        Log.e("zsg-refresh", TAG + "--received CreateContestEvent");
        checkRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_contests;
    }

    @Override
    public void onRefresh() {
        checkRefresh();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    @Override
    public void onItemClick(int position) {
        ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true,1);
        event.data = mDatas.get(position).getContest_id();
        event.type = mDatas.get(position).getType();
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAllMore(int position) {

    }

    @Override
    public void onMore(int position) {

    }

    @Override
    public void onJoin(int position) {
        ContestBean bean = mDatas.get(position);
        if (bean.getType() == 100) {
            doJoinPrivate(bean);
        } else {
            doJoinSystem(bean);
        }
    }

    @Override
    public void onClick(View view) {
        // The join card asks the parent, through an event carrying 0, to switch to its normal
        // contest list.
        if(view.getId()==R.id.cv_join_contest){
            EventBus.getDefault().post(new ContestsNormalFragmentChangeEvent(0));
        }
    }
}
