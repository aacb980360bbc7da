/*
 * Sets up process-wide services when the app starts and tracks whether any activity is visible.
 * onCreate stores the instance returned by getInstance, starts analytics, the HTTP clients, the UI
 * library and the database, reports open-app and language events, and installs a crash-logging
 * handler. attachBaseContext runs before onCreate and wraps the base context with the saved
 * language. The lifecycle callbacks share appCount and isRunInBackground: a stop that brings the
 * count to zero marks the app as backgrounded and stops the notification service, and the next
 * start reports the return and restarts the service for logged-in users.
 */
package com.alrara.mydream11;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.flurry.android.FlurryAgent;
import com.xuexiang.xui.XUI;
import com.alrara.mydream11.api.HttpHelper;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.database.DBHelper;
import com.alrara.mydream11.service.NotificationServiceHelper;
import com.alrara.mydream11.utils.MultiLanguageUtils;
import com.alrara.mydream11.utils.SPUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.Locale;

public class CricBoss11Application extends Application {
    /**
     * Number of activities started but not yet stopped; raised in onActivityStarted and lowered in
     * onActivityStopped.
     */
    private int appCount;
    /**
     * Starts false, so the first activity start after launch is not reported as a return from
     * background.
     */
    private boolean isRunInBackground;
    /**
     * Set in onCreate, so it is still null while attachBaseContext runs.
     */
    private static CricBoss11Application application;

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static Application getInstance() {
        return application;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        new FlurryAgent
                .Builder()
                .withLogEnabled(true)
                .build(this, BuildConfig.FLURRY_API_KEY);

        // Assigned before the remaining setup and the lifecycle callbacks, so getInstance()
        // already returns this application when they run.
        application = this;
        HttpHelper.initialize();

        XUI.init(this);
        XUI.debug(BuildConfig.DEBUG);

        // The timeout is passed as 35 * 1000 = 35000, and debug output follows the build's DEBUG
        // flag.
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder()
                .setTimeout(35 * 1000)
                .setDebug(BuildConfig.DEBUG);
        OkHttpFinal.getInstance().init(builder.build());

        // Registered in onCreate, before any activity exists, so appCount counts every activity
        // start from the first one.
        registerActiviyLifecycle();

        DBHelper.getInstance().initGreenDao(this);

        addDot();

        addUnCatchException();
    }

    /**
     * Reads the previous default handler before replacing it, so crashes still reach the earlier
     * behaviour after being logged; when there was none, the error is only logged.
     */
    private void addUnCatchException() {

        // The handler logs the error and then passes it on to the previous default handler.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

                // String.valueOf turns a null message into the text "null" instead of failing
                // inside the handler.
                Log.e("zsg", String.valueOf(e.getMessage()), e);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * Sends three events (app opened, system language, app language), each with its own
     * NetworkSubscriber, without waiting for replies.
     */
    private void addDot() {
        LoginServiceImpl.addDot(Dot.OPEN_APP.getValue(), "", new NetworkSubscriber<>(false));

        // Uses only the first locale in the system list; for English in the United States the text
        // becomes "English(en) - United States(US)".
        Locale locale = MultiLanguageUtils.getSystemLanguage().get(0);
        String system_language = locale.getDisplayLanguage() + "(" + locale.getLanguage() + ") - " + locale.getDisplayCountry() + "(" + locale.getCountry() + ")";
        String app_language = (String) SPUtils.get(this, "sp_language", "");
        // A missing or empty saved language is reported as "Auto".
        if (TextUtils.isEmpty(app_language)) {
            app_language = "Auto";
        }
        Log.e("zsg", "system language : " + system_language);
        Log.e("zsg", "app language : " + app_language);
        LoginServiceImpl.addDot(Dot.SYSTEM_LANGUAGE.getValue(), system_language
                , new NetworkSubscriber<>(false));

        LoginServiceImpl.addDot(Dot.APP_LANGUAGE.getValue(), app_language, new NetworkSubscriber<>(false));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped before it is attached, so resources resolve with the saved
        // language; MultiDex is installed afterwards.
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(base));
        MultiDex.install(this);
    }

    private void registerActiviyLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                String sp_language = (String) SPUtils.get(activity, "sp_language", "");
                String sp_country = (String) SPUtils.get(activity, "sp_country", "");
                Log.e("zsg-language", sp_language);
                // Both the saved language and the saved country must be non-empty, otherwise the
                // activity keeps its current locale.
                if (!TextUtils.isEmpty(sp_language)
                        && !TextUtils.isEmpty(sp_country)) {

                    // Only when the activity's configuration differs from the saved setting is the
                    // locale applied, to both the application and the activity so the two agree.
                    if (!MultiLanguageUtils.isSameWithSetting(activity)) {
                        Locale locale = new Locale(sp_language, sp_country);
                        MultiLanguageUtils.setAppLanguage(getInstance(), new Locale(sp_language, sp_country));
                        MultiLanguageUtils.setAppLanguage(activity, locale);
                    }
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // During in-app navigation the next activity starts before the previous one stops,
                // so the count stays above zero.
                appCount++;
                // Runs only on the first start after the count dropped to zero, e.g. 1 -> 0 on
                // leaving, then 0 -> 1 on returning.
                if (isRunInBackground) {
                    isRunInBackground = false;
                    LoginServiceImpl.addDot(Dot.OPEN_APP_FROM_BACKGOUND.getValue(), "", new NetworkSubscriber<>(false));
                    // The notification service is restarted only for a logged-in user, but it is
                    // stopped on every move to the background.
                    if (UserInfoHelper.isLogin()) {
                        NotificationServiceHelper.startService(getInstance());
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                // Zero means no activity is visible, so the app is treated as backgrounded.
                if (appCount == 0) {
                    isRunInBackground = true;
                    NotificationServiceHelper.stopService(getInstance());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


}
