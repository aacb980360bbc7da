/*
 * Relays a CashFree order request's outcome to its channel: success data is cast to OrderInfo and
 * processed, and errors go to handleException.
 */
package app.pay.channel;

import app.http.ResultListener;
import app.pay.request.OrderInfo;

public class CashFreeCallback implements ResultListener {

    public final CashFreeChannel channel;

    public CashFreeCallback(CashFreeChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object data, Object o1, boolean isMock) {
        OrderInfo orderInfo = (OrderInfo) data;
        // Stored before processing because onActivityResult later needs this order's id for the
        // server report.
        channel.orderResponse = orderInfo;
        channel.processResponse(orderInfo);
    }

    @Override
    public void onError(Exception e, Object o) {
        channel.handleException(e);
    }
}
