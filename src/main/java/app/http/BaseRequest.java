/*
 * Builds a signed form request from a RequestParams, sends it asynchronously with OkHttp, and
 * turns the JSON reply into an entity for a ResultListener. execute calls buildParams to add app
 * and device fields to the caller's extraParams and to sign the sorted set, then enqueues the
 * call. OkHttp's callback thread then runs handleResponse or notifyFailure. handleResponse decodes
 * the body through parseResponse and parseBody, which takes its target type from getEntityClass.
 * Every listener call is posted through HandlerHolder, and statusCode and httpClient stay on the
 * instance between calls of execute.
 */
package app.http;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import app.pay.util.NetworkTypeHelper;
import app.thread.HandlerHolder;

/**
 * T must be bound by a subclass, for example class X extends BaseRequest<Foo>, because
 * getEntityClass reads it from the generic superclass.
 */
public class BaseRequest<T> {

    public RequestParams<T> params;
    public String logTag;
    public ResultListener<T> listener;

    public final Gson gson;
    public final JsonParser jsonParser;
    /**
     * Holds the last "status" seen by parseBody and is never reset, so a reply without "status" is
     * judged by the previous reply's value, or 0 before any reply.
     */
    public int statusCode;
    /**
     * Created on the first execute and reused by later calls on the same instance; a client
     * assigned here beforehand is used as is.
     */
    public OkHttpClient httpClient;
    /**
     * Held weakly so a pending request does not keep the Activity alive; once it is collected,
     * buildParams adds no app or device fields.
     */
    public WeakReference<Activity> activityRef;


    public BaseRequest(Activity context, RequestParams<T> params, String logTag) {
        this.params = params;
        this.logTag = logTag;
        gson = new Gson();
        jsonParser = new JsonParser();
        // Copied once, so later changes to params.listener have no effect; this field itself is
        // checked again before each callback.
        listener = params.listener;
        activityRef = new WeakReference<>(context);
    }

    public final Map<String, String> buildParams() {
        // This is the caller's own map, not a copy, so every field added below stays in
        // extraParams afterwards; a null map makes the first put throw.
        Map<String, String> params = this.params.extraParams;
        // A path of exactly "/log" marks a log request, which skips the SDK and app fields and
        // sends uid instead.
        boolean logRequest = this.params != null && !TextUtils.isEmpty(this.params.path) && this.params.path.equals("/log");
        if (!logRequest) {
            params.put("pay_sdk_anm", "pay_sdk");
            params.put("pay_sdk_ver_name", "1.0.1");
            params.put("pay_sdk_ver_code", String.valueOf(2));
        } else if (!TextUtils.isEmpty(this.params.uid)) {
            params.put("uid", this.params.uid);
        }

        Activity context = null;
        if (activityRef != null && (context = activityRef.get()) != null) {
            if (!logRequest) {
                // AppInfo
                String appName = AppUtils2.getAppName(context);
                if (!TextUtils.isEmpty(appName)) {
                    params.put("game_name", appName);
                }

                String appPackage = AppUtils2.getPackageName(context);
                if (!TextUtils.isEmpty(appPackage)) {
                    params.put("game_pkg", appPackage);
                }

                String appVersionName = AppUtils2.getVersionName(context);
                if (!TextUtils.isEmpty(appVersionName)) {
                    params.put("game_ver_name", appVersionName);
                }

                String appVersionCode = String.valueOf(AppUtils2.getVersionCode(context));
                if (!TextUtils.isEmpty(appVersionCode)) {
                    params.put("game_ver_code", appVersionCode);
                }
            }
            // DeviceInfo
            String osVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
            if (!TextUtils.isEmpty(osVersion)) {
                params.put("osver", osVersion);
            }

            String language = "unknown";
            try {
                // Locale lookups that throw leave the "unknown" default; an empty language is sent
                // as an empty string.
                language = context.getResources().getConfiguration().locale.getLanguage();
                if (!TextUtils.isEmpty(language)) {
                    language = language.toLowerCase();
                }
            } catch (Exception e) {
            }
            params.put("planguage", language);

            String networkType = "unknown";
            try {
                // The helper is built from the first available Activity and cached in
                // AppUtils2.deviceInfo for later requests.
                if (AppUtils2.deviceInfo == null) {
                    AppUtils2.deviceInfo = new NetworkTypeHelper(context);
                }
                networkType = AppUtils2.deviceInfo.getNetworkType();
            } catch (Exception e) {
            }
            params.put("network_type", networkType);

            String country = "unknown";
            try {
                country = context.getResources().getConfiguration().locale.getCountry();
                if (!TextUtils.isEmpty(country)) {
                    country = country.toLowerCase();
                }
            } catch (Exception e) {
            }
            params.put("country", country);
            String deviceModel = android.os.Build.MODEL;
            params.put("mod", deviceModel);
            String deviceBrand = android.os.Build.BRAND;
            params.put("brd", deviceBrand);

            // uid goes out as clientid for every request type, so a log request carries it under
            // both uid and clientid.
            if(this.params != null && !TextUtils.isEmpty(this.params.uid)){
                params.put("clientid", this.params.uid);
            }
        }

        boolean skipSign = this.params.skipSign;

        // TreeMap orders keys in natural String order, which fixes the order the signature covers;
        // for example, {b=2, a=1} gives "a=1&b=2".
        Map<String, String> sortedParams = new TreeMap<String, String>();
        if (params != null) {
            sortedParams.putAll(params);
        }
        String query = "";
        StringBuilder sb = new StringBuilder();
        Object paramObject = new JSONObject();
        Set<Map.Entry<String, String>> es = sortedParams.entrySet();
        for(Map.Entry<String, String> entry : es) {
            // Entries with a null value are left out of the signed string.
            if( entry.getKey()!=null && entry.getValue() != null ) {
                sb.append(entry.getKey()+ "=" + entry.getValue() + "&");
            }
        }
        int endIndex = 0;

        // Drops the trailing "&"; with no entries the string stays empty.
        if( sb.length() >0 ) {
            endIndex = sb.length()-1;
        }
        sb.setLength(endIndex);
        query = sb.toString();

        if( skipSign ) {
            // A fixed value takes the place of the digest when signing is skipped.
            sortedParams.put("sign", "n_e_m_o");
        } else {

            // The fixed suffix follows an "&" after the last pair and is never sent itself; "sign"
            // is added only after hashing, so it is not part of its own input.
            query += "&YOUR_SIGN_KEY";

            String sign = null;
            // getBytes uses the platform default charset, so non-ASCII values are hashed in that
            // encoding.
            byte[] inputBytes = query.getBytes();
            if ( inputBytes != null) {
                StringBuilder md5sb = new StringBuilder();
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(inputBytes);
                    byte[] digestBytes = md.digest();
                    String hex;
                    for (int i = 0; i < digestBytes.length; i++) {
                        // Masking with 0xFF maps the signed byte to 0..255; 0x0A gives "a", which
                        // is padded to "0a", so the 16 digest bytes always give 32 lowercase hex
                        // characters.
                        hex = Integer.toHexString(0xFF & digestBytes[i]);
                        // pad single-digit hex values with a leading zero
                        if (hex.length() == 1) {
                            md5sb.append('0');
                        }
                        md5sb.append(hex);
                    }
                    sign = md5sb.toString();
                } catch (NoSuchAlgorithmException ex) {
                    // sign stays null
                }
            }
            // If MD5 is unavailable, sign is null, and execute leaves it out of the form body
            // because it skips null values.
            sortedParams.put("sign", sign);
        }

        return sortedParams;
    }

    public void execute() {
        try {
            Map<String, String> params = buildParams();

            // Build request
            Request.Builder builder = new Request.Builder();
            // For GET this URL is replaced below.
            builder.url(this.params.baseUrl + this.params.path);
            // Tagging with this object lets code that holds the OkHttp Request get back the
            // BaseRequest.
            builder.tag(this);
            FormBody.Builder newbuilder = new FormBody.Builder();
            Iterator<Map.Entry<String, String>> entryIt = params.entrySet().iterator();
            // Any method other than exactly "GET", null included, sends the signed map as a POST
            // form.
            if (!"GET".equals(this.params.method)) {
                while (entryIt.hasNext()) {
                    Map.Entry<String, String> entry = entryIt.next();
                    if (entry.getValue() != null && entry.getKey() != null) {
                        newbuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                builder.post(newbuilder.build());
            } else {
                String url = this.params.baseUrl + this.params.path;
                // GET builds its query from extraParams, which now holds the added fields but not
                // "sign", because sign exists only in the returned map.
                String data = AppUtils2.buildQueryString(this.params.extraParams);
                if(!TextUtils.isEmpty(data)) {
                    url = url + "?" + data;
                }
                builder.url(url);
            }
            // FORCE_NETWORK makes OkHttp skip any cached copy and always contact the server.
            builder.cacheControl(CacheControl.FORCE_NETWORK);

            Request request = builder.build();
            if (httpClient == null) {
                OkHttpClient.Builder client = new OkHttpClient.Builder();
                SSLSocketFactory sslSocketFactory = null;
                SdkTrustManager trustManager = new SdkTrustManager();
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                    sslSocketFactory = sslContext.getSocketFactory();
                } catch (Exception e) {
                    // Rethrown so that the outer catch reports the failure to the listener with a
                    // null exception.
                    throw new RuntimeException(e);
                }

                client.sslSocketFactory(sslSocketFactory, trustManager).hostnameVerifier(new SdkHostnameVerifier());
                // -Dmydream11.server=http://host:port sends every request there instead (paths stay)
                String server = System.getProperty("mydream11.server");
                if (!TextUtils.isEmpty(server)) {
                    HttpUrl target = HttpUrl.get(server);
                    // Each request keeps its path and query, and only its scheme, host and port
                    // are replaced by the target's.
                    client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                            .newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()).build()));
                }
                httpClient = client.build();
            }
            Call call = httpClient.newCall(request);
            // These callbacks run on OkHttp's threads, which is why every listener call is posted
            // through HandlerHolder.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    notifyFailure(e);
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    handleResponse(response);
                }
            });
        } catch (Exception e) {
            // Without a listener, a failure while building or enqueuing is dropped silently.
            if (listener != null) {
                HandlerHolder.post(new FailureRunnable<T>(this, null));
            }
        }
    }


    /**
     * Returns the type argument of the direct generic superclass, so class X extends
     * BaseRequest<Foo> yields Foo.class; on a plain BaseRequest the superclass is Object, not a
     * ParameterizedType, so the cast throws and parseBody turns that into null.
     */
    public Class<T> getEntityClass() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass != null) {
            return (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
        } else {
            return null;
        }
    }

    public final T parseResponse(Response response) throws IOException {
        if (response == null || response.body() == null) {
            return null;
        }
        // Reads the whole body into memory; handleResponse closes the body in its finally block.
        byte[] bytes = response.body().bytes();
        if (bytes == null) {
            return null;
        }
        T result = null;
        // UTF-8 is used unless Content-Type names a charset; a charset that MediaType cannot parse
        // is ignored and UTF-8 is kept.
        String encode = "UTF-8";
        try {
            Headers headers = response.headers();
            String contentType = headers != null ? headers.get("Content-Type") : null;
            if (!TextUtils.isEmpty(contentType)) {
                try {
                    MediaType mediaType = MediaType.parse(contentType);
                    Charset charset;
                    if (mediaType != null && (charset = mediaType.charset()) != null) {
                        encode = charset.name();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String body = new String(bytes, encode);
            result = parseBody(body);
        } catch (Error error) {
            error.printStackTrace();
        }
        return result;
    }

    public T parseBody(String body) {
        try {
            // A root that is not an object makes getAsJsonObject throw, and the catch below turns
            // any exception into a null result.
            JsonElement element = jsonParser.parse(body);
            T entity;
            if (element.getAsJsonObject().has("status")) {
                statusCode = element.getAsJsonObject().get("status").getAsInt();
                // Any status other than 1 maps the whole body onto the entity class rather than
                // "data", for example {"status":0,"msg":"x"}.
                if (statusCode != 1) {
                    entity = gson.fromJson(body, getEntityClass());
                    return entity;
                }
            }
            if (statusCode == 1) {
                JsonElement data = null;
                // With {"status":1,"data":{"id":5}}, only {"id":5} is mapped; without "data" the
                // whole object is mapped, and a "data" that is an array or primitive yields null.
                if (element.getAsJsonObject().has("data")) {
                    data = element.getAsJsonObject().get("data");
                } else {
                    data = element.getAsJsonObject();
                }
                if (data == null || data.isJsonNull()) {
                    return null;
                }
                if (data.isJsonObject()) {
                    entity = gson.fromJson(data, getEntityClass());
                    return entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public final void notifyFailure(final IOException e) {
        if (listener == null) {
            return;
        }
        HandlerHolder.post(new FailureRunnable<T>(this, e));
    }

    public final void handleResponse(final Response response) {
        try {
            // isSuccessful means a code from 200 to 299; any other code reaches onError with a
            // null exception.
            if (response.isSuccessful()) {
                // Parsing runs on the OkHttp thread before posting, so only the finished entity is
                // handed to HandlerHolder.
                T result = parseResponse(response);
                if(listener == null) {
                    return;
                }
                HandlerHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener field is public and can be cleared between posting and
                        // running, so it is checked again here.
                        if(listener == null) {
                            return;
                        }
                        try {
                            // isLocal is true only when OkHttp attached a cache response.
                            listener.onSuccess(result, BaseRequest.this, response.cacheResponse() != null);
                        } catch (Exception e) {
                            // errors thrown by the listener are ignored
                        }
                    }
                });
            } else {
                HandlerHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener == null) {
                            return;
                        }
                        try {
                            listener.onError(null, BaseRequest.this);
                        } catch (Exception e) {
                            // errors thrown by the listener are ignored
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions from parsing, such as an IOException while reading the body, reach
            // onError together with the exception.
            if(listener == null) {
                return;
            }
            HandlerHolder.post(new Runnable() {
                @Override
                public void run() {
                    if(listener == null) {
                        return;
                    }
                    try {
                        listener.onError(e, BaseRequest.this);
                    } catch (Exception e) {
                        // errors thrown by the listener are ignored
                    }
                }
            });
        } finally {
            // Closing the body here releases the connection on every path, including after bytes()
            // has read it fully.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

}
