package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanreza.paysdk.pay.model.PayError;
import com.lanreza.paysdk.pay.model.PayOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayFlowTest {

    private MockWebServer server;
    private String payType = "cashfree";
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.startServer(path -> {
            if (path.endsWith("pay/get_pay_type")) {
                return "{\"status\":1,\"data\":[\"" + payType + "\"]}";
            }
            if (path.endsWith("pay/order") && payType.equals("paytm")) {
                return "{\"status\":1,\"data\":{\"MID\":\"cricket11_01\",\"ORDER_ID\":\"pt1\",\"CUST_ID\":\"u1\","
                        + "\"TXN_AMOUNT\":\"10\",\"CHECKSUMHASH\":\"x\"}}";
            }
            if (path.endsWith("pay/order")) {
                return "{\"status\":1,\"data\":{\"orderId\":\"cf1\",\"appId\":\"app\",\"token\":\"tok\","
                        + "\"orderAmount\":\"10\",\"customerPhone\":\"9999999999\"}}";
            }
            return null;
        });
    }

    @After
    public void tearDown() throws Exception {
        SdkTestSupport.stopServer(server);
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
        PayService payService = host.payService = new PayService(host, config);

        payService.setPayOrder(order("cricket11_01"), "no_vdm", null);
        payService.startPayTransaction();
        SdkTestSupport.waitFor(() -> !events.isEmpty());
        assertEquals("cancel m1", events.get(0));
        SdkTestSupport.waitFor(() -> SdkTestSupport.request("/api/pay/callback/sdk_callback") != null);
        String report = SdkTestSupport.request("/api/pay/callback/sdk_callback").getBody().readUtf8();
        assertTrue(report, report.contains("order_id=cf1") && report.contains("CANCELLED"));
        assertTrue(SdkTestSupport.request("/api/pay/pay/order").getBody().readUtf8().contains("pay_type=cashfree"));

        payType = "paytm";
        payService.setPayOrder(order("cricket11_01"), "no_vdm", null);
        payService.startPayTransaction();
        SdkTestSupport.waitFor(() -> events.size() == 2);
        assertTrue(events.get(1), events.get(1).startsWith("error m1 4 Payment not made"));

        android.content.Intent pending = new android.content.Intent().putExtra("txStatus", "PENDING");
        host.onActivityResult(9919, 0, pending);
        assertEquals("pending m1", events.get(2));

        payService.setPayOrder(order(""), "no_vdm", null);
        payService.startPayTransaction();
        assertEquals("error m1 6 The mid can not be empty.", events.get(3));
    }
}
