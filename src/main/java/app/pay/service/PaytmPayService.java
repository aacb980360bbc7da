/*
 * Runs a payment through PaytmPGService and reports each outcome both to the caller's listener
 * and, through CallbackRequest, to a backend. setOrderInfo must follow init, because it reads
 * testMode to choose the staging or production service, then builds the order map and initializes
 * the service; pay then starts the transaction with transactionCallback. The callback translates
 * each event into onSuccess, onCancel or a PayError, and each event first sends its bundle or a
 * label through logBundle.
 */
package app.pay.service;

import app.pay.PayOrderProcessor.PayResultListener;
import app.pay.request.CallbackRequest;
import app.pay.request.CallbackResult;
import app.pay.request.PaytmParams;
import app.pay.util.ActivityCleanupTask;
import app.pay.util.JsonUtils;
import app.http.ResultListener;
import app.thread.HandlerHolder;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanreza.paysdk.pay.model.PayError;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PaytmPayService extends BasePayService {

    public PaytmPGService pgService;
    /**
     * Also read by logBundle for the remark and order id, so nothing is logged until setOrderInfo
     * has run.
     */
    public PaytmParams orderInfo;

    @Override
    public void setOrderInfo(PaytmParams response) {
        this.orderInfo = response;
        // testMode must already be set by init; if it is not, it is still false and the production
        // service is chosen.
        if (testMode) {
            pgService = PaytmPGService.getStagingService(null);
        } else {
            pgService = PaytmPGService.getProductionService();
        }
        // Only non-empty fields become order parameters; e.g. a blank mobile number leaves
        // MOBILE_NO out entirely.
        HashMap<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(response.getWebsite())) {
            paramMap.put("WEBSITE", response.getWebsite());
        }
        if (!TextUtils.isEmpty(response.getIndustryTypeId())) {
            paramMap.put("INDUSTRY_TYPE_ID", response.getIndustryTypeId());
        }
        if (!TextUtils.isEmpty(response.getMid())) {
            paramMap.put("MID", response.getMid());
        }
        if (!TextUtils.isEmpty(response.orderId)) {
            paramMap.put("ORDER_ID", response.orderId);
        }
        if (!TextUtils.isEmpty(response.custId)) {
            paramMap.put("CUST_ID", response.custId);
        }
        if (!TextUtils.isEmpty(response.getChannelId())) {
            paramMap.put("CHANNEL_ID", response.getChannelId());
        }
        if (!TextUtils.isEmpty(response.mobileNo)) {
            paramMap.put("MOBILE_NO", response.mobileNo);
        }
        if (!TextUtils.isEmpty(response.getTxnAmount())) {
            paramMap.put("TXN_AMOUNT", response.getTxnAmount());
        }
        if (!TextUtils.isEmpty(response.getChecksumHash())) {
            paramMap.put("CHECKSUMHASH", response.getChecksumHash());
        }
        if (!TextUtils.isEmpty(response.getCallbackUrl())) {
            paramMap.put("CALLBACK_URL", response.getCallbackUrl());
        }
        PaytmOrder order = new PaytmOrder(paramMap);
        pgService.initialize(order, null);
    }

    @Override
    public void pay() {
        // pgService stays null until setOrderInfo runs, so calling pay first reports error code 6.
        if (null == pgService) {
            if (callback != null) {
                PayError error = new PayError(6, "PaytmServiceImpl: mPaytmPGService error.");
                ((PayResultListener)callback).onError(error);
            }
            return;
        }
        if (null == activity) {
            if (callback != null) {
                PayError error = new PayError(6, "PaytmServiceImpl: mActivity error.");
                ((PayResultListener)callback).onError(error);
            }
            return;
        }

        pgService.startPaymentTransaction(activity, true, true, transactionCallback);

        ActivityCleanupTask cleanupTask = new ActivityCleanupTask(activity);
        // Schedules an ActivityCleanupTask one second after starting, only when the shared handler
        // exists.
        if (HandlerHolder.handler != null) HandlerHolder.handler.postDelayed(cleanupTask, 1000);
    }

    /**
     * Error codes used here: 1 for a null response or no network, 2 for UI and page-load errors, 3
     * for failed client authentication, 4 for a failed or cancelled transaction. The callback
     * field is read when each event fires, not when this object is built.
     */
    public PaytmPaymentTransactionCallback transactionCallback = new PaytmPaymentTransactionCallback() {
        @Override
        public void onTransactionResponse(Bundle bundle) {
            logBundle(bundle);

            // A null bundle is treated as a network failure with code 1.
            if (null == bundle) {
                if (null != callback) {
                    PayError error =  new PayError(1, "PaytmServiceImpl: network not available");
                    ((PayResultListener)callback).onError(error);
                }
                return;
            }

            String respCode = bundle.getString("STATUS", "");
            // Only the exact STATUS value TXN_SUCCESS counts as success; a missing STATUS reads as
            // empty and goes to the failure branch.
            if (respCode.equals("TXN_SUCCESS")) {
                if (null != callback) {
                    ((PayResultListener)callback).onSuccess();
                }
            }
            else {
                // Failure goes through reportFailure with code 4, using the response's RESPMSG or
                // a fixed fallback text.
                String errorMessage = bundle.getString("RESPMSG", "PaytmServiceImpl: pay fail.");
                reportFailure(errorMessage, 4);
            }
        }

        @Override
        public void networkNotAvailable() {
            logMessage("clientAuthenticationFailed");

            if (callback != null) {
                PayError error = new PayError(1, "PaytmServiceImpl: network not available.");
                ((PayResultListener)callback).onError(error);
            }
        }

        @Override
        public void clientAuthenticationFailed(String inErrorMessage) {
            logMessage("clientAuthenticationFailed");

            if (callback != null) {
                PayError error = new PayError(3, inErrorMessage);
                ((PayResultListener)callback).onError(error);
            }
        }

        @Override
        public void someUIErrorOccurred(String inErrorMessage) {
            logMessage("someUIErrorOccurred");

            if (callback != null) {
                PayError error = new PayError(2, inErrorMessage);
                ((PayResultListener)callback).onError(error);
            }
        }

        @Override
        public void onErrorLoadingWebPage(int inErrorCode, String inErrorMessage, String inFailingUrl) {
            logMessage("onErrorLoadingWebPage");

            if (callback != null) {
                PayError error = new PayError(2, inErrorMessage);
                ((PayResultListener)callback).onError(error);
            }
        }

        @Override
        public void onBackPressedCancelTransaction() {
            logMessage("Cancel");

            if (callback != null) {
                ((PayResultListener)callback).onCancel();
            }
        }

        @Override
        public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
            logBundle(inResponse);

            if (callback != null) {
                PayError error = new PayError(4, inErrorMessage);
                ((PayResultListener)callback).onError(error);
            }
        }
    };

    /**
     * Wraps a plain label as the RESPMSG entry of a new Bundle so it is sent the same way as a
     * real response.
     */
    public final void logMessage(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("RESPMSG", message);
        logBundle(bundle);
    }


    public final void logBundle(Bundle bundle) {
        // Nothing is sent until setOrderInfo and init have provided the order and the activity.
        if (null == orderInfo) return;
        if (null == activity) return;

        Map<String, String> bundleMap = new HashMap<>();
        // Values are copied with getString and an empty-string default; a null bundle sends an
        // empty map.
        if (null != bundle) {
            Set<String> keySet = bundle.keySet();
            if (null != keySet) {
                for (String key : keySet) {
                    String value = bundle.getString(key, "");
                    bundleMap.put(key, value);
                }
            }
        }

        // Sends the collected values with the order's remark and id, using the test flag; the
        // reply and any error are not passed on to the payment listener.
        CallbackRequest.create(activity, orderInfo.remark, orderInfo.orderId, bundleMap, testMode, new ResultListener() {
            @Override
            public void onSuccess(Object object, Object extra, boolean status) {
                CallbackResult result = (CallbackResult) object;
                if (result != null) {
                    JsonUtils.toJson(result);
                }
            }
            @Override
            public void onError(Exception e, Object extra) {

            }
        }).execute();
    }

}
