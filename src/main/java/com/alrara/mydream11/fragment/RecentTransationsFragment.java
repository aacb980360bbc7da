/*
 * Shows the user's recent transactions as a paged list that grows as the user scrolls to the
 * bottom. initView sets up the list and asks for the first page; the scroll listener asks for more
 * only after a downward scroll ends on the last fully visible row and the server total exceeds
 * what is loaded. Each successful page is appended to mDatas, which the adapter also receives.
 * modifyData then reworks the whole list into date groups so each new day gets one header row.
 * pageNo, totalNum and mDatas are shared by the listener, addData and its callback.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.OrderRecordAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.OrderHistory;
import com.alrara.mydream11.bean.OrderRecordBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近的交易
 */
public class RecentTransationsFragment extends BaseContestChildFragment implements View.OnClickListener {

    /**
     * 默认一页显示条数
     */
    private int pageSize = 30;

    /**
     * 当前页码 从1开始 每次请求成功后加 1
     */
    private int pageNo;

    /**
     * 总记录数
     */
    private int totalNum;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Receives mDatas and the total count; refreshed with setData after every page.
     */
    private OrderRecordAdapter mAdapter;

    /**
     * One list holds every loaded record in server order; cleared only when a load starts from
     * pageNo 0.
     */
    private List<OrderRecordBean> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent_transactions;
    }

    @Override
    protected void initView() {
        LoginServiceImpl.addDot(Dot.OPEN_RECENT_TRANSACTIONS.getValue(), "", new NetworkSubscriber<>(false));
        // Zero means nothing is loaded yet. addData clears the list on this value and
        // requests the page after it, so the first request asks for page 1.
        pageNo = 0;
        mAdapter = new OrderRecordAdapter(getActivity(), mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        ((SimpleItemAnimator) (rv.getItemAnimator())).setSupportsChangeAnimations(false);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled from the last vertical delta, so reaching the bottom by scrolling
            // up does not trigger a load.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    //加载更多功能的代码
                    if (lastVisibleItem == (manager.getItemCount() - 1) && isSlidingToLast) {
                        int total = totalNum;
                        int nowhad = mDatas.size();
                        // Example: with totalNum 75 and 60 rows loaded another page is requested;
                        // at 75 rows nothing happens. Before the first response totalNum is 0, so
                        // scrolling cannot request more.
                        if (total > nowhad) {
                            addData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx表示水平滚动距离   dy表示竖直滚动距离
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
        addData();
    }

    private void addData() {
        if (pageNo == 0) {
            mDatas.clear();
        }
        // The page number advances only when its request succeeds, and the flag is true only for the first page.
        final int page = pageNo + 1;
        UserServiceImpl.getRecentTransations(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), page, pageSize, new NetworkSubscriber<OrderHistory>(page == 1) {
            @Override
            public void onSuccess(OrderHistory data) {
                // Two scrolls can fire requests for the same page before either returns; the first
                // success advances pageNo, so the duplicate sees a mismatch and is dropped instead
                // of appending the rows twice.
                if (page != pageNo + 1) {
                    return;
                }
                pageNo = page;
                if (data != null && data.getOrderRecord() != null) {
                    // pageNo advances at once, but rows, totalNum and the adapter change only
                    // after this 200 ms delay. A null response or null record list still advances
                    // pageNo without adding rows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDatas.addAll(data.getOrderRecord());
                            modifyData();
                            totalNum = data.getTotal();
                            mAdapter.setTotalSize(data.getTotal());
                            mAdapter.setData(mDatas);
                        }
                    }, 200);
                }
            }
        });

    }

    /**
     * Walks the whole list each time, so a day that spans two pages keeps a single header. Each
     * record gets its local date string. The first record of each run of equal dates gets
     * showTitle true, and every record in the run stores that first record's index as startItem.
     * Example: dates A, A, B give index 0 (title, start 0), index 1 (no title, start 0), index 2
     * (title, start 2).
     */
    private void modifyData() {
        String dateStr = null;
        int startItem = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            OrderRecordBean bean = mDatas.get(i);
            if (i == 0) {
                dateStr = DateUtils.changeYMDtoLocal(bean.getCreate_time());
                bean.setShowTitle(true);
                bean.setStartItem(i);
                bean.setDateStr(dateStr);
                startItem = i;
            } else {
                if (!dateStr.equals(DateUtils.changeYMDtoLocal(bean.getCreate_time()))) {
                    dateStr = DateUtils.changeYMDtoLocal(bean.getCreate_time());
                    bean.setShowTitle(true);
                    bean.setStartItem(i);
                    bean.setDateStr(dateStr);
                    startItem = i;
                } else {
                    bean.setShowTitle(false);
                    bean.setStartItem(startItem);
                    bean.setDateStr(dateStr);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
