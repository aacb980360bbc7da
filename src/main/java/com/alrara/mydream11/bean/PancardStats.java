package com.alrara.mydream11.bean;

/**
 * The state of the user's PAN verification; status 1 means verified.
 */
public class PancardStats extends JsonResult<PancardStats> {
    private int status;
    private String pancardId;
    private String realname;

    public int getStatus() {
        return status;
    }

    public String getPancardId() {
        return pancardId;
    }

    public String getRealname() {
        return realname;
    }
}
