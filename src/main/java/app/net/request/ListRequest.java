/*
 * Request whose parsed ListResponse gets status 1 when the inherited statusCode is 1; otherwise
 * status keeps its parsed value. Parse exceptions are logged and return null instead of
 * propagating.
 */
package app.net.request;

import android.app.Activity;

import app.http.BaseRequest;
import app.http.RequestParams;

public class ListRequest extends BaseRequest<ListResponse> {
    @Override
    public ListResponse parseBody(String body) {
        ListResponse result = null;
        try {
            result = super.parseBody(body);
            if (statusCode == 1 && result != null) {
                result.status = 1;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    public ListRequest(Activity activity, RequestParams requestParams, String apiUrl) {
        super(activity, requestParams, apiUrl);
    }
}
