/*
 * Drives one CashFree payment. An order response arriving through CashFreeCallback is validated,
 * then a CashFreePayService is created on first use and started. The payment screen's activity
 * result is then reported to the server and turned into a listener event. payOrder must be set
 * before the order response arrives, because the uid check and the report both need it. Problems
 * before payment reach the listener through onError, while outcomes after the payment screen go to
 * onSuccess, onFailure, onCancel or onPending. listener must also implement PayResultListener, or
 * each notification throws ClassCastException.
 */
package app.pay.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.log.LogManager;
import app.pay.PayOrderProcessor.PayResultListener;
import app.pay.request.CallbackRequest;
import app.pay.request.OrderInfo;
import app.pay.service.CashFreePayService;
import app.pay2.PayConfig2;
import app.pay2.PayListener;

import com.lanreza.paysdk.pay.model.PayError;
import com.lanreza.paysdk.pay.model.PayOrder;

import java.util.HashMap;
import java.util.Map;

public class CashFreeChannel extends AbstractPayChannel {

    /**
     * Read as PayResultListener for notifications and handed to the service config when the
     * service is first built.
     */
    public PayListener listener;
    /**
     * Set by CashFreeCallback just before processResponse runs; onActivityResult takes orderId
     * from it for the report.
     */
    public OrderInfo orderResponse;
    /**
     * Set by the caller before the response arrives; its uid gates payment and its fields fill the
     * log event and the report.
     */
    public PayOrder payOrder;

    public CashFreeChannel(Activity activity, PayListener listener, boolean testMode) {
        super(activity, testMode);
        this.listener = listener;
    }

    /**
     * Drops the activity references held by the channel and its service; afterwards
     * onActivityResult skips the server report but still notifies the listener.
     */
    public void release() {
        activity = null;
        if (payImpl != null) {
            payImpl.activity = null;
        }
    }

    public final void processResponse(OrderInfo orderInfo) {
        // Stays true unless the status is 1 and payOrder has a non-empty uid; every other path has
        // already notified the listener.
        var isErrorOccurred = true;
        if (orderInfo != null) {
            var serviceHint = orderInfo.status == 1;
            if (serviceHint) {
                if (payOrder == null || TextUtils.isEmpty(payOrder.getUid())) {
                    showError(6, "PayCashFreeOrder the PayOrder obj uid is empty.");
                } else {
                    isErrorOccurred = false;
                }
            } else {
                // A failed status with a server message passes that message on as code 5; without
                // one, the generic server error is used.
                var msg = orderInfo.message;
                if (!TextUtils.isEmpty(msg)) {
                    showError(5, msg);
                } else {
                    reportServerError();
                }
            }
        } else {
            reportServerError();
        }
        if (isErrorOccurred) {
            return;
        }
        // Built once and reused for later orders on this channel, configured with the current test
        // mode and listener.
        if (payImpl == null) {
            payImpl = new CashFreePayService();
            PayConfig2 app = new PayConfig2();
            PayConfig2.setEnabled(app, testMode);
            app.listener = listener;
            payImpl.init(activity, app);
        }
        if (payImpl == null) {
            showError(6, "PayCashFreeOrder the PayImpl obj is null.");
        } else {
            payImpl.setOrderResponse(orderInfo);
            payImpl.pay();
            // send event
            if (payOrder != null && orderInfo != null && activity != null) {
                LogManager.getInstance()
                        .log(activity, testMode, "pay_order_transaction", payOrder.getUid(), "game_pay_mid",
                        payOrder.getMid(), "m_order_id", payOrder.getmOrderId(), "order_id", orderInfo.orderId,
                        "uid", payOrder.getUid(), "user_source", payOrder.getUserSource(), "pay_channel",
                        payOrder.getPayType(), "phone", orderInfo.customerPhone, "pay_sdk_anm", "pay_sdk");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String str = "request code:" + requestCode + ", result code:" + resultCode + ", data:" + data;
        switch (requestCode) {
            // Cashfree payment result
            case 9919 -> {
                // The server report is sent only when the order, the activity and payOrder are all
                // present; the status dispatch below runs in either case.
                if (orderResponse == null || activity == null || payOrder == null) {
                } else {
                    Map<String, String> param = new HashMap<>();
                    if (data != null) {
                        var bundle = data.getExtras();
                        if (bundle != null) {
                            var keySet = bundle.keySet();
                            if (keySet != null) {
                                for (String key : keySet) {
                                    // Copies every extra as a string; a missing, null or
                                    // non-string value falls back to the given default, because
                                    // Bundle.getString returns it then.
                                    param.put(key, bundle.getString(key, ""));
                                }
                            }
                        }
                    }
                    CallbackRequest request = CallbackRequest.create(activity, payOrder.getMid(), orderResponse.orderId, param, testMode, new ReportCallback(this));
                    request.execute();
                }
                if ((data != null) && (data.getExtras() != null)) {
                    var txStatus = data.getStringExtra("txStatus");
                    // Matched ignoring case; for example, txStatus "failed" with no txMsg gives
                    // onFailure with code 4 and "transaction fail.".
                    if ("SUCCESS".equalsIgnoreCase(txStatus)) {
                        if (listener != null) {
                            ((PayResultListener) listener).onSuccess();
                        }
                    } else if ("FAILED".equalsIgnoreCase(txStatus)) {
                        String msg = data.getStringExtra("txMsg");
                        if (TextUtils.isEmpty(msg)) {
                            msg = "transaction fail.";
                        }
                        notifyError(4, msg);
                    } else if ("CANCELLED".equalsIgnoreCase(txStatus)) {
                        if (listener != null) {
                            ((PayResultListener) listener).onCancel();
                        }
                    } else if ("PENDING".equalsIgnoreCase(txStatus) || "FLAGGED".equalsIgnoreCase(txStatus)) {
                        // PENDING and FLAGGED share one path and are reported as pending rather
                        // than as failure.
                        handlePending(data);
                    } else {
                        // Any other txStatus, including a missing one, is reported as failure code
                        // 7, as is an intent without extras below.
                        notifyError(7, "unknown err.");
                    }
                } else {
                    notifyError(7, "PayCashFreeOrder. onActivityResult data is null.");
                }

            }
            default -> {
            }
        }
    }


    /**
     * Called only with a non-null intent; the listener gets txMsg, or a default pending text when
     * it is empty.
     */
    public final void handlePending(Intent data) {
        if (listener != null) {
            var m = data.getStringExtra("txMsg");
            if (TextUtils.isEmpty(m)) {
                m = "transaction pending.";
            }
            ((PayResultListener) listener).onPending(m);
        }
    }


    /* error incident */

    public final void showError(int code, String message) {
        // With no listener the error is dropped; otherwise it goes to onError, which is separate
        // from the onFailure used for payment outcomes.
        if (listener == null) {
            return;
        }
        ((PayResultListener) listener).onError(new PayError(code, message));
    }

    /**
     * A null exception or one with an empty message falls back to the generic server error;
     * otherwise the message is passed on with code 5.
     */
    public final void handleException(Exception e) {
        if (e != null) {
            var msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                showError(5, msg);
                return;
            }
        }
        reportServerError();
    }


    public final void reportServerError() {
        showError(5, "PayCashFreeOrder server error. try it later.");
    }

    /**
     * Used only for outcomes after the payment screen, which reach onFailure rather than onError.
     */
    public final void notifyError(int code, String message) {
        if (listener != null) {
            ((PayResultListener) listener).onFailure(new PayError(code, message));
        }
    }



}
