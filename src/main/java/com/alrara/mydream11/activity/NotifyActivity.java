/*
 * Shows the notification list as one scrolling list split under "today" and "older" titles, filled
 * first from the local database and then from the server. mDatas is the shared backing list.
 * getData loads the first page, moreData appends older pages when the user drags to the bottom,
 * and getNewLocalData and requestNotificationDatas prepend newer rows. After most changes
 * modifyData recomputes which rows carry a date title and puts a type-0 header row at the top when
 * the first row is not from today. mFirstId and mLastId hold the id bounds that the next older or
 * newer query starts from.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.NotificationAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.bean.NotificationList;
import com.alrara.mydream11.comparator.NotificationIdDesComparator;
import com.alrara.mydream11.database.DBHelper;
import com.alrara.mydream11.event.NotificationRefreshEvent;
import com.alrara.mydream11.service.NotificationService;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifyActivity extends BaseStatusBarActivity implements View.OnClickListener
        ,NotificationAdapter.OnItemClickListener {
    /**
     * Page size for every database query; a page shorter than this means no older rows remain.
     */
    private static final int COUNT_PER = 30;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv)
    RecyclerView rv;
    private NotificationAdapter mAdapter;
    /**
     * The adapter is built over this same list and is handed it again through setData after every
     * change.
     */
    private List<NotificationBean> mDatas = new ArrayList<>();
    private long mFirstId, mLastId;//mFirstId 数据中最小的id(列表最后一条),mLastId,数据中最大的id（列表第一条）
    private boolean hasMore;//是否还有更多数据

    @BindString(R.string.notify_today)
    String notify_today;

    @BindString(R.string.notify_older)
    String notify_older;

    @Override
    protected void bindView() {
        // EventBus throws if an already registered subscriber registers again, so the guard lets
        // bindView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotificationAdapter(this, mDatas);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        ivBack.setOnClickListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 是否向下滚动
             **/
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once a short page has been seen, the listener stops triggering moreData.
                if (!hasMore)
                    return;
                // 当不滚动时
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取最后完全显示的ItemPosition
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A load starts only when scrolling has stopped, the last position is fully
                    // visible and the last scroll moved down; for example, with 31 items, position
                    // 30 must be fully on screen.
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        moreData();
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
                    //小于等于0表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }
        });
        // Local rows are shown first, then getData asks the server for anything newer than
        // mLastId.
        getData();
        // Opening this screen clears the unread flag stored under key_noti_unread;
        // onNotificationRefreshEvent clears it again when a refresh arrives while the screen is
        // open.
        SPUtils.put("key_noti_unread", false);
    }

    /**
     * Appends the next page of rows below mFirstId to the end of the list. When the current last
     * row is already before today, the appended rows join the existing older group and titles are
     * not recomputed; otherwise modifyData runs. hasMore stays true only for a full page: 30 rows
     * keeps paging on, 12 rows turns it off.
     */
    private void moreData () {
        List<NotificationBean> list = DBHelper.getInstance().getNotificationsUnderId(mFirstId, COUNT_PER);
        if (list != null && list.size() > 0) {
            if (mDatas.size() != 0 //大于0，不是第一次加载数据
                    && mDatas.get(mDatas.size() - 1).getTime() < getTodayStartTime()) {//现有数据最后一条数据时间不是今天
                mDatas.addAll(list);
            } else {
                mDatas.addAll(list);
                modifyData();
            }
            // The new last row becomes the bound for the next older page.
            mFirstId = mDatas.get(mDatas.size() - 1).getId();
            hasMore = !(list.size() < COUNT_PER);
            mAdapter.setHasMore(hasMore);
            mAdapter.setData(mDatas);
        }
    }

    /**
     * 获取最新本地数据
     */
    private void getNewLocalData () {
        // Loads up to 30 database rows above mLastId, the newest id shown.
        List<NotificationBean> list = DBHelper.getInstance().getNotificationsUpperId(mLastId, COUNT_PER);
        if (list != null && list.size() > 0) {

            // The type-0 header is dropped first, so the new rows go above real data and mLastId
            // is read from a real row; modifyData re-adds the header if it is still needed.
            if (mDatas.size() > 0 && mDatas.get(0).getType() == 0) {
                mDatas.remove(0);
            }
            mDatas.addAll(0, list);
            mLastId = mDatas.get(0).getId();
            modifyData();
            mAdapter.setData(mDatas);
        }
    }

    /**
     * Only on the first call, when the list is empty, loads the newest local page and sets both id
     * bounds from its first and last rows. An empty database still runs modifyData, so the today
     * header appears. The server request that follows runs on every call.
     */
    private void getData () {
        if (mDatas.size() == 0) {
            List<NotificationBean> list = DBHelper.getInstance().getNotificationsUnderId(mFirstId, COUNT_PER);
            if (list != null && list.size() > 0) {
                mDatas.addAll(list);
                mLastId = mDatas.get(0).getId();
                mFirstId = mDatas.get(mDatas.size() - 1).getId();
                hasMore = !(list.size() < COUNT_PER);
                mAdapter.setHasMore(hasMore);
                modifyData();
                mAdapter.setData(mDatas);
            }else {
                hasMore = false;
                mAdapter.setHasMore(hasMore);
                modifyData();
                mAdapter.setData(mDatas);
            }
        }
        requestNotificationDatas();
    }

    //从服务端获取数据
    private void requestNotificationDatas () {
       // Asks the server for notifications using mLastId. A non-empty reply is saved to the
       // database, sorted with NotificationIdDesComparator and prepended, and index 0 then
       // supplies the new mLastId. The mAdapter check skips the update when the list has not been
       // set up.
       UserServiceImpl.getNotification(mLastId, new NetworkSubscriber<NotificationList>() {
           @Override
           public void onSuccess(NotificationList data) {
               if (data != null && data.getNoti() != null && data.getNoti().size() > 0 && mAdapter != null) {
                   DBHelper.getInstance().saveNotifications(data.getNoti());
                   Collections.sort(data.getNoti(), new NotificationIdDesComparator());
                   if (mDatas.size() > 0 && mDatas.get(0).getType() == 0) {
                       mDatas.remove(0);
                   }
                   mDatas.addAll(0, data.getNoti());
                   mLastId = mDatas.get(0).getId();

                   // NotificationService.lastNotificationId is static state shared with the
                   // service; this code only ever raises it.
                   if (mLastId > NotificationService.lastNotificationId) {
                       NotificationService.lastNotificationId = mLastId;
                   }

                   modifyData();
                   mAdapter.setData(mDatas);
               }
           }
       });
    }

    /**
     * In one pass, the first row gets "today" or "older" by its time. While the group is still
     * today, the first row before today's start gets the "older" title, and every other row has
     * its title hidden. For example, rows at 9:00 today, 8:00 today, yesterday and two days ago
     * get titles on the first and third rows only. Afterwards a type-0 row titled today is
     * inserted at index 0 when the list is empty or its first row is older than today's start.
     */
    private void modifyData() {
        String tempDate = null; //当前分组的日期标题
        for (int i = 0; i < mDatas.size(); i++) {
            NotificationBean bean = mDatas.get(i);
            if (i == 0) {
                if (bean.getTime() >= getTodayStartTime()) {
                    tempDate = notify_today;
                } else {
                    tempDate = notify_older;
                }
                bean.setDateStr(tempDate);
                bean.setShowTitle(true);
            } else if (notify_today.equals(tempDate)) {//之前的分组是今天
                if (bean.getTime() < getTodayStartTime()) {//不是同一天
                    tempDate = notify_older;
                    bean.setDateStr(tempDate);
                    bean.setShowTitle(true);
                } else {
                    bean.setShowTitle(false);
                }
            } else {
                bean.setShowTitle(false);
            }
        }

        if (mDatas.size() == 0                  //没有数据
        || mDatas.get(0).getTime() < getTodayStartTime() //现有数据第一条的时间不是今天
        ) {
            NotificationBean notificationBean = new NotificationBean();
            notificationBean.setShowTitle(true);
            notificationBean.setDateStr(notify_today);
            notificationBean.setType(0);
            mDatas.add(0, notificationBean);
        }
    }



    /**
     * 获取当天0点时间
     *
     * @return 返回当天0点时间戳
     */
    private long getTodayStartTime () {
        // The Date setters work in the device's local time zone, so the hours, minutes and seconds
        // are those of local midnight.
        Date date = new Date(System.currentTimeMillis());
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        long time = date.getTime();
        // The milliseconds left in the Date are not cleared, but dividing by 10000 and then
        // multiplying by 10 drops them and yields seconds: 1,700,000,000,123 ms gives
        // 1,700,000,000. Row times are compared against this seconds value.
        return time / 10000 * 10;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters without a check, relying on the registration done in bindView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onItemClick(int position) {
        switch (mDatas.get(position).getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                GotoUtils.startMyBalanceActivity(this);
                break;
            case 7:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter are updated directly; a refresh reads
     * only newer rows from the database, not from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationRefreshEvent(NotificationRefreshEvent event) {
        SPUtils.put("key_noti_unread", false);
        getNewLocalData();
    }
}
