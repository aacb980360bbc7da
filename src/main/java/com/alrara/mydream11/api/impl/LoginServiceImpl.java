/*
 * Static wrappers over the loginService proxy, each handing the call's Observable straight to the
 * caller's observer. The caller keeps the observer and so decides when delivery is disposed.
 * loginService has to be assigned before the first call; until then every method throws
 * NullPointerException. Of the methods here, only the three login calls add channel and version,
 * and only addDot adds device and user ids.
 */
package com.alrara.mydream11.api.impl;

import com.alrara.mydream11.BuildConfig;
import com.alrara.mydream11.api.LoginService;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.utils.DeviceUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-in calls. Each sends its request on the io scheduler and delivers the answer to the
 * observer on the main thread. The channel and version go with every login.
 */
public class LoginServiceImpl {
    /**
     * Set by HttpHelper.initialize.
     */
    public static LoginService loginService;

    /**
     * Passes only the phone and code, with no channel or version.
     */
    public static void bindPhone(String phone, String code, DisposableObserver<LoginInfo> observer) {
        loginService.bindPhone(phone, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Channel first, then phone and code, then the version, in the order the service method takes
     * them.
     */
    public static void loginByCode(String phone, String code, DisposableObserver<LoginInfo> observer) {
        loginService.loginByCode(BuildConfig.CHANNEL_ID_CONFIG, phone, code, BuildConfig.VERSION_NAME)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The Facebook token, open id and user name are passed unchanged between the channel and
     * version.
     */
    public static void loginByFacebook(String fbAccessToken, String fbOpenId, String userName, DisposableObserver<LoginInfo> observer) {
        loginService.loginByFacebook(BuildConfig.CHANNEL_ID_CONFIG, fbAccessToken, fbOpenId, userName, BuildConfig.VERSION_NAME)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * No token argument is passed from here; only channel and version are sent.
     */
    public static void loginByToken(DisposableObserver<LoginInfo> observer) {
        loginService.loginByToken(BuildConfig.CHANNEL_ID_CONFIG, BuildConfig.VERSION_NAME)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends no arguments at all.
     */
    public static void logout(DisposableObserver<JsonResult> observer) {
        loginService.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Only the phone number goes with this request.
     */
    public static void sendSms(String phone, DisposableObserver<JsonResult> observer) {
        loginService.sendSms(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Reports one analytics event (a Dot value) for this device and, when signed in, this user.
     */
    public static void addDot(int opType, String extParams, DisposableObserver<JsonResult> observer) {
        // The device id is always sent; WithdrawActivity passes an empty extParams and an observer
        // it does not keep.
        loginService.addDot(DeviceUtils.getDeviceId(), UserInfoHelper.getUserId(), opType, extParams, BuildConfig.CHANNEL_ID_CONFIG)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
