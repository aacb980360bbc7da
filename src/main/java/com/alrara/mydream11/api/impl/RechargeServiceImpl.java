package com.alrara.mydream11.api.impl;

import com.alrara.mydream11.BuildConfig;
import com.alrara.mydream11.api.RechargeService;
import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.bean.WithdrawInfo;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Top-up and PAN calls. Each sends its request on the io scheduler and delivers the answer to the
 * observer on the main thread.
 */
public class RechargeServiceImpl {
    /**
     * Set by HttpHelper.initialize.
     */
    public static RechargeService rechargeService;

    /**
     * Opens a top-up order of money rupees; the answer's data is the order id. The app's channel
     * goes as the source.
     */
    public static void createChargeOrder(long money, String phone, DisposableObserver<JsonResult<String>> observer) {
        rechargeService.createChargeOrder(money, phone, BuildConfig.CHANNEL_ID_CONFIG)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getOrderStatus(String orderId, DisposableObserver<JsonResult<Integer>> observer) {
        rechargeService.getOrderStatus(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Uploads the PAN card picture as the multipart part "file"; the answer's data is its URL.
     */
    public static void uploadPanPic(File file, DisposableObserver<JsonResult<String>> observer) {
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        rechargeService.uploadPanPic(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void submitPan(String birthday, String pancardArea, String pancardId, String pancardUrl, String realname, long userId, String phone, DisposableObserver<JsonResult> observer) {
        rechargeService.submitPan(birthday, pancardArea, pancardId, pancardUrl, realname, userId, phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getAreaList(DisposableObserver<AreaListBean> observer) {
        rechargeService.getAreaList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void signOrder(String text, DisposableObserver<JsonResult<String>> observer) {
        rechargeService.signOrder(text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getPancardStatus(long userId, DisposableObserver<PancardStats> observer) {
        rechargeService.getPancardStatus(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Asks to pay out money rupees of winnings; the app's channel goes as the source.
     */
    public static void createRecordBp(long money, String phone, long userId, DisposableObserver<WithdrawInfo> observer) {
        rechargeService.createRecordBp(money, phone, BuildConfig.CHANNEL_ID_CONFIG, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
