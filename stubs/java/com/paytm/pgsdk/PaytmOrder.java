// Stand-in for Paytm's pgsdk PaytmOrder (not served): holds the order parameters the merchant's server signed.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {

    private final Map<String, String> params;

    public PaytmOrder(HashMap<String, String> params) {
        this.params = new HashMap<>(params);
    }

    public Map<String, String> getRequestParamMap() {
        return params;
    }
}
