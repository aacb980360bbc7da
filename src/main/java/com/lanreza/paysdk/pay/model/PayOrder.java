/*
 * Carries the parameters of a payment order request in a form Gson can write and read. Annotated
 * fields map to the snake_case JSON keys named in their @SerializedName annotations. userSource,
 * token and vdmPhoneNumber have no annotation, so Gson uses their Java field names as keys. Every
 * field is a public String that starts null, and the accessors only read or write it with no
 * checks or conversion, so amounts and IDs travel as text exactly as they were set.
 */
package com.lanreza.paysdk.pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * 跟后台传递支付订单请求参数
 *
 */
public class PayOrder {

    /**
     * 渠道ID
     */
    @SerializedName(value = "channel_id")
    public String channelId;

    /**
     * 支付方式
     */
    @SerializedName(value = "pay_type")
    public String payType;

    /**
     * 商户ID
     */
    @SerializedName(value = "mid")
    public String merchantId;

    /**
     * 用户ID
     */
    @SerializedName(value = "uid")
    public String userId;

    /**
     * 手机号码
     */
    @SerializedName(value = "phone_number")
    public String phoneNumber;

    /**
     * 校验和
     */
    @SerializedName(value = "checksum")
    public String checksum;

    /**
     * 商户订单号
     */
    @SerializedName(value = "m_order_id")
    public String orderId;

    /**
     * 支付金额
     */
    @SerializedName(value = "pay_amount")
    public String payAmount;

    /**
     * 支付单位
     */
    @SerializedName(value = "unit")
    public String unit;

    /**
     * 订单名称
     */
    @SerializedName(value = "order_name")
    public String orderName;

    /**
     * 回调地址
     */
    @SerializedName(value = "callback_url")
    public String callbackUrl;

    /**
     * 客户端类型
     */
    @SerializedName(value = "client_type")
    public String clientType;

    /**
     * 用户来源
     */
    public String userSource;

    /**
     * 令牌
     */
    public String token;

    /**
     * Not annotated, so its JSON key is "vdmPhoneNumber", separate from the "phone_number" field.
     */
    public String vdmPhoneNumber;

    /**
     * Leaves every field null; callers fill the order through the setters or by assigning the
     * public fields.
     */
    public PayOrder() {
    }

    /**
     * 获取回调地址
     *
     * @return
     */
    public String getCallbackUrl() {
        return callbackUrl;
    }

    /**
     * 获取渠道ID
     *
     * @return
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 获取checksum
     *
     * @return
     */
    public String getChecksum() {
        // Returns the stored value as given; nothing here computes or checks the checksum against
        // the other fields.
        return checksum;
    }

    /**
     * 获取客户端类型
     *
     * @return
     */
    public String getClientType() {
        return clientType;
    }

    /**
     * 获取商户ID
     *
     * @return
     */
    public String getMid() {
        // The accessor name differs from the field: getMid reads merchantId, which is sent under
        // the key "mid".
        return merchantId;
    }

    /**
     * 获取orderName
     *
     * @return
     */
    public String getOrderName() {
        return orderName;
    }

    /**
     * 获取payAmount
     *
     * @return
     */
    public String getPayAmount() {
        // The amount is kept as text, so the caller's formatting is sent unchanged, e.g. "10.00"
        // stays "10.00" and is not normalised to "10".
        return payAmount;
    }

    /**
     * 获取payType
     *
     * @return
     */
    public String getPayType() {
        return payType;
    }

    /**
     * 获取phoneNumber
     *
     * @return
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        // The token has no annotation, so it is written under the key "token" whenever Gson
        // serializes this object.
        return token;
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public String getUid() {
        // getUid reads the userId field, which is sent under the key "uid".
        return userId;
    }

    /**
     * 获取支付单位
     *
     * @return
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 获取用户来源
     *
     * @return
     */
    public String getUserSource() {
        return userSource;
    }

    /**
     * 获取vdmPhoneNumber
     *
     * @return
     */
    public String getVdmPhoneNumber() {
        return vdmPhoneNumber;
    }

    /**
     * 获取订单ID
     *
     * @return
     */
    public String getmOrderId() {
        // getmOrderId reads orderId, which is sent under the key "m_order_id".
        return orderId;
    }

    /**
     * 设置回调地址
     *
     * @param callbackUrl
     */
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /**
     * 设置渠道ID
     *
     * @param channelId
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 设置checksum
     *
     * @param checksum
     */
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    /**
     * 设置客户端类型
     *
     * @param clientType
     */
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * 设置商户ID
     *
     * @param mid
     */
    public void setMid(String mid) {
        // Writes merchantId; there is no field named mid.
        this.merchantId = mid;
    }

    /**
     * 设置order name
     *
     * @param orderName
     */
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * 设置pay amount
     *
     * @param payAmount
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * 设置pay type
     *
     * @param payType
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * 设置phone number
     *
     * @param phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * 设置token
     *
     * @param token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 设置用户ID
     *
     * @param uid
     */
    public void setUid(String uid) {
        // Writes userId, the value sent as "uid".
        this.userId = uid;
    }

    /**
     * 设置支付单位
     *
     * @param unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 设置用户来源
     *
     * @param userSource
     */
    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    /**
     * 设置vdm phone number
     *
     * @param vdmPhoneNumber
     */
    public void setVdmPhoneNumber(String vdmPhoneNumber) {
        this.vdmPhoneNumber = vdmPhoneNumber;
    }

    /**
     * 设置订单ID
     *
     * @param mOrderID
     */
    public void setmOrderId(String mOrderID) {
        // Writes orderId, the value sent as "m_order_id".
        this.orderId = mOrderID;
    }
}
