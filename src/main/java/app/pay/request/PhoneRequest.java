/*
 * Request whose reply is parsed into a PhoneResult by the inherited parser.
 */
package app.pay.request;

import android.app.Activity;

import app.http.BaseRequest;
import app.http.RequestParams;

public class PhoneRequest extends BaseRequest<PhoneResult> {

    public PhoneRequest(Activity activity, RequestParams params, String tag) {
        super(activity, params, tag);
    }

    /**
     * When the inherited statusCode is 1 and the result is non-null, status is set to 1.
     * Exceptions are printed and turn into a null return.
     */
    @Override
    public PhoneResult parseBody(String response) {
        PhoneResult getPhoneResult = null;
        try {
            getPhoneResult = super.parseBody(response);
            if (statusCode == 1 && null != getPhoneResult) {
                getPhoneResult.status = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getPhoneResult;
    }

}
