/*
 * Builds a log record from an action code, the device network type, caller key/value pairs and app
 * package details, turns it into a one-element JSON array, encrypts it and posts it to a log
 * endpoint. log drives the flow: buildLogList produces a flat list, toJson folds it into JSON, a
 * ParamList carries request_time, log_id and the encrypted log_data, and send issues the request.
 * The singleton's retryCount is reset by each log call and shared with the request listener, which
 * resends on error.
 */
package app.log;

import app.http.AppUtils2;
import app.http.RequestParams;
import app.http.ResultListener;
import app.pay.request.PayRequest;
import app.pay.request.PayResponse;
import app.pay.util.NetworkTypeHelper;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogManager {

    public static LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }
    public static LogManager instance = null;

    /**
     * Counts failed send attempts for the current record; log resets it to 0 and the error
     * listener built in send increments it.
     */
    public int retryCount;
    public LogManager() {
        retryCount = 0;
    }

    /**
     * 添加日志
     * @param context [_context]
     * @param isTest [_isTest]
     * @param actionCode [_actionCode]
     * @param params [_params]
     */
    public final synchronized void log(Activity context, boolean isTest, String actionCode, String userId, Object...params) {
        String json;
        ParamList paramList;
        try {
            // params must alternate keys and values; an odd count or a non-String key throws
            // inside buildLogList, and the catch below drops the record without sending anything.
            ArrayList<String> data = buildLogList(context, actionCode, params);
            // toJson returns null when it cannot build the JSON, and then nothing is sent.
            if ((json = toJson(data)) == null) return;

            paramList = new ParamList();
            // Seconds since the epoch, truncated by integer division; e.g. 5500 ms becomes 5.
            paramList.addParam("request_time", String.valueOf(System.currentTimeMillis()/1000));
            paramList.addParam("log_id", AppUtils2.generateUuid());
        } catch (Exception e) {
            return;
        }
        try {
            // If encryption throws, log_data is never added, and send later puts a null log_data
            // into the request parameters because getValue finds no entry.
            paramList.addParam("log_data", AppUtils2.encryptAes(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            retryCount = 0;
            send(context, isTest, userId, paramList);
        } catch (Exception e) {
            // sending failures are ignored
        }
    }

    /** 收集日志数据 */
    public final ArrayList<String> buildLogList(Activity context, String actionCode, Object[] params) {
        // The first three entries sit at fixed positions that toJson reads by index (action code,
        // network type, time in seconds); everything after them is key, value pairs.
        ArrayList<String> data = new ArrayList<>();

        // actionCode
        data.add(actionCode);
        // 上报网络
        String network = "unknown";
        try {
            if (AppUtils2.deviceInfo == null) {
                AppUtils2.deviceInfo = new NetworkTypeHelper(context);
            }
            network = AppUtils2.deviceInfo.getNetworkType();
        } catch (Exception e) {
            // keeps "unknown"
        }
        data.add(network);
        // 时间戳
        data.add(String.valueOf(System.currentTimeMillis() / 1000));

        // Advances two slots per pass, reading a key then its value; a null value is recorded as
        // the text null and other non-String values through toString.
        for (int i = 0; i < params.length; ) {
            Object k = params[i++];
            Object v = params[i++];
            if (v == null) v = "null";
            data.add((String) k);
            if (v instanceof  String) {
                data.add((String) v);
            } else {
                data.add(v.toString());
            }
        }

        // pay sdk info
        data.add("pay_sdk_ver_name");
        String sdkVerName = "1.0.1";
        data.add(sdkVerName);

        data.add("pay_sdk_ver_code");
        int sdkVerCode = 2;
        data.add(String.valueOf(sdkVerCode));

        // 游戏信息
        String gameName = AppUtils2.getAppName(context);
        if (!TextUtils.isEmpty(gameName)) {
            data.add("game_name");
            data.add(gameName);
        }

        String pkgName = null;
        try {
            // Each package detail is looked up separately, so a failing lookup only omits its own
            // pair.
            pkgName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(pkgName)) {
            data.add("game_pkg");
            data.add(pkgName);
        }

        String verName = null;
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(verName)) {
            data.add("game_ver_name");
            data.add(verName);
        }

        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.valueOf on an int is never empty, so game_ver_code is always added, as 0 when the
        // version lookup throws.
        String str = String.valueOf(verCode);
        if (!TextUtils.isEmpty(str)) {
            data.add("game_ver_code");
            data.add(str);
        }

        return data;
    }

    /** 转换成json格式 */
    public final String toJson(ArrayList<String> data) {
        // Example: the list [login, wifi, 5, uid, 7] becomes [{action_code:login,
        // network_type:wifi, log_time:5, log_content:{uid:7}}]; log_content is left out when only
        // the three fixed entries exist, and a repeated key keeps its last value.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject baseObj = new JSONObject();
            baseObj.put("action_code", data.get(0));
            baseObj.put("network_type", data.get(1));
            baseObj.put("log_time", data.get(2));
            if (data.size() > 3) {
                JSONObject contentObj = new JSONObject();
                for (int i = 3; i < data.size(); ) {
                    String key = data.get(i++);
                    String val = data.get(i++);

                    contentObj.put(key, val);
                }
                baseObj.put("log_content", contentObj);
            }
            jsonArray.put(baseObj);

            String json = jsonArray.toString();
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    public final void send(Activity context, boolean isTest, String userId, ParamList paramList) {
        if (context == null || paramList == null) return;

        ResultListener listener = new ResultListener() {
            @Override
            public void onSuccess(Object _result, Object extra, boolean isCache) {
                PayResponse response = (PayResponse) _result;
                logResponse(response);
            }

            @Override
            public void onError(Exception _e, Object _context) {
                // With the reset done in log, failures at counts 1 and 2 trigger a resend and the
                // third failure stops, so one record produces at most three requests.
                retryCount++;
                if (retryCount < 3) {
                    send(context, isTest, userId, paramList);
                }
            }
        };

        RequestParams<PayResponse> model = new RequestParams<>();
        // isTest selects the staging base URL and also turns off request signing.
        model.baseUrl = isTest ? "http://staging-collector.example" : "https://collector.example";
        model.path =  "/log";
        model.uid = userId;
        model.listener = listener;
        // Only these three entries are copied, each found by lookup, into a key-sorted map used as
        // the request parameters.
        TreeMap<String, String> extraParams = new TreeMap<>();
        extraParams.put("log_data", paramList.getValue("log_data"));
        extraParams.put("log_id", paramList.getValue("log_id"));
        extraParams.put("request_time", paramList.getValue("request_time"));
        model.extraParams = extraParams;
        model.skipSign = isTest;

        PayRequest request = new PayRequest(context, model, "/log");
        request.execute();
    }

    public final void logResponse(PayResponse _res) {
        String str = "res ->" + _res;
    }

}
