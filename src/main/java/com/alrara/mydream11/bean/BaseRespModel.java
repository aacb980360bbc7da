/*
 * Stores a numeric result code, an expiry string and a message, and treats the response as
 * successful only when the code is exactly 0.
 */
package com.alrara.mydream11.bean;

public class BaseRespModel {
    private long code;
    private String expires;
    private String msg;

    /**
     * Returns the primitive code boxed as Long, so it is never null.
     */
    public Long getCode() {
        return code;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMsg_result() {
        return msg;
    }

    public void setMsg_result(String msg_result) {
        this.msg = msg_result;
    }

    /**
     * A code of 0 gives true; any other value, negative included, gives false.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
