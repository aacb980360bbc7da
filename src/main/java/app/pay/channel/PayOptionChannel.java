/*
 * Turns the pay-option list response into a single option for the caller. A null response, a
 * status other than 1, an empty list, or a list with neither "paytm" nor "cashfree" all lead to
 * "cashfree". Otherwise the first of those two in list order wins, so ["upi", "paytm", "cashfree"]
 * yields "paytm", and only one option is ever reported.
 */
package app.pay.channel;

import android.app.Activity;

import app.pay.PayOrderProcessor.PayOptionListener;
import app.pay.request.ListResult;
import app.pay2.PayCallback;

import java.util.List;

/** Picks the first supported pay option from the response, falling back to cashfree. */
public class PayOptionChannel extends AbstractPayChannel {

    /**
     * Cast to PayOptionListener on each selection; when it is null, the chosen option is dropped.
     */
    public PayCallback listener;

    public PayOptionChannel(Activity activity, PayCallback callback, boolean testMode) {
        super(activity, testMode);
        this.listener = callback;
    }


    public final void processOptions(ListResult result) {
        if (result == null) {
            selectPayOption("cashfree");
            return;
        }

        boolean success = result.status == 1;
        if (!success) {
            selectPayOption("cashfree");
            return;
        }
        List<String> data = result.data;
        if (data == null || data.isEmpty()) {
            selectPayOption("cashfree");
            return;
        }

        var hasOption = false;
        for (var option : data) {
            if ("paytm".equals(option) || "cashfree".equals(option)) {
                hasOption = true;
                selectPayOption(option);
                break;
            }
        }
        if (!hasOption) {
            selectPayOption("cashfree");
        }
    }

    public final void selectPayOption(String option) {
        String str = "get pay option :" + option;
        if (listener != null) {
            ((PayOptionListener) listener).onPayOption(option);
        }
    }
}
