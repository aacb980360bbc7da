/*
 * Polls the server for new notifications on a Handler loop while the service runs. onCreate seeds
 * the user id and last stored notification id, then schedules the first poll; each run reschedules
 * itself until onDestroy clears and nulls the handler. A poll sends lastNotificationId, stores
 * returned notifications through DBHelper, advances the id, sets the unread flag and posts
 * NotificationRefreshEvent on EventBus. userId and lastNotificationId are static, so they outlive
 * a single service instance.
 */
package com.alrara.mydream11.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.bean.NotificationList;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.database.DBHelper;
import com.alrara.mydream11.event.NotificationRefreshEvent;
import com.alrara.mydream11.utils.SPUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;

public class NotificationService extends Service {

    private Handler mHandler = new Handler();
    public static long userId;
    public static long lastNotificationId;
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            if (UserInfoHelper.getUserId() > 0) {
                // When a different user is logged in, the cursor is reloaded from the database
                // rather than carrying over the previous user's last id.
                if (userId != UserInfoHelper.getUserId()) {
                    userId = UserInfoHelper.getUserId();
                    lastNotificationId = DBHelper.getInstance().getLastNotificationId();
                }
                UserServiceImpl.getNotification(lastNotificationId, new NetworkSubscriber<NotificationList>(false) {
                    @Override
                    public void onSuccess(NotificationList data) {
                        // The login check is repeated because the user may log out while the
                        // request is in flight.
                        if (UserInfoHelper.getUserId() > 0 && data != null && data.getNoti() != null && data.getNoti().size() > 0) {
                            DBHelper.getInstance().saveNotifications(data.getNoti());
                            // The last item's id becomes the next cursor; for ids 41, 42, 43 the
                            // next poll sends 43.
                            lastNotificationId = data.getNoti().get(data.getNoti().size() - 1).getId();
                            SPUtils.put("key_noti_unread", true);
                            EventBus.getDefault().post(new NotificationRefreshEvent());
                        }
                    }

                    @Override
                    public void onMessage(long code, String message) {
                    }
                });
            } else {
                // Resetting to zero on logout makes the next logged-in user differ from userId,
                // forcing a database reload of the cursor.
                userId = 0;
                lastNotificationId = 0;
            }

            // onDestroy sets the handler to null, so this check ends the polling loop after the
            // service is destroyed.
            if (mHandler != null) {
                mHandler.postDelayed(this, AppConfigs.notifications_refresh_interval);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (mHandler == null) mHandler = new Handler();
        userId = UserInfoHelper.getUserId();
        lastNotificationId = DBHelper.getInstance().getLastNotificationId();
        mHandler.removeCallbacksAndMessages(null);
        // The first poll comes after half the refresh interval; with an interval of 60000 ms it
        // would run after 30000 ms, later ones every 60000 ms.
        mHandler.postDelayed(task, AppConfigs.notifications_refresh_interval / 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
}
