/*
 * Runs PayService.startPayTransaction against the shared server for several merchants and records
 * each PayServiceListener callback as a string, so outcomes are compared by index. The PayService
 * is stored on HostActivity so activity results reach it, which the pending case relies on. Every
 * order uses the merchant order id m1, so every event names m1.
 */
package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrara.mydream11.AppTestSupport;
import com.lanreza.paysdk.pay.model.PayError;
import com.lanreza.paysdk.pay.model.PayOrder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    private static String received(String path) {
        // Locks the received list while the stream reads it, then keeps the last request starting
        // with path, or null when none does.
        synchronized (AppTestSupport.server().received()) {
            return AppTestSupport.server().received().stream().filter(r -> r.startsWith(path)).reduce((x, y) -> y).orElse(null);
        }
    }

    private PayOrder order(String mid) {
        PayOrder order = new PayOrder();
        order.setMid(mid);
        order.setmOrderId("m1");
        order.setUid("u1");
        order.setPayAmount("10");
        order.setPhoneNumber("9999999999");
        return order;
    }

    @Test
    public void payEndsUnpaidThroughEachChannel() throws Exception {
        SdkTestSupport.HostActivity host = Robolectric.buildActivity(SdkTestSupport.HostActivity.class).setup().get();
        PayConfig config = new PayConfig.Builder().setPayServiceListener(new PayServiceListener() {
            public void onPaySuccess(String no) { events.add("success " + no); }
            public void onTranPending(String no, String msg) { events.add("pending " + no); }
            public void onPayError(String no, PayError e) { events.add("error " + no + " " + e.getCode() + " " + e.getMsg()); }
            public void onBackPressedCancel(String no) { events.add("cancel " + no); }
        }).build();
        // Storing the service on the host makes its onActivityResult forward results to it.
        PayService payService = host.payService = new PayService(host, config);

        // The first merchant ends cancelled; the server must also get a CANCELLED sdk_callback and
        // a pay/order request naming cashfree.
        payService.setPayOrder(order("cricket11_01"), "no_vdm", null);
        payService.startPayTransaction();
        AppTestSupport.waitFor(() -> !events.isEmpty());
        assertEquals("cancel m1", events.get(0));
        AppTestSupport.waitFor(() -> received("api/pay/callback/sdk_callback") != null);
        assertTrue(received("api/pay/callback/sdk_callback").contains("CANCELLED"));
        assertTrue(received("api/pay/pay/order").contains("\"pay_type\":\"cashfree\""));

        // the server offers paytm first for this merchant
        payService.setPayOrder(order("cricket11_paytm"), "no_vdm", null);
        payService.startPayTransaction();
        AppTestSupport.waitFor(() -> events.size() == 2);
        // For the paytm merchant the pay ends as error code 4, Payment not made.
        assertTrue(events.get(1), events.get(1).startsWith("error m1 4 Payment not made"));

        android.content.Intent pending = new android.content.Intent().putExtra("txStatus", "PENDING");
        // Feeding a PENDING txStatus through the host's result path reports a pending transaction
        // even with result code 0.
        host.onActivityResult(9919, 0, pending);
        assertEquals("pending m1", events.get(2));

        payService.setPayOrder(order(""), "no_vdm", null);
        payService.startPayTransaction();
        // An empty mid is refused at once, without a server round trip, so no wait is needed
        // before checking error code 6.
        assertEquals("error m1 6 The mid can not be empty.", events.get(3));
    }
}
