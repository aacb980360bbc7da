/*
 * Request whose reply is parsed into a PayResponse by the inherited parser.
 */
package app.pay.request;

import android.app.Activity;

import app.http.BaseRequest;
import app.http.RequestParams;

public class PayRequest extends BaseRequest<PayResponse> {
    public PayRequest(Activity activity, RequestParams params, String tag) {
        super(activity, params, tag);
    }

    /**
     * Parse errors are printed and give null. Unlike the other requests, no status is forced here.
     */
    @Override
    public PayResponse parseBody(String response) {
        PayResponse result = null;
        try {
            result = super.parseBody(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
