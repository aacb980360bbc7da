// Stand-in for Cashfree's CFPaymentService (not served). No payment page is opened: doPayment
// answers the calling activity's onActivityResult with request code 9919, as the real payment
// screen does, and the answer is always CANCELLED (nothing is ever paid).
package com.dorlera.cashfreesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dorlera.cashfreesdk.d.b;

import java.lang.reflect.Method;
import java.util.Map;

public class CFPaymentService {

    public static final int REQ_CODE = 9919;

    private static CFPaymentService instance;

    public static CFPaymentService getCFPaymentServiceInstance() {
        if (instance == null) {
            instance = new CFPaymentService();
        }
        return instance;
    }

    public void setOrientation(Activity activity, int orientation) {
        b.a("orientation", orientation);
    }

    public void setConfirmOnExit(Activity activity, boolean confirmOnExit) {
        b.a("confirmOnExit", confirmOnExit);
    }

    public void doPayment(Activity activity, Map<String, String> params, String token, String stage) {
        b.a("stage", stage);
        Intent result = new Intent();
        result.putExtra("orderId", params.get("orderId"));
        result.putExtra("orderAmount", params.get("orderAmount"));
        result.putExtra("txStatus", "CANCELLED");
        result.putExtra("txMsg", token == null || token.isEmpty() ? "Missing order token" : "Payment not made");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(activity, REQ_CODE, Activity.RESULT_CANCELED, result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
