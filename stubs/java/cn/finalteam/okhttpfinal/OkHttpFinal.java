// Stand-in for OkHttpFinal (cn.finalteam:okhttpfinal is not served): holds the OkHttp client its requests use.
// With the system property mydream11.server set, every request goes to that server (paths kept).
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpFinal {

    private static final OkHttpFinal INSTANCE = new OkHttpFinal();
    private OkHttpClient mClient;

    public static OkHttpFinal getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        mClient = build(configuration.timeout);
    }

    synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = build(30 * 1000);
        }
        return mClient;
    }

    private static OkHttpClient build(long timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        // The property is read on every request, so setting or clearing it affects the next call.
        // Only the scheme, host and port are replaced. A value that HttpUrl.get cannot parse
        // throws inside the interceptor.
        builder.addInterceptor(chain -> {
            String server = System.getProperty("mydream11.server");
            if (server == null || server.isEmpty()) return chain.proceed(chain.request());
            HttpUrl target = HttpUrl.get(server);
            return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
        });
        return builder.build();
    }
}
