package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReportTest {

    @Test
    public void reportsArePostedToLog() throws Exception {
        MockWebServer server = SdkTestSupport.startServer(path -> null);
        try {
            SdkTestSupport.HostActivity host = Robolectric.buildActivity(SdkTestSupport.HostActivity.class).setup().get();
            PayService payService = new PayService(host, new PayConfig.Builder().build());
            payService.payBtnClickReport("cricket11_01", "u1", "no_vdm");
            payService.paySucIssuedReport("cricket11_01", "u1", "m1", "no_vdm");
            SdkTestSupport.waitFor(() -> SdkTestSupport.requests.size() == 2);
            for (RecordedRequest request : SdkTestSupport.requests) {
                assertEquals("/log", request.getPath());
                String body = request.getBody().readUtf8();
                assertTrue(body, body.contains("log_data=") && body.contains("log_id=") && body.contains("uid=u1"));
            }
        } finally {
            SdkTestSupport.stopServer(server);
        }
    }
}
