/*
 * Gson model of the payment parameters the server returns. The upper-case JSON keys map onto the
 * Java fields, while status and message come from lower-case keys.
 */
package app.pay.request;

import com.google.gson.annotations.SerializedName;

public class PaytmParams {
    @SerializedName("MID")
    public String mid;
    @SerializedName("ORDER_ID")
    public String orderId;
    @SerializedName("CUST_ID")
    public String custId;
    @SerializedName("CHANNEL_ID")
    public String channelId;
    @SerializedName("TXN_AMOUNT")
    public String txnAmount;
    @SerializedName("WEBSITE")
    public String website;
    @SerializedName("CALLBACK_URL")
    public String callbackUrl;
    @SerializedName("INDUSTRY_TYPE_ID")
    public String industryTypeId;
    @SerializedName("MOBILE_NO")
    public String mobileNo;
    @SerializedName("CHECKSUMHASH")
    public String checksumHash;
    /**
     * PaytmRequest sets this to 1 when the inherited statusCode is 1, overriding the value in the
     * body.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String message;
    /**
     * It has no annotation, so Gson maps it to the JSON key remark.
     */
    public String remark;

    /**
     * Getters exist for only some of the fields; the others are read directly as public fields.
     */
    public String getMid() {
        return mid;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getWebsite() {
        return website;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getIndustryTypeId() {
        return industryTypeId;
    }

    public String getChecksumHash() {
        return checksumHash;
    }
}
