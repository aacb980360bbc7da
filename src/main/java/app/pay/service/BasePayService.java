/*
 * Shared base for payment channels: init stores the activity and copies the test flag and listener
 * from the config, subclasses override the order setter they need and implement pay. Failures
 * reach the caller through the stored listener, cast to PayResultListener.
 */
package app.pay.service;

import app.pay.PayOrderProcessor.PayResultListener;
import app.pay.channel.PayChannel;
import app.pay.request.OrderInfo;
import app.pay.request.PaytmParams;
import app.pay2.PayConfig2;
import app.pay2.PayListener;

import android.app.Activity;

import com.lanreza.paysdk.pay.model.PayError;

public abstract class BasePayService implements PayChannel {

    public PayListener callback;
    public Activity activity;
    public boolean testMode = false; // Test mode

    public void init(Activity activity, PayConfig2 config) {
        this.activity = activity;

        // A null config leaves testMode false and callback null, so later failure reports are
        // dropped.
        if (config != null) {
            this.testMode = config.enabled;
            this.callback = config.listener;
        }
    }

    public void setOrderInfo(PaytmParams response) {

    }

    public void setOrderResponse(OrderInfo response) {

    }

    public abstract void pay();

    public void reportFailure(String msg, int errCode) {
        if (null != callback) {
            PayError error = new PayError(errCode, msg);
            ((PayResultListener)callback).onError(error);
        }
    }

}
