/*
 * Checks that the PayService report calls each post one request to the server's log path, with
 * log_data, log_id and the uid in the body. Counts are taken relative to the logs present before
 * the test, since the server keeps requests from earlier tests in the class.
 */
package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrara.mydream11.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void reportsArePostedToLog() {
        SdkTestSupport.HostActivity host = Robolectric.buildActivity(SdkTestSupport.HostActivity.class).setup().get();
        PayService payService = new PayService(host, new PayConfig.Builder().build());
        int before = logs().size();
        payService.payBtnClickReport("cricket11_01", "u1", "no_vdm");
        payService.paySucIssuedReport("cricket11_01", "u1", "m1", "no_vdm");
        // The reports are sent asynchronously, so the test waits until exactly two new log
        // requests appear.
        AppTestSupport.waitFor(() -> logs().size() == before + 2);
        // Every log request seen so far, including any recorded before this test, must carry the
        // three fields and uid u1.
        for (String request : logs()) {
            assertTrue(request, request.contains("\"log_data\"") && request.contains("\"log_id\"") && request.contains("\"uid\":\"u1\""));
        }
        // Counting again confirms exactly two were added, not more.
        assertEquals(before + 2, logs().size());
    }

    /**
     * Keeps the requests starting with the log prefix, reading the list under its lock.
     */
    private static List<String> logs() {
        synchronized (AppTestSupport.server().received()) {
            return AppTestSupport.server().received().stream().filter(r -> r.startsWith("log ")).collect(Collectors.toList());
        }
    }
}
