/*
 * Forwards the pay-option list response to PayOptionChannel, casting success data to ListResult.
 */
package app.pay.channel;

import app.http.ResultListener;
import app.pay.request.ListResult;

public class PayOptionCallback implements ResultListener {

    public final PayOptionChannel optionChannel;

    public PayOptionCallback(PayOptionChannel optionChannel) {
        this.optionChannel = optionChannel;
    }

    @Override
    public void onSuccess(Object data, Object o1, boolean isMock) {
        ListResult result = (ListResult) data;
        optionChannel.processOptions(result);
    }

    @Override
    public void onError(Exception e, Object o) {
        // A failed request falls back to cashfree, just as processOptions does for an unusable
        // response.
        optionChannel.selectPayOption("cashfree");
    }

}
