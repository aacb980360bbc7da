/*
 * Builds one OkHttpClient and Retrofit instance for the API interfaces and stores the generated
 * proxies in static fields of the four service impl classes, which receive them only when
 * initialize runs. Each request first passes an application interceptor that may send it to
 * another server. It then passes a network interceptor that adds login headers and logs it, so the
 * log shows the final host.
 */
package com.alrara.mydream11.api;

import android.util.Log;

import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {
    public static final String NEMO_BASE_URL = "https://hub.example/";

    /**
     * Not final, yet read only when initialize builds Retrofit; reassigning it afterwards leaves
     * the existing proxies on the old base URL.
     */
    public static String END_POINT = "https://api.example/";
    public static final String MATCH_BASE_URL = "https://api.example/";

    public static final String TAG = HttpHelper.class.getSimpleName();

    public static void initialize() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                if (UserInfoHelper.isLogin()) {
                    builder.addHeader("token", UserInfoHelper.getLoginInfo().getToken());
                    builder.addHeader("user_id", String.valueOf(UserInfoHelper.getLoginInfo().getId()));
                }
                Request request = builder.build();
                {
                    // query(null) strips the whole query string before logging, since the login
                    // and recharge calls send phone numbers and codes there.
                    Log.i(TAG, "url:\n" + request.url().newBuilder().query(null).build().toString());
                    // the login token is left out of the log
                    Log.i(TAG, "headers:\n" + request.headers().newBuilder().removeAll("token").build().toString());
                }
                Response response = chain.proceed(request);
                {
                    // Logs only status and content type without reading the body, so the body
                    // stays unconsumed for Retrofit's converter.
                    ResponseBody body = response.body();
                    MediaType contentType = body != null ? body.contentType() : null;
                    Log.i(TAG, "response:\n" + response.code() + " " + response.message() + " " + contentType);
                }
                return response;
            }
        };

        OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(interceptor).retryOnConnectionFailure(true);
        // -Dmydream11.server=http://host:port sends every request there instead; paths stay.
        builder.addInterceptor(chain -> {
            String server = System.getProperty("mydream11.server");
            if (server == null) return chain.proceed(chain.request());
            HttpUrl target = HttpUrl.get(server);
            return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
        });

        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(END_POINT).client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        MatchServiceImpl.matchService = retrofit.create(MatchService.class);

        UserServiceImpl.userService = retrofit.create(UserService.class);

        LoginServiceImpl.loginService = retrofit.create(LoginService.class);

        RechargeServiceImpl.rechargeService = retrofit.create(RechargeService.class);
    }
}
