/*
 * Holds a payment failure as a numeric category and a message; the constants 1 to 7 are the values
 * meant for code. Both fields are public and can be changed directly or through the setters.
 */
package com.lanreza.paysdk.pay.model;

/**
 * 支付错误信息
 *
 */
public class PayError {

    public static final int NETWORK_ERROR = 1;

    public static final int UI_ERROR = 2;

    public static final int AUTH_ERROR = 3;

    public static final int TRAN_FAIL = 4;

    public static final int SERVER_ERROR = 5;

    public static final int LOGIC_ERROR = 6;

    public static final int UNKNOWN_ERROR = 7;

    public String msg;

    public int code;

    /**
     * The code comes first and the message second, the reverse of the field order.
     */
    public PayError(int code, String message) {
        this.msg = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String message) {
        this.msg = message;
    }
}
