/*
 * Request whose reply is parsed into PaytmParams by the inherited parser.
 */
package app.pay.request;

import android.app.Activity;

import app.http.BaseRequest;
import app.http.RequestParams;

public class PaytmRequest extends BaseRequest<PaytmParams> {

    public PaytmRequest(Activity activity, RequestParams params, String tag) {
        super(activity, params, tag);
    }

    /**
     * When the inherited statusCode is 1 and the parse produced an object, status is forced to 1.
     * Any exception is printed and gives null.
     */
    @Override
    public PaytmParams parseBody(String response) {
        PaytmParams paytmParams = null;
        try {
            paytmParams = super.parseBody(response);
            if (statusCode == 1 && null != paytmParams) {
                paytmParams.status = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paytmParams;
    }
}
