package com.alrara.mydream11.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the live activities, newest on top. Activities add themselves when created and remove
 * themselves when destroyed.
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /** The newest activity, or null when none is live. */
    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /** Finishes every live activity and empties the stack. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.clear();
    }
}
