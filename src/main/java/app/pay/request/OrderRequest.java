/*
 * Request whose reply is parsed into an OrderInfo by the inherited parser.
 */
package app.pay.request;

import android.app.Activity;

import app.http.BaseRequest;
import app.http.RequestParams;

public class OrderRequest extends BaseRequest<OrderInfo> {

    public OrderRequest(Activity activity, RequestParams params, String tag) {
        super(activity, params, tag);
    }

    /**
     * When the inherited statusCode is 1 and an object was parsed, status is forced to 1. Any
     * exception is printed and gives null.
     */
    @Override
    public OrderInfo parseBody(String response) {
        OrderInfo orderInfo = null;
        try {
            orderInfo = super.parseBody(response);
            if (statusCode == 1 && null != orderInfo) {
                orderInfo.status = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderInfo;
    }
}
