/*
 * Relays a Paytm order request's outcome to PaytmChannel: success data is cast to PaytmParams and
 * processed, and failures go to handleException.
 */
package app.pay.channel;

import app.http.ResultListener;
import app.pay.request.PaytmParams;

public class PaytmOrderCallback implements ResultListener {

    public final PaytmChannel channel;

    public PaytmOrderCallback(PaytmChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object data, Object o1, boolean isMock) {
        PaytmParams params = (PaytmParams) data;
        channel.processPaytmResponse(params);
    }

    @Override
    public void onError(Exception e, Object o) {
        channel.handleException(e);
    }
}
