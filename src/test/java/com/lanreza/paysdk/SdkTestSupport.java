package com.lanreza.paysdk;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Local server for the SDK's hosts (via mydream11.server), waiting, and a host activity. */
final class SdkTestSupport {

    static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    static MockWebServer startServer(Function<String, String> bodyForPath) throws Exception {
        requests.clear();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = bodyForPath.apply(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody(body == null ? "{\"status\":1}" : body);
            }
        });
        server.start();
        System.setProperty("mydream11.server", server.url("/").toString());
        return server;
    }

    static void stopServer(MockWebServer server) throws Exception {
        System.clearProperty("mydream11.server");
        server.shutdown();
    }

    static RecordedRequest request(String path) {
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().equals(path)) {
                return r;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** A host screen that hands activity results to its PayService, as the SDK asks. */
    public static class HostActivity extends Activity {
        PayService payService;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (payService != null) {
                payService.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
