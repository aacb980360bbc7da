package com.lanreza.paysdk;

import com.lanreza.paysdk.pay.model.PayError;

/**
 * How a payment started with PayService.startPayTransaction ends; each call carries the
 * merchant's m_order_id.
 */
public interface PayServiceListener {

    void onPaySuccess(String mOrderNo);

    void onTranPending(String mOrderNo, String msg);

    void onPayError(String mOrderNo, PayError error);

    void onBackPressedCancel(String mOrderNo);
}
