/*
 * Wraps a single string field, wdSn, with accessors on a self-typed result.
 */
package com.alrara.mydream11.bean;

public class WithdrawInfo extends JsonResult<WithdrawInfo>{
    private String wdSn;


    public String getWdSn() {
        return wdSn;
    }

    public void setWdSn(String wdSn) {
        this.wdSn = wdSn;
    }
}
