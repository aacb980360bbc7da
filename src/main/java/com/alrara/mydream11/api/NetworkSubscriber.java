/*
 * Base RxJava observer for the Retrofit calls: it opens a progress dialog when constructed, closes
 * it on a response or error, and routes each response by its success flag. Successes go to
 * onSuccess, unwrapped from a JsonResult subclass where needed. Failures raise logout or
 * server-update events for two codes, then reach the onMessageCode and onMessage hooks that
 * subclasses override.
 */
package com.alrara.mydream11.api;

import android.app.Activity;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.BaseRespModel;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.LogoutEvent;
import com.alrara.mydream11.event.ServerUpdateEvent;
import com.alrara.mydream11.manager.AppManager;
import com.alrara.mydream11.utils.DialogUtils;
import com.alrara.mydream11.utils.HttpErrorCodeUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class NetworkSubscriber<T> extends DisposableObserver<T> {
    public static final String TAG = HttpHelper.class.getSimpleName();
    /**
     * Controls both opening the dialog at construction and closing it in onComplete; the
     * no-argument constructor keeps it true.
     */
    public boolean showLoading = true;

    public NetworkSubscriber() {
        showLoading();
    }

    public NetworkSubscriber(boolean showLoading) {
        this.showLoading = showLoading;
        if (showLoading) {
            showLoading();
        }
    }

    private void showLoading() {
        if (AppManager.getInstance().currentActivity() != null) {
            Activity activity = AppManager.getInstance().currentActivity();
            // Picks the black dialog only for a BaseStatusBarActivity themed with
            // color_contests_statusbar; with no current activity no dialog opens, though
            // onComplete still calls close.
            if (activity instanceof BaseStatusBarActivity
                    && ((BaseStatusBarActivity) activity).getThemeColor() == activity.getResources().getColor(R.color.color_contests_statusbar)) {
                DialogUtils.showBlackProgressDialog(activity);
            } else {
                DialogUtils.showProgressDialog(AppManager.getInstance().currentActivity());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Goes through onComplete so the dialog closes; onMessage is skipped, so transport errors
        // show no snackbar.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (showLoading) {
            DialogUtils.closeProgressDialog();
        }
    }

    @Override
    public void onNext(final T t) {
        if (showLoading) {
            DialogUtils.closeProgressDialog();
        }
        try {
            // A value that is not a BaseRespModel throws here; the catch only prints it, so no
            // callback except onComplete runs.
            BaseRespModel resp = (BaseRespModel) t;
            if (resp.isSuccess()) {
                if (resp instanceof JsonResult) {
                    // An exact JsonResult is passed whole, while a subclass passes its getData()
                    // through an unchecked cast; a success that is neither a JsonResult nor a
                    // JsonListResult reaches no callback.
                    if (t.getClass().getSimpleName().equals("JsonResult")) {
                        onSuccess(t);
                    } else {
                        onSuccess((T) ((JsonResult) resp).getData());
                    }
                } else if (resp instanceof JsonListResult) {
                    onSuccess(t);
                }
            } else {
                // For both special codes the hooks below still run; ServerUpdateEvent is posted at
                // once on the calling thread.
                if (resp.getCode() == 10001) {
                    // Waits one second. timer runs on RxJava's computation scheduler, so
                    // the event and the logout happen off the calling thread.
                    Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            EventBus.getDefault().post(new LogoutEvent());
                            UserInfoHelper.logout();
                        }
                    });
                } else if (resp.getCode() == 999) {
                    EventBus.getDefault().post(new ServerUpdateEvent());
                }
                messageCode(resp.getCode());
                onMessage(resp.getCode(), resp.getMsg_result());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after exceptions too, so the dialog closes; RxJava also calls onComplete when
            // the stream ends, so an override can run twice for one response.
            onComplete();
        }
    }

    public void onSuccess(T t) {

    }

    public void onMessage(long code, String message) {
        // No snackbar appears when HttpErrorCodeUtils returns null or no activity is current.
        String errorMsg = HttpErrorCodeUtils.getErrorMsg(code, message);
        Activity activity = AppManager.getInstance().currentActivity();
        if (errorMsg != null && activity != null) {
            TopSnackbarUtils.showWarningTSnack(activity, errorMsg);
        }
    }

    public void messageCode(long code) {
        onMessageCode(code);
    }

    /**
     * 特殊返回码
     */
    public void onMessageCode(long code) {

    }
}
