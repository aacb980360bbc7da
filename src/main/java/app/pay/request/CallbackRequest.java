/*
 * Builds a request that reports an order's result data to the server and parses the reply. The
 * static factory fills a RequestParams with base URL, path, listener and extra parameters, then
 * passes it to the constructor. The inherited BaseRequest takes it from there. parseBody wraps the
 * inherited parser so that a failure gives null instead of an exception.
 */
package app.pay.request;

import android.app.Activity;

import app.http.BaseRequest;
import app.http.RequestParams;
import app.http.ResultListener;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class CallbackRequest extends BaseRequest<CallbackResult> {

    /**
     * isTest only switches the base URL; the path and the parameter set are the same for both
     * hosts.
     */
    public static CallbackRequest create(Activity activity, String mid, String orderId, Map<String, String> data, boolean isTest, ResultListener<CallbackResult> listener) {
        RequestParams callbackParams = new RequestParams();
        if (isTest) {
            callbackParams.baseUrl = "http://203.0.113.10:8001/api/pay/";
        } else {
            callbackParams.baseUrl = "https://service.example/api/pay/";
        }
        callbackParams.path = "callback/sdk_callback";
        callbackParams.listener = listener;
        // TreeMap keeps the parameters sorted by key, so they iterate as data, mid, order_id
        // whatever the insertion order.
        Map<String, String> map = new TreeMap<>();
        map.put("mid", mid);
        map.put("order_id", orderId);
        String dataJson = "";
        try {
            // The whole data map is sent as one JSON string parameter; if the conversion throws,
            // dataJson keeps its initial value.
            JSONObject json = new JSONObject(data);
            dataJson = json.toString();
        } catch (Exception e) {
        }
        map.put("data", dataJson);
        callbackParams.extraParams = map;
        // The path also serves as the request tag.
        return new CallbackRequest(activity, callbackParams, callbackParams.path);
    }

    public CallbackRequest(Activity activity, RequestParams params, String tag) {
        super(activity, params, tag);
    }

    /**
     * Any exception from the inherited parsing is printed and becomes a null result, so callers
     * must check for null.
     */
    @Override
    public CallbackResult parseBody(String response) {
        CallbackResult result = null;
        try {
            result = super.parseBody(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
