/*
 * Lists invited friends in a paged RecyclerView and shows earnings figures for those invitations.
 * initView gives the adapter the shared mDatas list, attaches a scroll listener and calls addData
 * for the first page; the listener calls addData again when the user has dragged down to the last
 * fully visible row and fewer rows are loaded than the server's total. Each accepted page advances
 * pageNo, appends its friends to mDatas, notifies the adapter and refreshes the summary texts.
 * Clicks toggle an info popup, hide the more-friends banner or open the share sheet.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ShareFriendsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.InviteInfo;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.PopupUtils;
import com.alrara.mydream11.utils.ShareUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareFriendInfoFragment extends BaseVisibleRequestFragment implements View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.ll_more_friends)
    LinearLayout ll_more_friends;
    @BindView(R.id.iv_friend_close)
    ImageView iv_friend_close;

    @BindView(R.id.tv_earnings_money)
    TextView tv_earnings_money;
    @BindView(R.id.tv_to_be_earned_money)
    TextView tv_to_be_earned_money;
    @BindView(R.id.pb_all)
    ProgressBar pb_all;
    @BindView(R.id.tv_all_cur_money)
    TextView tv_all_cur_money;
    @BindView(R.id.tv_all_total_money)
    TextView tv_all_total_money;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_invite_more)
    TextView tv_invite_more;
    @BindView(R.id.iv_info)
    ImageView iv_info;
    @BindView(R.id.tv_friend_count)
    TextView tv_friend_count;

    private InviteInfo mInfo;
    /**
     * The same list instance the adapter was given, so rows are appended here and the adapter is
     * only notified.
     */
    private List<InviteInfo.FriendInfo> mDatas = new ArrayList<>();
    private ShareFriendsAdapter mAdapter;
    private Handler mHandler = new Handler();
    private PopupWindow infoPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_friend_info;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShareFriendsAdapter(getActivity(), mDatas);
        rv.setAdapter(mAdapter);
        iv_info.setOnClickListener(this);
        iv_friend_close.setOnClickListener(this);
        tv_invite_more.setOnClickListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Direction of the latest scroll, set in onScrolled; more rows load only when the last
            // movement was downward.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    // Loading needs scrolling stopped, the final row fully visible, a downward
                    // last move and a server total above the loaded count; for example with 20 of
                    // 45 rows loaded and row 19 fully visible, page 2 is requested.
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        if (totalNum > mDatas.size()) {
                            addData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy大于0表示向下滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;

                }
            }
        });
        // First load; pageNo is still 0, so addData clears mDatas before asking for page 1.
        addData();
    }

    private void addData() {
        // pageNo is 0 only before the first page arrives, so the list is cleared only then. The
        // request asks for the page after the last one received, starting at page 1.
        if (pageNo == 0) {
            mDatas.clear();
        }

        // Captured so the callback can tell which page it answers.
        final int requestPage = pageNo + 1;
        UserServiceImpl.getInviteInfo(requestPage, pageSize, new NetworkSubscriber<InviteInfo>() {
            @Override
            public void onSuccess(InviteInfo inviteInfo) {
                // Accepting only the page right after the last received one drops duplicates: if
                // two idle events both request page 2, the first reply moves pageNo to 2 and the
                // second, now expected to be page 3, is ignored.
                if (inviteInfo != null && requestPage == pageNo + 1) {
                    pageNo = requestPage;
                    // totalNum takes the server's total, which stops further loading once mDatas
                    // reaches it; at 0 before the first reply, scroll loading stays off.
                    totalNum = inviteInfo.getTotal();
                    mInfo = inviteInfo;
                    if (inviteInfo.getList() != null) {
                        for (InviteInfo.FriendInfo info : inviteInfo.getList()) {
                            // Each row is given the page's best reward as its max bonus before it
                            // is appended.
                            info.setMaxBonus(inviteInfo.getBest_reward());
                            mDatas.add(info);
                        }
                    }
                    mAdapter.setTotalSize(inviteInfo.getTotal());
                    mAdapter.notifyDataSetChanged();
                    refreshShareUi(inviteInfo);
                }
            }
        });
    }

    /**
     * pageNo counts pages received, not pages requested.
     */
    private int totalNum;
    private int pageNo;
    /**
     * Rows requested per page; the scroll rule compares row counts, not pages.
     */
    private int pageSize = 20;

    private void refreshShareUi(InviteInfo mInfo) {
        // A null tv_friend_count means the views are unbound, so a late reply leaves them alone.
        if (mInfo != null && tv_friend_count != null) {
            double all_money = mInfo.getTotal_bonus();
            double max_money = mInfo.getBest_reward();
            // Total possible is best reward times invited friends, and the amount still to earn
            // subtracts what was paid; with best 50, 4 friends and 120 paid, the texts show 120
            // earned, 80 to earn and 200 total.
            double total_money = max_money * mInfo.getTotal();
            double money = total_money - all_money;
            tv_earnings_money.setText(Num2StringUtils.toMoney(all_money));
            tv_to_be_earned_money.setText(Num2StringUtils.toMoney(money));

            tv_all_cur_money.setText(Num2StringUtils.toMoney(all_money));
            tv_all_total_money.setText(Num2StringUtils.toMoney(total_money));
            tv_friend_count.setText(getString(R.string.share_code_friends_count, mInfo.getTotal()));
            tv_des.setText(getString(R.string.share_friend_des, Num2StringUtils.toMoney(mInfo.getBest_reward())));

        }

    }

    @Override
    public void onClick(final View v) {
        // Disabling the tapped view for 500 ms absorbs quick repeat taps.
        v.setEnabled(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);

        switch (v.getId()) {
            case R.id.iv_info:
                showOrDismissPopupView();
                break;
            case R.id.iv_friend_close:
                ll_more_friends.setVisibility(View.GONE);
                break;
            case R.id.tv_invite_more:
                shareAll();
                break;
        }
    }


    private void showOrDismissPopupView() {
        // A tap while the popup shows closes it; otherwise a fresh content view is inflated and a
        // new popup anchored to iv_info with an offset of -10 dp converted to pixels.
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
        } else {
            View info = View.inflate(mContext, R.layout.popup_mybalance, null);
            TextView tv_content = (TextView) info.findViewById(R.id.pop_content);
            tv_content.setText(mContext.getString(R.string.share_friend_info));

            infoPopup = PopupUtils.showBalancePopup(getActivity(), iv_info, info,
                    DensityUtils.dp2px(getActivity(), -10f));
            // Tapping the popup content also dismisses it.
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoPopup != null) {
                        infoPopup.dismiss();
                    }
                }
            });
        }
    }


    private void shareAll() {
        // Does nothing until the first page has set mInfo, since the shared text is its share URL.
        if (mInfo == null) return;
        ShareUtils.shareText(getActivity(), getString(R.string.share_code_title), mInfo.getShare_url());
    }

    /**
     * Formats share_friend_content with a link built from the user code, the code itself and the
     * best reward as a plain number; returns null while mInfo is null.
     */
    private String getShareContent() {
        if (mInfo != null) {
            String uri = "http://test.share-host.example:8080/s/11/1/" + UserInfoHelper.getUserCode();
            return String.format(getString(R.string.share_friend_content), uri, UserInfoHelper.getUserCode(), Num2StringUtils.toNumber(mInfo.getBest_reward()));
        }
        return null;
    }

}
