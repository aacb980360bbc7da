// Stand-in for Paytm's pgsdk PaytmPGService (not served). No payment gateway is reached: every
// transaction ends unpaid, answered on the main thread as a TXN_FAILURE response for the order.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {

    private final boolean staging;
    private PaytmOrder order;

    private PaytmPGService(boolean staging) {
        this.staging = staging;
    }

    /**
     * The URL is ignored here, whereas Paytm's staging service uses it as the transaction address.
     */
    public static PaytmPGService getStagingService(String url) {
        return new PaytmPGService(true);
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService(false);
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParams,
                                        PaytmPaymentTransactionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (order == null) {
                callback.someUIErrorOccurred("Order not initialized");
                return;
            }
            Map<String, String> params = order.getRequestParamMap();
            Bundle response = new Bundle();
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "141");
            response.putString("RESPMSG", "Payment not made" + (staging ? " (staging)" : ""));
            response.putString("ORDERID", params.get("ORDER_ID"));
            response.putString("MID", params.get("MID"));
            response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
            callback.onTransactionResponse(response);
        });
    }
}
