/*
 * Passes a phone lookup response to TokenChannel as a PhoneResult; a request error gives the same
 * empty notification as a bad response.
 */
package app.pay.channel;

import app.http.ResultListener;
import app.pay.request.PhoneResult;

public class TokenCallback implements ResultListener {

    public final TokenChannel channel;

    public TokenCallback(TokenChannel channel) {
        this.channel = channel;
    }


    @Override
    public void onSuccess(Object data, Object o1, boolean isMock) {
        PhoneResult result = (PhoneResult) data;
        channel.handleResponse(result);
    }

    @Override
    public void onError(Exception e, Object o) {
        channel.notifyEmpty();
    }
}
