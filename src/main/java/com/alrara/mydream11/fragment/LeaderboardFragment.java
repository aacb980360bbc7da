/*
 * Shows a contest leaderboard in a paged RecyclerView, lets the user preview teams or open
 * profiles, and downloads a contest file once the match is live or completed. The host sets the
 * match state (0, 1 or 2) and the contest id and type through setType and the refreshData
 * overloads. The match state decides whether the point and rank columns show, which preview dialog
 * mode is used, and whether preview and download are allowed. checkRefresh resets paging and
 * requests page 0; scrolling to the bottom requests the next page of 100 until the server total is
 * reached. A SwitchTeamEvent also triggers checkRefresh, and initView registers the event bus and
 * a download-complete receiver that onDestroy unregisters.
 */
package com.alrara.mydream11.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.LeaderBoardAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseContestChildVisibleRequestFragment;
import com.alrara.mydream11.bean.ContestBetsInfo;
import com.alrara.mydream11.bean.LeaderBoard;
import com.alrara.mydream11.bean.LeaderBoardList;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.SwitchTeamEvent;
import com.alrara.mydream11.manager.DownloadManagerUtil;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderboardFragment extends BaseContestChildVisibleRequestFragment implements LeaderBoardAdapter.OnItemClickListener,
        View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_point)
    TextView     tvPoint;
    @BindView(R.id.tv_rank)
    TextView     tvRank;

    @BindView(R.id.tv_all_team)
    TextView        tv_all_team;
    @BindView(R.id.ll_download)
    LinearLayout    ll_download;

    /**
     * Used only to re-enable a clicked view one second after the click.
     */
    private Handler  mHandler = new Handler();;

    private LeaderBoardAdapter mAdapter;

    private List<LeaderBoard> mDatas = new ArrayList<>();

    private PreviewDialog mPreviewDialog;
    /**
     * Derived from mMatchStateType by resetLeaderboadType (0 gives 3, 1 gives 4, 2 gives 5); 4 and
     * 5 select the fuller dialog show call in onItemClick.
     */
    private int mPreviewType = 3;

    private int mContestId;

    private int mContestType;

    /**
     * State 0 hides the point and rank columns and blocks previewing other users' teams and the
     * download; states 1 and 2 allow them.
     */
    private int mMatchStateType;

    /**
     * Next page to request; it is post-incremented when a request is issued and decremented in
     * addData's onError so the same page is retried.
     */
    private int pageNo = 0;
    private int pageSize = 100;
    /**
     * Total row count reported by the server; more pages are requested only while mDatas holds
     * fewer rows than this.
     */
    private int totalNum;

    private String downloadUrl;
    private String fileName;
    private DownloadManagerUtil mDownloadManager;

    /**
     * Id of the download this fragment started; zero or negative means none is running, so a tap
     * may start a new one, and the receiver sets it to -1 on completion.
     */
    private long      mDownloadId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unRegisterDownload();
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerDownload();
        // The adapter receives the match state current at this moment, so setType must run before
        // initView for the first rows to render in the right mode.
        mAdapter = new LeaderBoardAdapter(getActivity(), mDatas, mMatchStateType);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        mPreviewDialog = new PreviewDialog(getActivity());
        mAdapter.setOnItemClickListener(this);
        ll_download.setOnClickListener(this);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Records whether the last scroll movement was downward, so reaching the bottom by
            // scrolling up or by a data change does not load more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // Example: totalNum 250 with 100 rows loaded, a downward scroll to the last
                    // row requests page 1 and gives 200 rows, the next requests page 2 and gives
                    // 250, and after that totalNum equals mDatas.size() so nothing more is
                    // requested.
                    int itemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (itemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (totalNum > mDatas.size())
                            addData(pageNo++, pageSize);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx用来判断横向滑动方向，dy用来判断纵向滑动方向
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });

        tvPoint.setVisibility(mMatchStateType == 0 ? View.GONE : View.VISIBLE);
        tvRank.setVisibility(mMatchStateType == 0 ? View.GONE : View.VISIBLE);
        // The count label reads zero until addData's first response sets the server total.
        tv_all_team.setText(getString(R.string.leaderboard_all_teams) + "(0)");
    }


    /**
     * Only updates state; the column visibility changes on the next initView or refreshData, not
     * here.
     */
    public void setType(int type) {
        mMatchStateType = type;
        resetLeaderboadType();
    }

    /**
     * A state outside 0 to 2 leaves mPreviewType at its previous value.
     */
    private void resetLeaderboadType() {
        switch (mMatchStateType) {
            case 0:
                mPreviewType = 3;
                break;
            case 1:
                mPreviewType = 4;
                break;
            case 2:
                mPreviewType = 5;
                break;
        }
    }

    /**
     * Replaces the rows without touching pageNo or totalNum, so later scroll loading still follows
     * the last server total.
     */
    public void refreshData(List<LeaderBoard> data) {
        mDatas.clear();
        mDatas.addAll(data);
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
        }
        if (tvPoint != null && tvRank != null) {
            tvPoint.setVisibility(mMatchStateType == 0 ? View.GONE : View.VISIBLE);
            tvRank.setVisibility(mMatchStateType == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores the contest id and type used by the next addData request and by onSwitchTeam; no
     * reload starts here.
     */
    public void refreshData(int nId, int nType) {
        mContestId = nId;
        mContestType = nType;
    }

    public void refreshData(int nType, int nId, int nContestType) {
        mMatchStateType = nType;
        resetLeaderboadType();
        mContestId = nId;
        mContestType = nContestType;
    }

    /**
     * Unlike refreshData(List), this also passes the new state to the adapter so rows re-render in
     * the new mode.
     */
    public void refreshData(List<LeaderBoard> data, int matchStatus) {
        mMatchStateType = matchStatus;
        resetLeaderboadType();
        mDatas.clear();
        mDatas.addAll(data);
        if (mAdapter != null) {
            mAdapter.setData(mDatas, matchStatus);
        }
        if (tvPoint != null && tvRank != null) {
            tvPoint.setVisibility(mMatchStateType == 0 ? View.GONE : View.VISIBLE);
            tvRank.setVisibility(mMatchStateType == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onSwitchTeam(int position) {
        // Posts a change event carrying this contest's id and type; what the true flag and the
        // value 4 select is decided by the event's subscribers.
        ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 4);
        event.contestId = mContestId;
        event.type = mContestType;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onWatchPersonInfo(int position) {
        GotoUtils.startMyProfileActivity(getActivity(), mDatas.get(position).getUser_id());
    }

    @Override
    public void onItemClick(int position) {
        // Other users' teams can only be previewed once the match is live or completed
        if (mDatas.get(position).getUser_id() == UserInfoHelper.getUserId() ||
                mMatchStateType == 1 ||
                mMatchStateType == 2) {
            // The row is captured before the request, so the response and the dialog use this row
            // even if mDatas is replaced meanwhile.
            final LeaderBoard item = mDatas.get(position);
            MatchServiceImpl.getTeamByTeamId(UserInfoHelper.getToken(), getMatchId(),
                    item.getMyteam_id(), new NetworkSubscriber<MyTeamInfo>() {

                        @Override
                        public void onSuccess(MyTeamInfo myTeamInfo) {
                            // A response without teams, or a dialog not yet built, shows nothing.
                            if (myTeamInfo != null
                                    && myTeamInfo.getTeams() != null
                                    && mPreviewDialog != null) {
                                // The listener is set again on every preview so Edit opens the
                                // team just loaded rather than an earlier one.
                                mPreviewDialog.setOnClickListener(new PreviewDialog.OnDialogClickListener() {
                                    @Override
                                    public void onEditClick() {
                                        // The row captured when the item was clicked is used, so
                                        // later list changes do not affect it.
                                        GotoUtils.startCreateTeamActivity(getActivity(), getMatchId(),
                                                getMatchStartTime(), item.getMyteam_id(),
                                                DataConvertUtils.convert2TeamMemberBeans(myTeamInfo.getTeams()));
                                    }

                                    @Override
                                    public void onOpClick() {

                                    }
                                });
                                // Live and completed modes pass the match and team ids to the
                                // dialog; the upcoming mode passes only the team name and members.
                                if (mPreviewType == 4 || mPreviewType == 5) {
                                    mPreviewDialog.show(getMatchId(), item.getMyteam_id(),
                                            item.getName(),
                                            DataConvertUtils.convert2TeamMemberBeans(myTeamInfo.getTeams()),
                                            mPreviewType);
                                } else {
                                    mPreviewDialog.show(item.getName(),
                                            DataConvertUtils.convert2TeamMemberBeans(myTeamInfo.getTeams()),
                                            mPreviewType);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
        else {
            TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_match_not_started));
        }
    }

    @Override
    public void checkRefresh() {
        // Reloads only while visible; pageNo resets, the list clears so stale rows vanish, and
        // page 0 is requested while pageNo becomes 1.
        if (isFragmentVisible()) {
            pageNo = 0;
            mDatas.clear();
            if (mAdapter != null) {
                mAdapter.setData(mDatas);
            }
            addData(pageNo++, pageSize);
            if (mMatchStateType == 1
                    || mMatchStateType == 2) {
                // The file URL is fetched only in the states where the download button is allowed.
                getContestBetsUrl();
            }
        }
    }

    /**
     * The parameters shadow the fields: pageNo here is the page requested, while onError adjusts
     * the field through LeaderboardFragment.this.
     */
    private void addData(int pageNo, int pageSize) {
        MatchServiceImpl.getLeaderBoard(UserInfoHelper.getToken(), UserInfoHelper.getUserId(),
                mContestId, mContestType, pageNo, pageSize,
                new NetworkSubscriber<LeaderBoardList>(false) {
                    @Override
                    public void onSuccess(LeaderBoardList data) {
                        if (data != null && data.getTeams() != null) {

                            totalNum = data.getTotal();

                            // A page 0 response replaces the list, so rows added after
                            // checkRefresh cleared it are not duplicated.
                            if (pageNo == 0) {
                                mDatas.clear();
                            }
                            mDatas.addAll(data.getTeams());
                            if (mAdapter != null) {
                                mAdapter.setTotalSize(data.getTotal());
                                mAdapter.setData(mDatas);
                            }

                            if (tv_all_team != null) {
                                tv_all_team.setText(getString(R.string.leaderboard_all_teams) + "(" + totalNum + ")");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Example: requesting page 2 leaves the field at 3; an error sets it back
                        // to 2 so the next bottom scroll asks for page 2 again.
                        --LeaderboardFragment.this.pageNo;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Resets contest id, total, rows and the count label; the match state, preview type, download
     * URL and download id are kept.
     */
    public void clear() {
        pageNo = 0;

        mContestId = 0;
        totalNum = 0;
        mDatas.clear();
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
        }
        if (tv_all_team != null) {
            tv_all_team.setText(getString(R.string.leaderboard_all_teams) + "(0)");
        }
    }

    @Override
    public int getMatchId() {
        // Visitors who are not logged in take the match id from the stored visitor team instead of
        // the base class.
        return UserInfoHelper.isLogin() ? super.getMatchId() : UserInfoHelper.getVisitorTeam().getMatchId();
    }

    @Override
    public void onClick(View v) {
        // Every clicked view is disabled for 1000 ms so rapid repeated taps run the action once.
        v.setEnabled(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 1000);

        switch (v.getId()) {
            case R.id.ll_download:
                if (mMatchStateType == 1
                        || mMatchStateType == 2) {
                    checkAndDownloads();
                } else {
                    TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_match_not_started));
                }
                break;
            default:
                break;
        }
    }

    private void getContestBetsUrl() {
        UserServiceImpl.getContestBetsFile(mContestId, new NetworkSubscriber<ContestBetsInfo>() {
            @Override
            public void onSuccess(ContestBetsInfo contestBetsInfo) {
                if (contestBetsInfo != null) {
                    downloadUrl = contestBetsInfo.getFile_url();
                    try {
                        // Keeps the text after the last slash, so a URL ending in "dir/teams.pdf"
                        // gives "teams.pdf"; if the URL is null the exception is caught and
                        // fileName keeps its previous value.
                        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void downloadPdf() {
        // An empty URL, whether the fetch has not returned yet or returned none, shows the
        // generating notice instead of downloading.
        if (!TextUtils.isEmpty(downloadUrl)) {
            try {
                if (mDownloadManager == null) {
                    mDownloadManager = new DownloadManagerUtil(getActivity());
                }
                // While a download id is held, a repeated tap only shows the downloading notice
                // again and starts nothing.
                if (mDownloadId <= 0) {
                    mDownloadId = mDownloadManager.download(downloadUrl, fileName, "");
                }
                TopSnackbarUtils.showSuccessTSnack(getActivity(), getString(R.string.teams_info_downloading));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.teams_info_generating));
        }
    }

    private void checkAndDownloads() {
        // With storage permission already granted the download starts at once; otherwise
        // RxPermissions asks, and a denial does nothing.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            downloadPdf();
        } else {
            RxPermissions rp = new RxPermissions(getActivity());
            rp.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                downloadPdf();
                            }
                        }
                    });
        }
    }

    /**
     * Delivered on the main thread, so checkRefresh may touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTeamEvent(SwitchTeamEvent switchTeamEvent) {
        checkRefresh();
    }

    private void registerDownload() {
        // Listens for DownloadManager completion broadcasts, which report the finished download's
        // id.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getActivity().registerReceiver(mDownloadReceiver, filter);
    }

    private void unRegisterDownload() {
        // Pairs with the registration in initView.
        getActivity().unregisterReceiver(mDownloadReceiver);
    }

    private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // No download has been started by this fragment, so the broadcast belongs to
                // another download.
                if (mDownloadManager == null) {
                    return;
                }
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                // Only the completion of this fragment's own download clears the id, letting the
                // next tap start a fresh download.
                if (downId == mDownloadId) {
                    ///在这完成下载或取消下载事件的操作
                    mDownloadId = -1;
                }
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            }
        }
    };
}
