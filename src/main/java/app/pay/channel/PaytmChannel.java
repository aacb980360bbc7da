/*
 * Drives one Paytm payment. The order parameters arriving through PaytmOrderCallback are checked
 * against the caller's payOrder. A PaytmPayService is then created on first use, given the
 * parameters and started, and the transaction is logged. payOrder must be set before the response
 * arrives, because its uid must equal the response's custId. Each rejection reaches the listener's
 * onError, so listener must also implement PayResultListener.
 */
package app.pay.channel;

import android.app.Activity;
import android.text.TextUtils;

import app.log.LogManager;
import app.pay.PayOrderProcessor.PayResultListener;
import app.pay.request.PaytmParams;
import app.pay.service.PaytmPayService;
import app.pay2.PayConfig2;
import app.pay2.PayListener;

import com.lanreza.paysdk.pay.model.PayError;
import com.lanreza.paysdk.pay.model.PayOrder;

public class PaytmChannel extends AbstractPayChannel {

    public PayListener listener;
    public PayOrder payOrder;

    public PaytmChannel(Activity activity, PayListener listener, boolean testMode) {
        super(activity, testMode);
        this.listener = listener;
    }

    /**
     * Clears the activity references held by the channel and its service.
     */
    public void release() {
        activity = null;
        if (payImpl != null) {
            payImpl.activity = null;
        }
    }

    public final void processPaytmResponse(PaytmParams paytmResponse) {
        // Checks run in order: null response, status other than 1, empty custId, missing payOrder
        // uid, then a custId different from that uid. The first failing check reports and stops;
        // for example, custId "u1" against uid "u2" gives code 6.
        var isErrorOccurred = true;
        String msg;
        if (paytmResponse == null) {
            reportServerError();
        } else {
            var serviceHint = paytmResponse.status == 1;
            if (!serviceHint) {
                msg = paytmResponse.message;
                if (!TextUtils.isEmpty(msg)) {
                    showError(5, msg);
                } else {
                    reportServerError();
                }
            } else {
                if (TextUtils.isEmpty(paytmResponse.custId)) {
                    showError(5, "PayPaytmOrderImpl: The uid of the OrderPaytmResponse is empty.");
                } else {
                    if (payOrder == null || TextUtils.isEmpty(payOrder.getUid())) {
                        showError(6, "PayPaytmOrderImpl: the PayOrder obj uid is empty.");
                    } else {
                        if (paytmResponse.custId.equals(payOrder.getUid())) {
                            isErrorOccurred = false;
                        } else {
                            showError(6, "PayPaytmOrderImpl: The uid of the payOrder not equal response's uid.");
                        }
                    }
                }
            }
        }
        if (isErrorOccurred) {
            return;
        }

        // Built once per channel and reused for later orders, with the current test mode and
        // listener.
        if (payImpl == null) {
            payImpl = new PaytmPayService();
            PayConfig2 app = new PayConfig2();
            PayConfig2.setEnabled(app, testMode);
            app.listener = listener;
            payImpl.init(activity, app);
        }
        if (payImpl == null) {
            msg = "PayPaytmOrder: the PayImpl obj is null.";
        } else if (payOrder == null) {
            msg = "PayPaytmOrder: the PayOrder obj is null.";
        } else {
            // The payOrder mid travels to the service in remark, set before setOrderInfo hands
            // over the parameters.
            paytmResponse.remark = payOrder.getMid();
            payImpl.setOrderInfo(paytmResponse);
            payImpl.pay();
            if (payOrder != null && activity != null) {
                LogManager.getInstance()
                        .log(activity, testMode, "pay_order_transaction", payOrder.getUid(), "game_pay_mid",
                        payOrder.getMid(), "m_order_id", payOrder.getmOrderId(), "order_id", paytmResponse.orderId,
                        "uid", payOrder.getUid(), "user_source", payOrder.getUserSource(), "pay_channel",
                        payOrder.getPayType(), "phone", paytmResponse.mobileNo, "pay_sdk_anm", "pay_sdk");
            }
            return;
        }
        // Reached only when the service or payOrder is missing after validation, and reports code
        // 6 with the message chosen above.
        showError(6, msg);
    }

    public final void showError(int code, String message) {
        if (listener == null) {
            return;
        }
        ((PayResultListener) listener).onError(new PayError(code, message));
    }

    /**
     * A null exception or an empty message falls back to the generic server error; otherwise the
     * message is reported with code 5.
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
        showError(5, "PayPaytmOrderImpl: server error. try it later.");
    }

}
