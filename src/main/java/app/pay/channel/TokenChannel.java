/*
 * Reports the outcome of a phone lookup to a PayOrderTokenListener. A null result, a status other
 * than 1 and an empty phone are not told apart: each sends the same value through notifyEmpty, as
 * does a request error via TokenCallback.
 */
package app.pay.channel;

import android.app.Activity;
import android.text.TextUtils;

import app.pay.PayOrderProcessor.PayOrderTokenListener;
import app.pay.request.PhoneResult;
import app.pay2.PayTokenCallback;

/** Hands the phone number from the response to the token listener, or an empty one on failure. */
public class TokenChannel extends AbstractPayChannel {

    /**
     * Cast to PayOrderTokenListener on every notification; when it is null, nothing is reported.
     */
    public PayTokenCallback listener;

    public TokenChannel(Activity activity, PayTokenCallback callback, boolean testMode) {
        super(activity, testMode);
        this.listener = callback;
    }

    public final void handleResponse(PhoneResult phoneResult) {
        if (phoneResult == null) {
            notifyEmpty();
            return;
        }

        boolean success = phoneResult.status == 1;
        if (!success) {
            notifyEmpty();
            return;
        }
        String phone = phoneResult.phone;
        if (TextUtils.isEmpty(phone)) {
            notifyEmpty();
            return;
        }
        if (listener != null) {
            ((PayOrderTokenListener) listener).onTokenReceived(phone);
        }
    }

    public final void notifyEmpty() {
        if (listener != null) {
            ((PayOrderTokenListener) listener).onTokenReceived("");
        }
    }
}
