/*
 * Runs the add-cash screen: the user types or picks an amount, it is checked, a charge order is
 * created on the server, the server signs the order's fields, and the signed order goes to the pay
 * service to start payment. A RechargeEvent reports the payment result, after which the order
 * status is polled a few times while a dialog shows progress. The add-cash button is disabled on
 * click and re-enabled on each failure path and in onStart. A missing phone sends the user to
 * login, and a later BindPhoneEvent makes onStart retry the payment.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.TransactionDialog;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.event.RechargeEvent;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.RechargeCheckUitls;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.widget.DecimalDigitsInputFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：充值
 */

public class AddCashFragment extends BaseVisibleRequestFragment implements View.OnClickListener, TransactionDialog.OnDialogClickListener {

	@BindView(R.id.tv_current_balance)
	TextView tv_current_balance;        //当前余额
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

	/**
	 * Kept so that a balance passed to setData before the views are bound is still shown when
	 * initView runs.
	 */
	private double mCurrentBalance;
	private String mMobile;
	private PayService mPayService;
	/**
	 * Set by onBindPhoneEvent so that the next onStart repeats addCash with the newly bound phone.
	 */
	private boolean hasBind;
	/**
	 * Set only after a checksum arrives; getSuccessCallBack does nothing while it is null.
	 */
	private String mOrderId;
	/**
	 * Shared by the three status polls and the dialog timeout, so removeCallbacksAndMessages(null)
	 * cancels all of them at once.
	 */
	private Handler mHandler = new Handler();
	private TransactionDialog mDialog;
	/**
	 * Amount of the order in progress, shown by the transaction dialog.
	 */
	private long mMoney;

	@Override
	protected void initView() {
		// EventBus throws if the same subscriber registers twice, so this guard covers initView
		// running again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// The pay service is only taken from a MyBalanceActivity host; under any other host it
		// stays null.
		if (getActivity() instanceof MyBalanceActivity) {
			mPayService = ((MyBalanceActivity) getActivity()).getPayService();
		}
		mDialog = new TransactionDialog(getActivity());
		mDialog.setOnClickListener(this);

		tv_current_balance.setText(Num2StringUtils.toMoney(mCurrentBalance));
		// Limits input to two decimal places and six characters in total.
		et_pay_result.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(6)});
		mMobile = UserInfoHelper.getMobile();
		tvAddCash.setOnClickListener(this);
		tvCash1.setOnClickListener(this);
		tvCash2.setOnClickListener(this);
		tvCash3.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_add_cash://确认充值
				// Disabled first so that repeated taps cannot create several orders; every failure
				// path below turns it back on.
				tvAddCash.setEnabled(false);
				addCash();
				break;
			case R.id.tv_cash_1:
				// The preset labels carry the rupee sign, which is stripped so the field holds
				// digits only; the cursor then moves to the end.
				et_pay_result.setText(tvCash1.getText().toString().replace("₹", ""));
				et_pay_result.setSelection(et_pay_result.getText().length());
				break;
			case R.id.tv_cash_2:
				et_pay_result.setText(tvCash2.getText().toString().replace("₹", ""));
				et_pay_result.setSelection(et_pay_result.getText().length());
				break;
			case R.id.tv_cash_3:
				et_pay_result.setText(tvCash3.getText().toString().replace("₹", ""));
				et_pay_result.setSelection(et_pay_result.getText().length());
				break;
		}
	}


	private void addCash() {
		// Cleared so that a bind event triggers only one automatic retry.
		hasBind = false;
		String money = et_pay_result.getText().toString();
		try {
			if (RechargeCheckUitls.checkRechargeMoney(money)) {
				long moneyInt = Long.parseLong(money);
				//1.判断是否已绑定手机
				if (!MobileCheckUitls.checkPhone(mMobile)) {
					// With no valid phone the button stays disabled; onStart re-enables it when
					// the user returns.
					GotoUtils.startLoginActivity(getActivity(), 2);
					return;
				} else {
					//3.执行支付
					createOrder(moneyInt);
					mPayService.payBtnClickReport("cricket11_01", String.valueOf(UserInfoHelper.getUserId()), "no_vdm");
				}
			} else {
				// Explains why the check failed: "5" shows the minimum warning and "30000" the
				// maximum warning, while text that is not a whole number, such as "12.5", fails to
				// parse and shows nothing.
				try {
					long moneyInt = Long.parseLong(money);
					if (moneyInt < 10) {
						TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.warn_recharge_min));
					} else if (moneyInt > 25000) {
						TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.warn_recharge_max));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				tvAddCash.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createOrder(final long money) {
		// Saved for the dialogs shown later by getSuccessCallBack and getOrderInfo.
		mMoney = money;
		RechargeServiceImpl.createChargeOrder(money, mMobile, new NetworkSubscriber<JsonResult<String>>() {
			@Override
			public void onSuccess(JsonResult<String> result) {
				// An empty order id counts as a failure and only re-enables the button.
				if (result != null && !TextUtils.isEmpty(result.getData())) {
					signOrder(money, result.getData());
				} else {
					tvAddCash.setEnabled(true);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// The view may already be unbound when a late error arrives, which sets this field
				// to null.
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


	private void signOrder(final long amount, String orderId) {
		final PayOrder payOrder = new PayOrder();
		payOrder.setMid("cricket11_01");
		payOrder.setmOrderId(orderId);
		payOrder.setUid(String.valueOf(UserInfoHelper.getLoginInfo().getId()));
		payOrder.setPayAmount(String.valueOf(amount));
		payOrder.setPhoneNumber(mMobile);
		payOrder.setCallbackUrl(HttpHelper.END_POINT + "notify/vidmatePayCallback");
		payOrder.setClientType("WAP");

		// The server signs these fields joined in exactly this order; changing the order or adding
		// a field changes the signed string.
		RechargeServiceImpl.signOrder(payOrder.getCallbackUrl() + payOrder.getClientType() + payOrder.getmOrderId() + payOrder.getMid() + payOrder.getPayAmount() + payOrder.getPhoneNumber() + payOrder.getUid(), new NetworkSubscriber<JsonResult<String>>() {
			@Override
			public void onSuccess(JsonResult<String> checkSum) {

				if (checkSum != null && checkSum.getData() != null) {
					// Recording the order id here is what lets a later RechargeEvent start status
					// polling.
					mOrderId = payOrder.getmOrderId();
					payOrder.setChecksum(checkSum.getData());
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

	/**
	 * Shows the pending dialog, polls the order status at 1 s, 5 s and 10 s, and closes the dialog
	 * at 12 s unless a poll reports success first.
	 */
	private void getSuccessCallBack() {
		if (mOrderId != null) {
			if (mDialog != null) {
				mDialog.show(false, mMoney);
			}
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

			// (2 + 10) * 1000 = 12000 ms, two seconds after the last poll.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
			}, (2 + 10) * 1000);
		}
	}

	/**
	 * 获取订单状态 成功回调
	 */
	public void getOrderInfo() {
		RechargeServiceImpl.getOrderStatus(mOrderId, new NetworkSubscriber<JsonResult<Integer>>() {
			@Override
			public void onSuccess(JsonResult<Integer> data) {
				// Status 10031 is taken as success; removing all callbacks cancels the remaining
				// polls and the 12 s dismissal, so the success dialog stays open.
				if (data != null && data.getData() == 10031) {
					LoginServiceImpl.addDot(Dot.RECHARGE_ORDER_STATUES_SUCCESS.getValue(), mOrderId, new NetworkSubscriber<>(false));
					mHandler.removeCallbacksAndMessages(null);
					if (mDialog != null) {
						mDialog.show(true, mMoney);
					}
					mPayService.paySucIssuedReport("cricket11_01", String.valueOf(UserInfoHelper.getUserId()), mOrderId, "no_vdm");
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-enables a button left disabled while the user was away, for example on the login
		// screen.
		tvAddCash.setEnabled(true);
		if (hasBind) {
			addCash();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_add_cash;
	}


	public void setData(double currentBalance) {
		mCurrentBalance = currentBalance;
		// The view may not be bound yet; initView shows the stored value in that case.
		if (tv_current_balance != null) {
			tv_current_balance.setText(Num2StringUtils.toMoney(mCurrentBalance));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// Stops pending polls and the dismissal from running after the view is gone.
		mHandler.removeCallbacksAndMessages(null);
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog.setOnClickListener(null);
			mDialog = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBindPhoneEvent(BindPhoneEvent event) {
		mMobile = event.mobile;
		hasBind = true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRechargeEvent(RechargeEvent event) {
		tvAddCash.setEnabled(true);
		// Only state 0 starts polling; any other state just lets the user try again.
		if (event.state == 0) {
			getSuccessCallBack();
		}
	}

	@Override
	public void onConfirmClick() {
		// Confirming the dialog asks the host, through EventBus, to change the cash fragment
		// shown.
		EventBus.getDefault().post(new CashFragmentChangeEvent(false, 0));
	}
}
