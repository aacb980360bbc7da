/*
 * Runnable that passes its stored activity to AppUtils2.resumeWebViews. It does nothing for a null
 * activity and swallows any exception thrown.
 */
package app.pay.util;

import app.http.AppUtils2;

import android.app.Activity;

public final class ActivityCleanupTask implements Runnable {
    public final Activity activity;

    public ActivityCleanupTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (this.activity == null) {
                return;
            }
            AppUtils2.resumeWebViews(this.activity);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
