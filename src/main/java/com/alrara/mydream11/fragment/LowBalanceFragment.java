/*
 * Shows a low-balance payment screen. A LowBalanceBean passed to refreshData fills in the balance,
 * bonus, total and three preset amounts, and pre-fills the shortfall to pay. Tapping add cash
 * validates the amount and the stored mobile, then chains createOrder, signOrder and the pay
 * service's transaction. If there is no valid mobile, the user is sent to login instead, and a
 * later BindPhoneEvent plus onStart retries the payment. A RechargeEvent with state 0 starts
 * getSuccessCallBack, which polls getOrderInfo on mHandler until it sees success or times out. The
 * add-cash button stays disabled while an order is in progress, and is re-enabled by failure
 * callbacks, by onStart and by each RechargeEvent.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.lanreza.paysdk.PayService;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.api.HttpHelper;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.TransactionDialog;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.event.RechargeEvent;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.PopupUtils;
import com.alrara.mydream11.utils.RechargeCheckUitls;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.widget.DecimalDigitsInputFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance handles both view clicks and the transaction dialog's confirm button.
 */
public class LowBalanceFragment extends BaseContestChildFragment implements View.OnClickListener, TransactionDialog.OnDialogClickListener{

    @BindView(R.id.tv_winner_prize)
    TextView tvWinnerPrize;
    @BindView(R.id.tv_total_pay)
    TextView tvTotalPay;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.et_pay_result)
    EditText et_pay_result;
    @BindView(R.id.tv_cash_1)
    TextView tvCash1;
    @BindView(R.id.tv_cash_2)
    TextView tvCash2;
    @BindView(R.id.tv_cash_3)
    TextView tvCash3;
    @BindView(R.id.tv_add_cash)
    TextView tvAddCash;
    @BindView(R.id.tv_bonus_info)
    TextView tvBonusInfo;
    @BindView(R.id.ll_bonus)
    LinearLayout ll_bonus;
    /**
     * Kept so that a second tap on the info icon dismisses the open popup instead of opening
     * another one.
     */
    private PopupWindow popupWindow;
    /**
     * Runs the delayed order-status polls and the dialog timeout; all of its pending work is
     * dropped on success and in onDestroyView.
     */
    private Handler mHandler = new Handler();

    /**
     * Taken from the host in initView only when the host is a MyBalanceActivity; otherwise it
     * stays null. addCash, signOrder and getOrderInfo all call it.
     */
    private PayService mPayService;
    private String mMobile;
    /**
     * Set only after signOrder succeeds; getSuccessCallBack does nothing while it is null, and
     * getOrderInfo polls this id.
     */
    private String mOrderId;
    private TransactionDialog mDialog;
    /**
     * Amount of the order being paid, shown by the pending and success dialogs.
     */
    private long mMoney;
    /**
     * Set by onBindPhoneEvent and cleared at the start of each addCash, so onStart retries the
     * payment at most once per bind.
     */
    private boolean hasBind;
    /**
     * Last bean from refreshData, kept so that refreshUi can apply it again once the views exist.
     */
    private LowBalanceBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_balance;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getActivity() instanceof MyBalanceActivity) {
            MyBalanceActivity activity = (MyBalanceActivity) getActivity();
            mPayService = activity.getPayService();
        }
        mDialog = new TransactionDialog(getActivity());
        mDialog.setOnClickListener(this);
        tvAddCash.setOnClickListener(this);
        tvCash1.setOnClickListener(this);
        tvCash2.setOnClickListener(this);
        tvCash3.setOnClickListener(this);
        ivInfo.setOnClickListener(this);
        // The amount field accepts at most two decimal places and six characters in total.
        et_pay_result.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2),
                new InputFilter.LengthFilter(6)});
        // Cached here; onBindPhoneEvent replaces it once a phone is bound.
        mMobile = UserInfoHelper.getMobile();
    }

    public void refreshData(LowBalanceBean bean){
        mBean = bean;
        // Views are bound only after initView, so a bean that arrives earlier is just stored for a
        // later refreshUi, for example one run from checkRefresh.
        if(tvWinnerPrize != null){
            reset();
            refreshUi();
        }
    }

    private void refreshUi() {

        if (mBean != null) {
            tvWinnerPrize.setText(Num2StringUtils.toMoney(mBean.getAllBalance()));
            tvBonus.setText(Num2StringUtils.toMoney(mBean.getBonus()));
            // Presets are truncated to whole rupees, so 100.9 shows as ₹100; onClick strips the
            // sign again when copying a preset into the amount field.
            tvCash1.setText("₹" + (int) mBean.getCash_1());
            tvCash2.setText("₹" + (int) mBean.getCash_2());
            tvCash3.setText("₹" + (int) mBean.getCash_3());
            tvTotalPay.setText(Num2StringUtils.toMoney(mBean.getTotalPay()));
            // The shortfall is rounded up to a whole amount. For example, totalPay 50, bonus 5.5
            // and balance 20 give 24.5, which truncates to 24; since 24.5 > 24 it becomes 25. A
            // negative shortfall truncates toward zero, so -3.5 gives -3.
            double need_pay = mBean.getTotalPay() - mBean.getBonus() - mBean.getAllBalance();
            int need_pay_int = (int) need_pay;
            if(need_pay > need_pay_int){
                need_pay_int = need_pay_int + 1;
            }
            et_pay_result.setText(String.valueOf(need_pay_int));
            ll_bonus.setVisibility(mBean.isCanUseBonus() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void checkRefresh() {
        refreshUi();
    }

    /**
     * Called before refreshUi so that a null bean leaves the fields empty instead of showing stale
     * values.
     */
    public void reset() {
        tvWinnerPrize.setText("");
        tvBonus.setText("");
        tvCash1.setText("");
        tvCash2.setText("");
        tvCash3.setText("");
        tvTotalPay.setText("");
        et_pay_result.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cash_1:
                // Copies the preset into the amount field without the rupee sign and moves the
                // cursor to the end.
                et_pay_result.setText(tvCash1.getText().toString().replace("₹",""));
                this.et_pay_result.setSelection(this.et_pay_result.getText().length());
                break;
            case R.id.tv_cash_2:
                et_pay_result.setText(tvCash2.getText().toString().replace("₹",""));
                this.et_pay_result.setSelection(this.et_pay_result.getText().length());
                break;
            case R.id.tv_cash_3:
                et_pay_result.setText(tvCash3.getText().toString().replace("₹",""));
                this.et_pay_result.setSelection(this.et_pay_result.getText().length());
                break;
            case R.id.tv_add_cash:

                // Disabled first so that repeated taps cannot start several orders; failure
                // callbacks, onStart or onRechargeEvent turn it back on.
                tvAddCash.setEnabled(false);
                addCash();
                break;
            case R.id.iv_info:
                // A second tap on the icon closes the open popup.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    View content = View.inflate(mContext, R.layout.popup_bonus_large, null);
                    TextView tv_content = content.findViewById(R.id.pop_content);
                    // Fills the text with the configured one-time bonus cap and the bean's bonus
                    // percent; this reads mBean, so refreshData must already have supplied a bean.
                    String string = String.format(mContext.getString(R.string.popup_bonus_large_1), AppConfigs.getMaxBonusOneTime(), mBean.getBonusPercent() + "%");
                    tv_content.setText(string);
                    // Tapping anywhere on the popup content also closes it.
                    content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                    // Stored so that the next icon tap can dismiss it.
                    popupWindow = PopupUtils.showBonusPopup(getActivity(), tvBonusInfo, content, 0);
                }
                break;
        }
    }

    private void addCash(){
        // Cleared first so that a payment started from onStart is not repeated on a later onStart.
        hasBind = false;
        String payAmount = et_pay_result.getText().toString();
        try {
            // Only a passing check goes on to create an order; the text must also parse as a long,
            // and a parse failure is caught below and only logged.
            boolean checkRechargeMoney = RechargeCheckUitls.checkRechargeMoney(payAmount);
            if (checkRechargeMoney) {
                long money = Long.parseLong(payAmount);
                // Without a valid stored mobile, the login screen opens instead, and the button
                // stays disabled until onStart.
                if (!MobileCheckUitls.checkPhone(mMobile)) {
                    GotoUtils.startLoginActivity(getActivity(),2);

                } else {
                    createOrder(money);
                    // Reported as soon as the order request is sent, before it completes.
                    mPayService.payBtnClickReport("cricket11_01",String.valueOf(UserInfoHelper.getUserId()),"no_vdm");
                }
            } else {
                // On a failed check, the amount is parsed again only to choose a warning: below 10
                // or above 25000 shows the matching message, and any other value shows none.
                try {
                    long money = Long.parseLong(payAmount);
                    if (money < 10) {
                        TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.warn_recharge_min));

                    } else if(money > 25000) {
                        TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.warn_recharge_max));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Re-enabled here because no network request was started.
                tvAddCash.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建充值订单
     *
     * @param money
     */
    private void createOrder(final long money) {

        // Kept for the pending and success dialogs shown by getSuccessCallBack and getOrderInfo.
        this.mMoney = money;
        RechargeServiceImpl.createChargeOrder(money, mMobile, new NetworkSubscriber<JsonResult<String>>() {
            @Override
            public void onSuccess(JsonResult<String> result) {

                // A null result or an empty order id counts as failure and only re-enables the
                // button.
                if (result != null && !TextUtils.isEmpty(result.getData())) {

                    signOrder(money, result.getData());

                } else {
                    tvAddCash.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null-checked because the request can finish after the views have been unbound.
                if (tvAddCash != null) {
                    tvAddCash.setEnabled(true);
                }
            }

            @Override
            public void onMessageCode(long code) {
                super.onMessageCode(code);
                tvAddCash.setEnabled(true);
            }
        });
    }

    /**
     * 签名
     *
     * @param orderId
     */
    private void signOrder(final long money, final String orderId) {
        // Builds the order handed to the pay service; every field set here also goes into the text
        // that is signed below.
        final PayOrder payOrder = new PayOrder();
        payOrder.setMid("cricket11_01");
        payOrder.setmOrderId(orderId);
        payOrder.setUid(String.valueOf(UserInfoHelper.getLoginInfo().getId()));
        payOrder.setPayAmount(String.valueOf(money));
        payOrder.setPhoneNumber(mMobile);
        // The callback address is built from the API endpoint.
        payOrder.setCallbackUrl(HttpHelper.END_POINT + "notify/vidmatePayCallback");
        payOrder.setClientType("WAP");



        // Fields are joined with no separators, in this fixed order: callback URL, client type,
        // order id, mid, amount, phone, uid. The response becomes the order's checksum, so
        // changing any field value or this order changes the text that gets signed.
        String mSignMsg = payOrder.getCallbackUrl() + payOrder.getClientType() + payOrder.getmOrderId()
                + payOrder.getMid() + payOrder.getPayAmount() + payOrder.getPhoneNumber() + payOrder.getUid();


        RechargeServiceImpl.signOrder(mSignMsg, new NetworkSubscriber<JsonResult<String>>() {
            @Override
            public void onSuccess(JsonResult<String> result) {

                if (result != null && result.getData() != null) {

                    // The order id is stored only at this point, so getSuccessCallBack acts only
                    // on orders that were signed and handed to the pay service.
                    mOrderId = payOrder.getmOrderId();
                    payOrder.setChecksum(result.getData());
                    mPayService.setPayOrder(payOrder, "no_vdm", null);
                    mPayService.startPayTransaction();
                } else {
                    tvAddCash.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (tvAddCash != null) {
                    tvAddCash.setEnabled(true);
                }
            }

            @Override
            public void onMessageCode(long code) {
                super.onMessageCode(code);
                tvAddCash.setEnabled(true);
            }
        });
    }


    private void getSuccessCallBack() {
        // Does nothing unless an order has reached the pay service.
        if (mOrderId != null) {
            if (mDialog != null) {
                // The dialog is first shown in its pending state.
                mDialog.show(false, mMoney);
            }
            // Polls the order status at 1, 5 and 10 seconds. A success inside getOrderInfo removes
            // every callback still queued, so the later polls and the 12-second dismissal never
            // run.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderInfo();
                }
            }, 1000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderInfo();
                }
            }, 5000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOrderInfo();
                }
            }, 10000);
            // If no poll has reported success by 12 seconds, the pending dialog is closed.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }, 12000);
        }
    }

    public void getOrderInfo() {

        RechargeServiceImpl.getOrderStatus(mOrderId, new NetworkSubscriber<JsonResult<Integer>>(false) {
            @Override
            public void onSuccess(JsonResult<Integer> result) {
                // Only a status of 10031 is handled; any other status is ignored, and the next
                // scheduled poll asks again.
                if (result != null && result.getData() == 10031) {
                    // Records a success dot for this order, then cancels the remaining polls and
                    // the timeout before switching the dialog to its success state.
                    LoginServiceImpl.addDot(Dot.RECHARGE_ORDER_STATUES_SUCCESS.getValue(), mOrderId, new NetworkSubscriber<>(false));
                    mHandler.removeCallbacksAndMessages(null);
                    if (mDialog != null) {
                        mDialog.show(true, mMoney);
                    }

                    mPayService.paySucIssuedReport("cricket11_01",String.valueOf(UserInfoHelper.getUserId()),mOrderId,"no_vdm");

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        // Updates the number so the next addCash passes the phone check without another login;
        // onStart then retries the payment.
        mMobile = event.mobile;
        hasBind = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent event) {
        // Re-enabled for every event state; only state 0 starts the status polling.
        tvAddCash.setEnabled(true);
        switch (event.state) {
            case 0: {
                getSuccessCallBack();
                break;
            }

        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and clearing the handler stop events and scheduled polls from reaching
        // views that are being torn down.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null) {
            mDialog.dismiss();
            // The listener is detached so the dialog no longer calls back into this fragment.
            mDialog.setOnClickListener(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the button, which is left disabled when addCash opens the login screen.
        tvAddCash.setEnabled(true);

        // After a phone is bound during login, the payment is retried with the new number.
        if(hasBind) {
            addCash();
        }

    }

    /**
     * 确认按钮事件
     */
    @Override
    public void onConfirmClick() {
        // Posts a CashFragmentChangeEvent with false and 0 before closing the host activity.
        EventBus.getDefault().post(new CashFragmentChangeEvent(false, 0));
        getActivity().finish();
    }
}
