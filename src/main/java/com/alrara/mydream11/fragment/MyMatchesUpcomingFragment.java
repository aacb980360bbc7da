/*
 * Shows the signed-in user's upcoming matches in a list and keeps the rows on screen refreshing
 * over time. checkRefresh clears mDatas and asks MatchServiceImpl.getMyMatches for the user's
 * matches. It converts them with DataConvertUtils and then shows either the list or an empty
 * panel. While the fragment is visible, timeTask is registered through TimeKeepHelper and
 * repeatedly rebinds only the visible rows; visibility changes and onStart/onStop start and stop
 * it. Tapping a row opens the contests screen unless the match has already started, and the empty
 * panel's button switches MainActivity to page 0.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.TimeKeepHelper;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMatchesUpcomingFragment extends BaseVisibleRequestFragment implements MatchesAdapter.OnItemClickListener, View.OnClickListener{
    private static String TAG = MyMatchesUpcomingFragment.class.getSimpleName();

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.cv_empty_btn)
    CardView cv_empty_btn;

    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;

    /**
     * Read by startTimeKeep and timeTask, and kept in step with the base class by
     * onFragmentVisibleChange.
     */
    private boolean isVisible;    // 当前Fragment是否可见

    /**
     * Cleared and refilled in place, never reassigned, so the adapter, refreshUI, onItemClick and
     * timeTask all read the same list object.
     */
    private List<MatchBean> mDatas = new ArrayList<>();

    private MatchesAdapter mMatchesAdapter;
    private LinearLayoutManager mMatchesManager;
    /**
     * True only while a fling is settling; timeTask skips its row updates during that time.
     */
    private boolean isFastScrolling;

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mymatches_upcoming;
    }

    @Override
    protected void initView() {


        mMatchesAdapter = new MatchesAdapter(getActivity(), mDatas, 1);
        mMatchesManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(mMatchesManager);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setAdapter(mMatchesAdapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and idle both count as not fast, so updates continue while the user's
                // finger moves the list.
                isFastScrolling = newState == RecyclerView.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mMatchesAdapter.setOnItemClickListener(this);
        cv_empty_btn.setOnClickListener(this);

    }


    @Override
    protected void checkRefresh() {
        super.checkRefresh();

        // Skips the request before initView has bound the list, and while the fragment is hidden.
        if(mRv == null || !isFragmentVisible()) return;

        fl_loading.setVisibility(View.VISIBLE);
        // Clearing before the request removes stale rows while the loading overlay is shown.
        mDatas.clear();
        mMatchesAdapter.refreshData(mDatas);
        MatchServiceImpl.getMyMatches(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), 0, new NetworkSubscriber<UpcomingMatchBean>() {
            @Override
            public void onSuccess(UpcomingMatchBean upcomingMatchBean) {
                // A null response leaves the cleared list and panels as they are. A response
                // without matches still runs refreshUI, which then shows the empty panel because
                // mDatas was cleared above.
                if (upcomingMatchBean != null) {
                    if (upcomingMatchBean.getMatches() != null) {
                        mDatas.clear();
                        mDatas.addAll(DataConvertUtils.convert2MatchBean(upcomingMatchBean, true));
                        mMatchesAdapter.refreshData(mDatas);
                    }
                    refreshUI();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hidden in onComplete rather than onSuccess, so a null response also removes the
                // overlay.
                fl_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows exactly one of the empty panel and the list, depending on whether mDatas has any
     * entry.
     */
    private void refreshUI() {
        llEmpty.setVisibility(mDatas.size() == 0 ? View.VISIBLE: View.GONE);
        mRv.setVisibility(mDatas.size() == 0 ? View.GONE: View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onItemClick(int position) {

        // Start times are compared in seconds. With getStart_time() 1000 and a clock of 1000500
        // ms, 1000 <= 1000, so the tap is refused, a warning shows and the list is reloaded.
        if (mDatas.get(position).getStart_time() <= System.currentTimeMillis()/1000) {
            TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.error_code_11));
            checkRefresh();
            return;
        }
        GotoUtils.startContestsActivity(
                getActivity(),
                mDatas.get(position).getMatch_id(),
                mDatas.get(position).getFormat(),
                mDatas.get(position).getStart_time(),
                mDatas.get(position).getTeams().getA().getShort_name(),
                mDatas.get(position).getTeams().getB().getShort_name(),
                mDatas.get(position).getTeams().getA().getUrl(),
                mDatas.get(position).getTeams().getB().getUrl());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_empty_btn:
                // The instanceof check makes the button do nothing when the fragment is hosted by
                // another activity.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setCurrentViewPager(0);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopTimeKeep();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment that starts while hidden waits for onFragmentVisibleChange(true) to start the
        // timer.
        if (isFragmentVisible()) {
            startTimeKeep();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // Stored before startTimeKeep runs, because that method checks this field.
        this.isVisible = isVisible;

        if (isVisible) {
            startTimeKeep();
        } else {
            stopTimeKeep();
        }
    }

    public void startTimeKeep() {
        if (isVisible) {
            // The class object is the key used here and in stopTimeKeep.
            TimeKeepHelper.startTimeKeep(MyMatchesUpcomingFragment.class, timeTask);
        }
    }

    public void stopTimeKeep() {
        TimeKeepHelper.stopTimeKeep(MyMatchesUpcomingFragment.class);
    }

    private Runnable timeTask = new Runnable() {
        @Override
        public void run() {
            // Stops the timer once the fragment is hidden; the rest of this run still goes ahead
            // one last time.
            if (!isVisible) {
                TimeKeepHelper.stopTimeKeep(MyMatchesUpcomingFragment.class);
            }

            if (mMatchesAdapter == null) return;
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) on an empty list,
            // which the start >= 0 check rejects, and the end bound keeps notifications inside
            // mDatas. With 10 rows and rows 3 to 6 on screen, only items 3, 4, 5 and 6 are
            // rebound.
            int start = mMatchesManager.findFirstVisibleItemPosition();
            int end = mMatchesManager.findLastVisibleItemPosition();
            if (!isFastScrolling && start >= 0 && end <= mDatas.size() - 1) {
                for (int i = start; i <= end; i++) {
                    mMatchesAdapter.notifyItemChanged(i);
                }
            }
        }
    };
}
