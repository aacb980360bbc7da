/*
 * Public facade around one PayOrderProcessor built from an Activity and a PayConfig. Each method
 * except isUiThread and destroy checks that it runs on the main thread and logs and returns
 * otherwise; methods that use core also return when it is null. payStatus -1 marks the idle state:
 * setPayOrder replaces the order only then, and startPayTransaction starts only then. Starting
 * validates the order, sets the status to 1 and asks the server for the payment type list through
 * the cashier channel. destroy() releases the channels, drops held activities, resets the status
 * and nulls core.
 */
package com.lanreza.paysdk;

import app.pay.PayOrderProcessor;
import app.pay.request.ListRequest;
import app.pay.channel.PayOptionCallback;
import app.pay.channel.PayOptionChannel;
import app.pay.sdk.util.Tracker;
import app.http.AppUtils2;
import app.http.RequestParams;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lanreza.paysdk.login.WebLoginActivity;
import com.lanreza.paysdk.pancard.PanCardTipActivity;
import com.lanreza.paysdk.pay.model.PayOrder;

import java.util.TreeMap;

/**
 * 对外入口类
 */
public class PayService {

    /**
     * Set to null by destroy(); every method that reads it checks for null first, so calls after
     * destroy() do nothing.
     */
    public PayOrderProcessor core;

    public PayService(Activity activity, PayConfig payConfig) {
        this.core = new PayOrderProcessor(activity, payConfig);
    }

    /**
     * True when the calling thread is the one owned by the main Looper; this is the guard used at
     * the top of the other public methods.
     */
    public final boolean isUiThread() {
        Thread currentThread = Thread.currentThread();
        Looper mainLooper = Looper.getMainLooper();
        Thread mainThread = mainLooper.getThread();
        return currentThread == mainThread;
    }

    /**
     * 设置交易订单信息
     * @param payOrder   交易订单信息，不可以为null
     * @param user_source  交易来源字符串
     * @param user_token 用户token字符串
     */
    public void setPayOrder(PayOrder payOrder, String user_source, String user_token) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        //  检测processor
        if (this.core == null) {
            return;
        }
        // payOrder must be non-null; source and token are written onto it even when the order is
        // not adopted below.
        payOrder.setUserSource(user_source);
        payOrder.setToken(user_token);
        PayOrderProcessor processor = this.core;
        // Once startPayTransaction has set the status to 1, later orders are ignored so the order
        // in flight is not swapped.
        if (processor.payStatus == -1) {
            //  只在没支付时才更新order
            processor.order = payOrder;
        }
    }

    /**
     * 设置调试模式
     * @param debug 是否debug模式
     */
    public void setDebugMode(boolean debug) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        //  检测processor
        if (this.core == null) {
            return;
        }
        PayOrderProcessor processor = this.core;
        // The processor keeps the flag for the screens it launches, and each channel that exists
        // is switched too; null channels are skipped.
        processor.debugMode = debug;
        //  对所有支付管道设置
        if (processor.cashFreeProcessor != null) {
            processor.cashFreeProcessor.testMode = debug;
        }
        if (processor.vdmOrderProcessor != null) {
            processor.vdmOrderProcessor.testMode = debug;
        }
        if (processor.cashierProcessor != null) {
            processor.cashierProcessor.testMode = debug;
        }
        if (processor.phoneProcessor != null) {
            processor.phoneProcessor.testMode = debug;
        }
    }

    /**
     * 设置登陆状态监听
     * @param listener 监听结构体
     */
    public void setVdmLoginListener(VdmLoginTokenListener listener) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        //  检测processor
        if (this.core == null) {
            return;
        }
        this.core.setLoginTokenListener(listener);
    }

    /**
     * 设置PanCard信息回调监听器
     * @param listener 监听结构体
     */
    public void setPanCardInfoListener(PanCardInfoListener listener) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        //  检测processor
        if (this.core == null) {
            return;
        }
        this.core.setPanCardListener(listener);
    }

    /**
     * 打开PanCard信息上传界面
     */
    public void openPanCardUploadUi(String url) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        //  检测processor
        if (this.core == null) {
            return;
        }
        PayOrderProcessor processor = this.core;
        // Starts the PAN card screen from the processor's stored activity and debug flag and its
        // current order.
        PanCardTipActivity.start(processor.activity, processor.debugMode, processor.order);
    }

    /**
     * 拉起VDM登陆界面
     */
    public void openVdmLoginUi(String title, String desc) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        //  检测processor
        if (this.core == null) {
            return;
        }
        PayOrderProcessor processor = this.core;
        // Skips the launch when the processor holds no activity.
        if (processor.activity != null) {
            WebLoginActivity.start(processor.activity, processor.debugMode, title, desc);
        }
    }

    /**
     * 开始支付交易
     */
    public void startPayTransaction() {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        //  检测processor
        if (this.core == null) {
            return;
        }
        //  只在支付出于完全初始阶段才能做
        if (this.core.payStatus != -1) {
            return;
        }
        boolean isError = false;
        //  进行order参数检测
        if (this.core.isOrderMissing()) {
            isError = true;
        } else if (TextUtils.isEmpty(this.core.order.getMid())) {
            isError = true;
            this.core.reportError("The mid can not be empty.");
        } else if (TextUtils.isEmpty(this.core.order.getmOrderId())) {
            isError = true;
            this.core.reportError("The m_order_id can not be empty.");
        } else if (TextUtils.isEmpty(this.core.order.getUid())) {
            isError = true;
            this.core.reportError("The uid can not be empty.");
        } else if (TextUtils.isEmpty(this.core.order.getPayAmount())) {
            isError = true;
            this.core.reportError("The amount can not be empty.");
        } else if (!AppUtils2.isVdmChannel(this.core.order.getUserSource())) {
            isError = true;
            this.core.reportError("The user source value is invalid");
        }
        // The status is still -1 on this path, so the caller can fix the order and call again.
        if (isError) {
            //  说明有错
            return;
        }
        //  标志正在支付
        this.core.payStatus = 1;
        if (this.core.cashierProcessor != null) {
            //  请求支付方式列表
            PayOptionChannel cashier = this.core.cashierProcessor;
            String mid = this.core.order.getMid();
            Activity activity = cashier.activity;
            boolean testMode = cashier.testMode;
            PayOptionCallback callback = new PayOptionCallback(cashier);
            RequestParams requestParams = new RequestParams<>();
            // The cashier's testMode, set through setDebugMode, chooses between the test and live
            // base URL.
            requestParams.baseUrl = testMode ? "http://203.0.113.10:8001/api/pay/" : "https://service.example/api/pay/";
            requestParams.path = "pay/get_pay_type";
            requestParams.listener = callback;
            // TreeMap keeps the parameters sorted by key, so channel_id comes before mid.
            TreeMap map = new TreeMap<>();
            map.put("mid", mid);
            map.put("channel_id", "game");
            requestParams.extraParams = map;
            // The response is delivered to the PayOptionCallback wrapped around the cashier
            // channel.
            new ListRequest(activity, requestParams, "pay/get_pay_type").execute();
        } else {
            this.core.reportError("PayOrderImpl: the mPayOptionImpl obj is null.");
        }
    }

    /**
     * 在activity被销毁前调用,释放缓存资源
     */
    public void destroy() {
        // Has no UI-thread guard. It releases the CashFree and VDM channels and unhooks the
        // activity from the cashier and phone channels. It clears the shared Tracker singleton's
        // context and config and resets the status to -1. Nulling core last makes every later call
        // a no-op.
        if (this.core != null) {
                //  释放cashFree支付处理类
                if (this.core.cashFreeProcessor != null) {
                    this.core.cashFreeProcessor.release();
                }
                //  释放vdm pay
                if (this.core.vdmOrderProcessor != null) {
                    this.core.vdmOrderProcessor.release();
                }
                //  释放收银台持有的activity
                if (this.core.cashierProcessor != null) {
                    this.core.cashierProcessor.activity = null;
                }
                if (this.core.phoneProcessor != null) {
                    this.core.phoneProcessor.activity = null;
                }
                //  清空tracker持有的引用
                Tracker tracker = Tracker.instance;
                tracker.context = null;
                tracker.config = null;
                this.core.activity = null;
                this.core.payStatus = -1;
                this.core = null;
        }
    }

    /**
     * activity页面返回回调时使用
     * @param requestCode 请求id
     * @param resultCode 返回码
     * @param data 数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        // Only the CashFree channel is given activity results.
        if (this.core != null) {
            if (this.core.cashFreeProcessor != null) {
                this.core.cashFreeProcessor.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 支付按键点击进行信息上报
     * @param source 按键的数据来源
     * @param screen 按键所在页面名称
     * @param area 按键点击区域
     */
    public void payBtnClickReport(String source, String screen, String area) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        if (this.core == null) {
            return;
        }
        // Hands the click data to the processor's tracking; no payment state is changed.
        this.core.trackPayButtonClick(source, screen, area);
    }

    /**
     * 支付成功发放数据上报
     * @param order_id 支付时传入的order_id
     * @param source 按键的数据来源
     * @param pay_amount 支付金额
     * @param type 支付类型
     */
    public void paySucIssuedReport(String order_id, String source, String pay_amount, String type) {
        //  检测是否UI线程
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        if (this.core == null) {
            return;
        }
        // Parameters are passed on in the order order_id, source, pay_amount, type.
        this.core.trackPaySuccessIssued(order_id, source, pay_amount, type);
    }

    public void setPayChannel(String sessionID) {
        if (!isUiThread()) {
            //  不是ui线程
            Log.e("PaySdk", "Err -> Method must be called in UI thread.");
            return;
        }
        if (this.core == null) {
            return;
        }

        // The session ID is stored as the processor's extraInfo without any payStatus check.
        this.core.extraInfo = sessionID;
    }
}
