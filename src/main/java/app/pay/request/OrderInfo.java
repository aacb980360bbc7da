/*
 * Gson model of an order: customer details, amount, token and notify URL. The JSON key msg maps to
 * message.
 */
package app.pay.request;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("appId")
    public String appId;
    @SerializedName("customerName")
    public String customerName;
    @SerializedName("customerEmail")
    public String customerEmail;
    @SerializedName("customerPhone")
    public String customerPhone;
    @SerializedName("orderAmount")
    public String orderAmount;
    @SerializedName("token")
    public String token;
    @SerializedName("notifyUrl")
    public String notifyUrl;
    /**
     * OrderRequest overwrites this with 1 when the inherited statusCode is 1.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String message;
}
