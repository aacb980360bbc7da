/*
 * Runs one repeating task per class key on a Handler, first straight away and then about every
 * second, until it is stopped by key or all together. Starting a key again stops its earlier task
 * first.
 */
package com.alrara.mydream11.utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 每秒执行一次 , 及时停止
 */
public class TimeKeepHelper {

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that first
     * loads this class.
     */
    private static Handler mTimeKeepHandler = new Handler();
    private static Map<Class, Runnable> mTasks = new HashMap<>();

    public static void startTimeKeep(final Class key, final Runnable task) {
        stopTimeKeep(key);

        mTasks.put(key, new Runnable() {
            @Override
            public void run() {
                // Schedules the next tick before running the task, so the next run is already
                // queued even if the task throws.
                mTimeKeepHandler.postDelayed(this, 1000);
                if (task != null) {
                    task.run();
                }

            }
        });

        mTimeKeepHandler.post(mTasks.get(key));
    }

    public static void stopTimeKeep(final Class key) {
        mTimeKeepHandler.removeCallbacks(mTasks.get(key));
        mTasks.remove(key);
    }

    public static void stopAll() {
        // A null token removes every callback and message on this handler, not just those in
        // mTasks.
        mTimeKeepHandler.removeCallbacksAndMessages(null);
        mTasks.clear();
    }

}
