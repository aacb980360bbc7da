/*
 * Request whose reply is parsed straight into a ListResult.
 */
package app.pay.request;

import android.app.Activity;

import app.http.BaseRequest;
import app.http.RequestParams;

public class ListRequest extends BaseRequest<ListResult> {

    public ListRequest(Activity activity, RequestParams params, String tag) {
        super(activity, params, tag);
    }

    /**
     * Uses the inherited gson and entity class instead of super.parseBody. When the inherited
     * statusCode is 1 and parsing succeeded, status is forced to 1 whatever the body said. Parse
     * errors give null.
     */
    @Override
    public ListResult parseBody(String response) {
        ListResult result = null;
        try {
            result = gson.fromJson(response, getEntityClass());
            if (statusCode == 1 && null != result) {
                result.status = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
