/*
 * Launches a checkout through CFPaymentService from an OrderInfo supplied by setOrderResponse,
 * which must be called, along with init, before pay. pay reports error code 6 through the listener
 * and returns if the order or activity is missing; otherwise it copies the non-empty order fields
 * into the input map, passes the token separately, and picks the TEST or PROD stage from testMode.
 * After starting the payment it schedules an ActivityCleanupTask for the activity one second later
 * on the shared handler, if one exists.
 */
package app.pay.service;

import app.pay.PayOrderProcessor.PayResultListener;
import app.pay.request.OrderInfo;
import app.pay.util.ActivityCleanupTask;
import app.thread.HandlerHolder;

import android.text.TextUtils;

import com.dorlera.cashfreesdk.CFPaymentService;
import com.lanreza.paysdk.pay.model.PayError;

import java.util.HashMap;
import java.util.Map;

public class CashFreePayService extends BasePayService {

    public OrderInfo orderResponse;

    @Override
    public void setOrderResponse(OrderInfo response) {
        this.orderResponse = response;
    }

    @Override
    public void pay() {
        if (null == orderResponse) {
            if (callback != null) {
                PayError error = new PayError(6, "CashFreeServiceImpl. err orderResponse is null.");
                ((PayResultListener)callback).onError(error);
            }
            return;
        }
        if (null == activity) {
            if (callback != null) {
                PayError error = new PayError(6, "CashFreeServiceImpl. err mActivity is null.");
                ((PayResultListener)callback).onError(error);
            }
            return;
        }

        CFPaymentService cfPaymentService = CFPaymentService.getCFPaymentServiceInstance();
        cfPaymentService.setOrientation(activity, 0);
        cfPaymentService.setConfirmOnExit(activity, true);

        Map<String, String> inputParams = new HashMap<>();
        // Empty or null fields are left out of the map rather than sent as empty values.
        if (!TextUtils.isEmpty(orderResponse.appId)) {
            inputParams.put("appId", orderResponse.appId);
        }
        if (!TextUtils.isEmpty(orderResponse.orderId)) {
            inputParams.put("orderId", orderResponse.orderId);
        }
        if (!TextUtils.isEmpty(orderResponse.orderAmount)) {
            inputParams.put("orderAmount", orderResponse.orderAmount);
        }
        if (!TextUtils.isEmpty(orderResponse.customerName)) {
            inputParams.put("customerName", orderResponse.customerName);
        }
        if (!TextUtils.isEmpty(orderResponse.customerPhone)) {
            inputParams.put("customerPhone", orderResponse.customerPhone);
        }
        if (!TextUtils.isEmpty(orderResponse.customerEmail)) {
            inputParams.put("customerEmail", orderResponse.customerEmail);
        }
        if (!TextUtils.isEmpty(orderResponse.notifyUrl)) {
            inputParams.put("notifyUrl", orderResponse.notifyUrl);
        }

        if (testMode) {
            cfPaymentService.doPayment(activity, inputParams, orderResponse.token, "TEST");
        } else {
            cfPaymentService.doPayment(activity, inputParams, orderResponse.token, "PROD");
        }

        ActivityCleanupTask cleanupTask = new ActivityCleanupTask(activity);
        // The task is scheduled only when HandlerHolder.handler has been set; otherwise it is
        // skipped.
        if (HandlerHolder.handler != null) HandlerHolder.handler.postDelayed(cleanupTask, 1000);
    }

}
