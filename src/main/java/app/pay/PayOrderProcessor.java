/*
 * Coordinates one payment across four channels, each built here with one of this processor's
 * callbacks. The caller must set order before the pay option arrives. onPayOption stamps the
 * option on the order, then either sends the order to the Paytm channel or to the phone step. The
 * phone step may go through one token lookup before it sends the order to CashFree. The CashFree
 * and Paytm channels get orderCallback, which tracks the result, resets payStatus and forwards the
 * order id to the PayServiceListener. Listeners for pan card and login token go into static fields
 * of Tracker.Listeners, which every instance shares.
 */
package app.pay;

import app.log.LogManager;
import app.pay2.PayCallback;
import app.pay2.PayListener;
import app.pay2.PayTokenCallback;
import app.pay.channel.PaytmOrderCallback;
import app.pay.request.PaytmRequest;
import app.pay.channel.CashFreeChannel;
import app.pay.channel.CashFreeCallback;
import app.pay.channel.PayOptionChannel;
import app.pay.channel.PaytmChannel;
import app.pay.channel.TokenCallback;
import app.pay.channel.TokenChannel;
import app.pay.request.OrderRequest;
import app.pay.request.PhoneRequest;
import app.http.AppUtils2;
import app.http.RequestParams;
import app.pay.sdk.util.Tracker;

import android.app.Activity;
import android.text.TextUtils;

import com.lanreza.paysdk.PanCardInfoListener;
import com.lanreza.paysdk.PayConfig;
import com.lanreza.paysdk.PayServiceListener;
import com.lanreza.paysdk.VdmLoginTokenListener;
import com.lanreza.paysdk.pay.model.PayError;
import com.lanreza.paysdk.pay.model.PayOrder;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.TreeMap;

/**
 * Drives one payment: after the pay option, creates a Paytm order, or finds a phone number,
 * fetching it by token for vdm users when none is given, then creates the order through the
 * CashFree channel; reports the outcome to the PayServiceListener.
 */
public class PayOrderProcessor {

  /**
   * Context for tracking and logging; each channel keeps its own activity reference, taken at
   * construction.
   */
  public Activity activity;
  public PayServiceListener serviceListener;
  /**
   * Paytm channel; createPaytmOrder binds the current order to it before sending its request.
   */
  public PaytmChannel vdmOrderProcessor;
  /**
   * fetches the phone number of a vdm user.
   */
  public TokenChannel phoneProcessor;
  /**
   * pay with cashfree.
   */
  public CashFreeChannel cashFreeProcessor;
  /**
   * Built with cashierCallback, so the pay option it obtains arrives in onPayOption.
   */
  public PayOptionChannel cashierProcessor;
  public boolean debugMode;

  /**
   * Must be set before the pay option arrives; each step checks it and stops through reportError
   * when it is null.
   */
  public PayOrder order;
  public String extraInfo;
  /**
   * reset to -1 when a payment ends.
   */
  public int payStatus = -1;

  /**
   * Every outcome clears payStatus before notifying. The listener is called only when both it and
   * order are non-null; otherwise only tracking runs. Cancel tracks code 3, success 1, error 2,
   * pending 4.
   */
  public PayResultListener orderCallback = new PayResultListener() {
    public void onCancel() {
      AppUtils2.trackPayTransactionResult(activity, debugMode, order, 3, null);
      resetStatus();
      if (serviceListener != null && order != null) {
        serviceListener.onBackPressedCancel(order.getmOrderId());
      }
    }

    public void onSuccess() {
      AppUtils2.trackPayTransactionResult(activity, debugMode, order, 1, null);
      resetStatus();
      if (serviceListener != null && order != null) {
        serviceListener.onPaySuccess(order.getmOrderId());
      }
    }

    public void onPending(String msg) {
      AppUtils2.trackPayTransactionResult(activity, debugMode, order, 4, null);
      resetStatus();
      if (serviceListener != null && order != null) {
        serviceListener.onTranPending(order.getmOrderId(), msg);
      }
    }

    // Tracked as an order failure with no result code, unlike onError, but the listener receives
    // the same onPayError call.
    public void onFailure(PayError error) {
      AppUtils2.trackPayOrderFail(activity, debugMode, order, error);
      resetStatus();
      if (serviceListener != null && order != null) {
        serviceListener.onPayError(order.getmOrderId(), error);
      }
    }

    public void onError(PayError error) {
      AppUtils2.trackPayTransactionResult(activity, debugMode, order, 2, error);
      resetStatus();
      if (serviceListener != null && order != null) {
        serviceListener.onPayError(order.getmOrderId(), error);
      }
    }
  };

  /**
   * The server's pay option decides the channel; it is sent with the order as its pay_type.
   */
  public PayOptionListener cashierCallback = new PayOptionListener() {
    // The comparison is exact and case-sensitive, so "Paytm" or null takes the phone path like any
    // other option.
    public void onPayOption(String option) {
      if (isOrderMissing()) {
        return;
      }
      // Set before branching, so both the Paytm and the CashFree request carry it.
      order.setPayType(option);
      if ("paytm".equals(option)) {
        createPaytmOrder();
      } else {
        resolvePhoneAndPay();
      }
    }
  };

  public PayOrderTokenListener phoneCallback = new PayOrderTokenListener() {
    public void onTokenReceived(String phone) {
      // An empty or null number ends the payment with error code 6; the lookup is not retried.
      if (TextUtils.isEmpty(phone)) {
        reportError("PayOrderImpl: the phone number get err from server.");
      } else {
        // Stored as the vdm phone, so the repeated resolvePhoneAndPay finds a non-empty number and
        // goes on to CashFree instead of fetching again; if order is null by then, that call
        // reports it.
        if (order != null) {
          order.setVdmPhoneNumber(phone);
        }

        resolvePhoneAndPay();
      }
    }
  };

  /**
   * A null config returns early and leaves every channel and the listener null; later steps then
   * reach reportError, which stays silent without a listener.
   */
  public PayOrderProcessor(Activity activity, PayConfig config) {
    if (config == null) {
      return;
    }

    this.activity = activity;
    debugMode = config.isDebug();
    serviceListener = config.getPayServiceListener();
    cashFreeProcessor = new CashFreeChannel(activity, orderCallback, debugMode);
    vdmOrderProcessor = new PaytmChannel(activity, orderCallback, debugMode);
    cashierProcessor = new PayOptionChannel(activity, cashierCallback, debugMode);
    phoneProcessor = new TokenChannel(activity, phoneCallback, debugMode);
  }

  private void resetStatus() {
    payStatus = -1;
  }

  /**
   * The error code is always 6. When order is null, as when called from isOrderMissing, nothing is
   * tracked or reported; only payStatus is reset.
   */
  public final void reportError(String msg) {
    payStatus = -1;
    if (serviceListener != null && order != null) {
      PayError error = new PayError(6, msg);
      AppUtils2.trackPayOrderFail(activity, debugMode, order, error);
      serviceListener.onPayError(order.getmOrderId(), error);
    }
  }

  public final boolean isOrderMissing() {
    if (order == null) {
      reportError("PayOrderImpl: the PayOrder obj is null.");
      return true;
    }

    return false;
  }

  /**
   * phoneNumber wins over vdmPhoneNumber. For example, an empty phoneNumber with a vdm number set
   * sends the CashFree order. Both empty with a user source other than "vdm" fails with "the phone
   * number can not be empty". Both empty for a vdm user with a token sends the phone lookup
   * instead.
   */
  private void resolvePhoneAndPay() {
    if (isOrderMissing()) {
      return;
    }

    if (cashFreeProcessor == null) {
      reportError("PayOrderImpl the mPayCashFreeOrderImpl obj is null");
      return;
    }

    String phone = "";
    String phoneNumber = order.getPhoneNumber();
    String vdmPhoneNumber = order.getVdmPhoneNumber();
    if (!TextUtils.isEmpty(phoneNumber)) {
      phone = phoneNumber;
    } else if (!TextUtils.isEmpty(vdmPhoneNumber)) {
      phone = vdmPhoneNumber;
    }

    if (TextUtils.isEmpty(phone)) {
      if (!"vdm".equals(order.getUserSource())) {
        reportError("PayOrderImpl: the phone number can not be empty.");
        return;
      }

      if (TextUtils.isEmpty(order.getToken())) {
        reportError("PayOrderImpl: if the userId from vdm, the token can not be empty.");
        return;
      }

      if (phoneProcessor == null) {
        reportError("PayOrderImpl: mOrderPhoneImpl can not be empty.");
        return;
      }

      // The lookup uses the token channel's own activity and test flag, not this processor's
      // debugMode.
      TokenChannel tokenChannel = phoneProcessor;
      String mid = order.getMid();
      String uid = order.getUid();
      String token = order.getToken();
      Activity phoneActivity = tokenChannel.activity;
      boolean phoneDebug = tokenChannel.testMode;
      TokenCallback phoneNumberCallback = new TokenCallback(tokenChannel);
      RequestParams params = new RequestParams<>();
      params.baseUrl = phoneDebug ? "http://test.service.example/" : "https://service.example/";
      params.path = "api/user/get_phone";
      params.listener = phoneNumberCallback;
      // TreeMap sorts the keys, so the parameters come out as partner, sign_zz, uid whatever the
      // insertion order.
      TreeMap<String, String> map = new TreeMap<>();
      // the request is signed with the hex SHA-256 digest of the token and a fixed suffix
      String signSource = token + "sign_zzuid";
      String sign;
      try {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(signSource.getBytes(Charset.forName("UTF-8")));
        byte[] bytes = digest.digest();
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
          // Masking with 0xff maps a negative byte into 0..255. Byte -1 gives "ff", and byte 10
          // gives "a", padded to "0a", so the 32 digest bytes always yield 64 hex characters.
          String hex = Integer.toHexString(bytes[index] & 0xff);
          if (hex.length() == 1) {
            builder.append("0");
          }
          builder.append(hex);
        }
        sign = builder.toString();
      } catch (Exception e) {
        e.printStackTrace();
        sign = "";
      }
      map.put("sign_zz", sign);
      map.put("uid", uid);
      map.put("partner", mid);
      params.extraParams = map;
      // The skip flag follows the channel's test mode, the same flag that picked the base URL
      // above.
      params.skipSign = phoneDebug;
      params.setMethod("GET");
      new PhoneRequest(phoneActivity, params, "api/user/get_phone").execute();
    } else {
      CashFreeChannel cashFreeChannel = cashFreeProcessor;
      // Gives the channel the same PayOrder object as this processor's order field; the request
      // parameters are built from that shared object.
      PayOrder payOrder = cashFreeChannel.payOrder = order;
      Activity orderActivity = cashFreeChannel.activity;
      boolean orderDebug = cashFreeChannel.testMode;
      CashFreeCallback orderCreateCallback = new CashFreeCallback(cashFreeChannel);
      RequestParams params = new RequestParams<>();
      params.baseUrl = orderDebug ? "http://203.0.113.15:8001/api/pay/" : "https://orders.example/api/pay/";
      params.path = "pay/order";
      params.listener = orderCreateCallback;
      TreeMap<String, String> map = new TreeMap<>();
      AppUtils2.putOrderParams(payOrder, map);
      params.extraParams = map;
      params.skipSign = orderDebug;
      new OrderRequest(orderActivity, params, "pay/order").execute();
      // Tracking is recorded after execute returns, whatever the order result.
      AppUtils2.trackPayOrder(activity, debugMode, order);
    }
  }

  /**
   * The Paytm order comes from the same pay/order request; PaytmChannel checks the answer and pays.
   */
  private void createPaytmOrder() {
    if (vdmOrderProcessor == null) {
      reportError("PayOrderImpl the mPayPaytmOrderImpl obj is null");
      return;
    }
    PaytmChannel paytmChannel = vdmOrderProcessor;
    // As on the CashFree path, the channel and this processor share one PayOrder; the URL and the
    // skip flag come from the Paytm channel's test mode.
    PayOrder payOrder = paytmChannel.payOrder = order;
    RequestParams params = new RequestParams<>();
    params.baseUrl = paytmChannel.testMode ? "http://203.0.113.15:8001/api/pay/" : "https://orders.example/api/pay/";
    params.path = "pay/order";
    params.listener = new PaytmOrderCallback(paytmChannel);
    TreeMap<String, String> map = new TreeMap<>();
    AppUtils2.putOrderParams(payOrder, map);
    params.extraParams = map;
    params.skipSign = paytmChannel.testMode;
    new PaytmRequest(paytmChannel.activity, params, "pay/order").execute();
    AppUtils2.trackPayOrder(activity, debugMode, order);
  }

  /**
   * Logs only for the vdm channel, when partner, uid and userSource are non-empty and activity is
   * set; otherwise it returns silently. The log call takes the event name and uid, then key-value
   * pairs.
   */
  public void trackPayButtonClick(String partner, String uid, String userSource) {
    if (!AppUtils2.isVdmChannel(userSource)) {
      return;
    }

    if (TextUtils.isEmpty(partner)) {
      return;
    }

    if (TextUtils.isEmpty(uid)) {
      return;
    }

    if (TextUtils.isEmpty(userSource)) {
      return;
    }

    if (activity == null) {
      return;
    }

    LogManager.getInstance().log(activity, debugMode, "pay_game_btn_click", uid, "game_pay_mid", partner, "uid", uid,
        "pay_sdk_anm", "pay_sdk", "user_source", userSource);
  }

  /**
   * Same guards as trackPayButtonClick, plus a non-empty orderId, which is logged as m_order_id.
   */
  public void trackPaySuccessIssued(String partner, String uid, String orderId, String userSource) {
    if (!AppUtils2.isVdmChannel(userSource)) {
      return;
    }

    if (TextUtils.isEmpty(partner)) {
      return;
    }

    if (TextUtils.isEmpty(uid)) {
      return;
    }

    if (TextUtils.isEmpty(orderId)) {
      return;
    }

    if (TextUtils.isEmpty(userSource)) {
      return;
    }

    if (activity == null) {
      return;
    }

    LogManager.getInstance().log(activity, debugMode, "pay_game_suc_issued", uid, "game_pay_mid", partner, "uid", uid,
        "m_order_id", orderId, "user_source", userSource, "pay_sdk_anm", "pay_sdk");
  }

  /**
   * Stored in a static field of Tracker.Listeners, so every processor instance shares it; a later
   * call replaces it.
   */
  public void setPanCardListener(PanCardInfoListener panCardListener) {
    Tracker.Listeners.panCardListener = panCardListener;
  }

  /**
   * Shared the same way; WebLoginBridge reads this listener when the web page supplies uid and
   * token.
   */
  public void setLoginTokenListener(VdmLoginTokenListener loginTokenListener) {
    Tracker.Listeners.loginTokenListener = loginTokenListener;
  }

  /**
   * How a payment ends; the channels receive it as a PayListener.
   */
  public interface PayResultListener extends PayListener {
    void onSuccess();

    void onCancel();

    void onPending(String msg);

    void onError(PayError error);

    void onFailure(PayError error);
  }

  /**
   * Implemented by cashierCallback, which PayOptionChannel is built with.
   */
  public interface PayOptionListener extends PayCallback {
    void onPayOption(String option);
  }

  /**
   * Implemented by phoneCallback, which TokenChannel is built with; the string received is the
   * phone number.
   */
  public interface PayOrderTokenListener extends PayTokenCallback {
    void onTokenReceived(String phone);
  }
}
