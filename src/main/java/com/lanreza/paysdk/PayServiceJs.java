/*
 * Connects a WebView page to PayService. Methods marked @JavascriptInterface move their work onto
 * the activity's UI thread and forward it to the service. Three listeners send payment, login and
 * PAN card results back by loading "javascript:" URLs, which call a page function only if the page
 * defines it. Each string put into those scripts goes through escapeJs, except the error code.
 * destroy() releases the service and drops the activity and WebView, so later calls and callbacks
 * do nothing.
 */
package com.lanreza.paysdk;

import app.pay.util.JsonUtils;
import paysdk.internal.core.util.PayUtils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanreza.paysdk.pancard.model.PanCardInfo;
import com.lanreza.paysdk.pay.model.PayError;
import com.lanreza.paysdk.pay.model.PayOrder;

/**
 * 交易Api接口，仅用于适配H5的交互
 * 需在Activity的onActivityResult回调中调用onActivityResult方法
 */
public class PayServiceJs {

    /**
     * Nulled by destroy(); runOnUiThread drops work when it is null.
     */
    public Activity activity;
    /**
     * Nulled by destroy(); each listener checks it before calling into the page.
     */
    public WebView webView;
    public PayService payService;

    public PayServiceJs(Activity act, WebView web) {
        this.activity = act;
        this.webView = web;
        // Field initializers run before this body, so payListener is already set when passed to
        // the builder.
        PayConfig payConfig =
                new PayConfig.Builder()
                .setDebug(false)
                .setPayServiceListener(payListener)
                .build();
        this.payService = new PayService(act, payConfig);
        // setVdmLoginListener and setPanCardInfoListener return without registering unless called
        // on the UI thread, so this object must be built on it.
        this.payService.setVdmLoginListener(vdmLoginListener);
        this.payService.setPanCardInfoListener(panCardListener);
    }

    /**
     * Activity.runOnUiThread runs r at once if already on the UI thread, otherwise posts it. Work
     * is dropped after destroy() or while the activity is finishing.
     */
    public final void runOnUiThread(Runnable r) {
        if (this.activity != null) {
            if (!this.activity.isFinishing()) {
                this.activity.runOnUiThread(r);
            }
        }
    }

    //  转义拼入JS字符串的参数，防止注入
    private static String escapeJs(String value) {
        // The result is placed inside single quotes, so a null order number reaches the page as
        // onPaySuccess('null').
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the ones added for quotes and line breaks are not
        // doubled again. For example, it's becomes it\'s inside '...'.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 在activity被销毁前调用
     */
    public void destroy() {
        if (this.payService != null) {
            // The service is released before the references are dropped, so its own activity
            // references are cleared too.
            this.payService.destroy();
        }
        this.activity = null;
        this.webView = null;
    }

    /**
     * activity页面返回回调时使用
     * @param requestCode 请求id
     * @param resultCode 返回码
     * @param data 数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.payService != null) {
            this.payService.onActivityResult(requestCode, resultCode, data);
        }
    }

    public VdmLoginTokenListener vdmLoginListener = new VdmLoginTokenListener() {
        @Override
        public void onSuccess(String phone, String token) {
            //  成功登陆
            if (webView != null) {
                // The typeof guard lets a page that lacks the handler load without a script error.
                String callStr = "javascript:if(typeof(onVdmLoginSuccess) != 'undefined'){onVdmLoginSuccess('" + escapeJs(phone) + "','" + escapeJs(token) + "');}";
                PayUtils.loadWebUrl(webView, callStr);
            }
        }

        @Override
        public void onFail() {
            //  登陆失败
            if (webView != null) {
                String callStr = "javascript:if(typeof(onVdmLoginFail) != 'undefined'){onVdmLoginFail();}";
                PayUtils.loadWebUrl(webView, callStr);
            }
        }
    };

    public PayServiceListener payListener = new PayServiceListener() {

        @Override
        public void onPaySuccess(String mOrderNo) {
            //  支付成功
            if (webView != null) {
                String callStr = "javascript:if(typeof(onPaySuccess) != 'undefined'){onPaySuccess('" + escapeJs(mOrderNo) + "');}";
                PayUtils.loadWebUrl(webView, callStr);
            }
        }

        @Override
        public void onTranPending(String mOrderNo, String payType) {
            if (webView != null) {
                String callStr = "javascript:if(typeof(onPayPending) != 'undefined'){onPayPending('" + escapeJs(mOrderNo) + "','" + escapeJs(payType) + "');}";
                PayUtils.loadWebUrl(webView, callStr);
            }
        }

        @Override
        public void onPayError(String mOrderNo, PayError error) {
            if (webView != null) {
                // The code is converted with String.valueOf and inserted without escapeJs; the
                // order number and message are escaped.
                String errCode = String.valueOf(error.getCode());
                String errMsg = error.getMsg();
                String callStr = "javascript:if(typeof(onPayError) != 'undefined'){onPayError('" + escapeJs(mOrderNo) + "','" + errCode + "','" + escapeJs(errMsg) + "');}";
                PayUtils.loadWebUrl(webView, callStr);
            }
        }

        @Override
        public void onBackPressedCancel(String mOrderNo) {
            //  返回键取消了支付
            if (webView != null) {
                String callStr = "javascript:if(typeof(onPayCancel) != 'undefined'){onPayCancel('" + escapeJs(mOrderNo) + "');}";
                PayUtils.loadWebUrl(webView, callStr);
            }
        }
    };

    public PanCardInfoListener panCardListener = new PanCardInfoListener() {
        @Override
        public void onGetInfo(PanCardInfo info) {
            if (info == null) {
                //  返回了空值
                if (webView != null) {
                    // A null info reaches the page as an empty string.
                    String callStr = "javascript:if(typeof(onGetPanCardInfo) != 'undefined'){onGetPanCardInfo('');}";
                    PayUtils.loadWebUrl(webView, callStr);
                }
            } else {
                if (webView != null) {
                    // The info is sent as a JSON string inside single quotes, so the page must
                    // parse it itself. escapeJs protects any quotes inside the JSON.
                    String josnStr = JsonUtils.toJson(info);
                    String callStr = "javascript:if(typeof(onGetPanCardInfo) != 'undefined'){onGetPanCardInfo('" + escapeJs(josnStr) + "');}";
                    PayUtils.loadWebUrl(webView, callStr);
                }
            }
        }
    };

    /**
     * 打开PanCard信息上传界面
     */
    @JavascriptInterface
    public void openPanCardUploadUi(final String url) {
        // WebView calls interface methods off the UI thread, and PayService refuses such callers,
        // so each call is moved onto the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    payService.openPanCardUploadUi(url);
                }
            }
        });
    }

    /**
     * 拉起VDM登陆
     * @param title 标题字符串
     */
    @JavascriptInterface
    public void openVdmLoginUi(final String title, final String desc) {
        // Moved to the UI thread; the service starts the login screen only if its processor holds
        // an activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    payService.openVdmLoginUi(title, desc);
                }
            }
        });
    }

    @JavascriptInterface
    public void setDebugMode(final boolean debug) {
        // Forwards the flag on the UI thread to the processor and every existing channel.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    payService.setDebugMode(debug);
                }
            }
        });
    }

    @JavascriptInterface
    public void setPayChannel(final String session) {
        // Forwards the session on the UI thread; the service stores it as the processor's
        // extraInfo.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    payService.setPayChannel(session);
                }
            }
        });
    }

    @JavascriptInterface
    public void payBtnClickReport(final String source, final String screen, final String area) {
        // Moved to the UI thread because the service drops reports from other threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    payService.payBtnClickReport(source, screen, area);
                }
            }
        });
    }

    @JavascriptInterface
    public void paySucIssuedReport(final String order_id, final String pay_amount, final String type, final String source) {
        // Moved to the UI thread; the four strings are forwarded in the order received.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    payService.paySucIssuedReport(order_id, pay_amount, type, source);
                }
            }
        });
    }

    @JavascriptInterface
    public void setPayOrderInfo(final String jsonObj,
                                final String userSource,
                                final String userToken) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    // Gson builds the PayOrder from the page's JSON. The service adopts it only
                    // while no payment is running.
                    PayOrder payOrder = JsonUtils.gson.fromJson(jsonObj, PayOrder.class);
                    payService.setPayOrder(payOrder, userSource, userToken);
                }
            }
        });
    }

    @JavascriptInterface
    public void startPayTransaction() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payService != null) {
                    // The outcome arrives later through payListener, which calls the page
                    // handlers.
                    payService.startPayTransaction();
                }
            }
        });
    }
}
