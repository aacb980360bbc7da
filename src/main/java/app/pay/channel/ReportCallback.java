/*
 * Receives the result of the CashFree payment report; a result is converted to JSON and errors are
 * ignored, so the listener outcome never depends on it.
 */
package app.pay.channel;

import app.http.ResultListener;
import app.pay.request.CallbackResult;
import app.pay.util.JsonUtils;

public class ReportCallback implements ResultListener {


    public ReportCallback(CashFreeChannel channel) {
    }

    @Override
    public void onSuccess(Object data, Object o1, boolean isMock) {
        CallbackResult result = (CallbackResult) data;
        if (result != null) {
            JsonUtils.toJson(result);
        }
    }

    @Override
    public void onError(Exception e, Object o) {

    }

}
