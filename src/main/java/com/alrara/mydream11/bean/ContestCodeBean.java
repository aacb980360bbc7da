/*
 * Carries a private contest code with its format, share and version URLs, and two separate time
 * values.
 */
package com.alrara.mydream11.bean;

public class ContestCodeBean extends JsonResult<ContestCodeBean> {
    /**
     * Both times are longs defaulting to 0 until set; their unit is whatever the caller stores.
     */
    private long  add_time;
    private long start_time;
    private String format;
    private String share_url;

    private String private_code;
    private String version_url;

    public void setPrivate_code(String private_code) {
        this.private_code = private_code;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPrivate_code() {
        return private_code;
    }

    public void setContest_id(String private_code) {
        this.private_code = private_code;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Returns the raw start_time; unlike CheckContest, add_time is not added here, so a caller
     * wanting the offset time combines getStart_time and getAdd_time itself.
     */
    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
