/*
 * Withdraws winnings in two steps. On open it fetches the balance, keeping the winnings figure in
 * mWinnings both for display and as the upper limit. The withdraw button logs an analytics event,
 * parses and checks the typed amount, hides the keyboard and opens the confirm dialog. Confirming
 * calls withdraw, which on success logs a second event, clears the field and fetches the balance
 * again so the limit follows the new winnings.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.WithdrawInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.WithdrawDialog;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

/**
 * Withdraws winnings (opened from MyBalanceFragment once the PAN check passed): the amount typed,
 * whole rupees up to the winnings balance, is confirmed in WithdrawDialog and then sent as a
 * withdraw record to the user's mobile.
 */
public class WithdrawActivity extends BaseStatusBarActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_winnings;
    private EditText et_amount;
    private TextView tv_withdraw;

    /**
     * Stays 0 until the first balance answer arrives, so before then every amount fails the limit
     * check in onClick.
     */
    private double mWinnings;
    private WithdrawDialog mWithdrawDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void bindView() {
        iv_back = findViewById(R.id.iv_back);
        tv_winnings = findViewById(R.id.tv_winnings);
        et_amount = findViewById(R.id.et_amount);
        tv_withdraw = findViewById(R.id.tv_withdraw);

        iv_back.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);
        // Built once and reused for every attempt; the confirm callback gets back the amount
        // passed to show.
        mWithdrawDialog = new WithdrawDialog(this, new WithdrawDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(long amount) {
                withdraw(amount);
            }
        });
        getMyBalance();
    }

    private void getMyBalance() {
        UserServiceImpl.getMyBalance(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<BalanceInfo>(false) {
            @Override
            public void onSuccess(BalanceInfo result) {
                // An answer without a balance object is ignored, leaving mWinnings and the shown
                // figure as they were.
                if (result != null && result.getMy_balance() != null && tv_winnings != null) {
                    mWinnings = result.getMy_balance().getWinnings();
                    tv_winnings.setText(Num2StringUtils.toMoney(mWinnings));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                // Logged before the amount is checked, so rejected attempts are counted too.
                LoginServiceImpl.addDot(Dot.WITHDRAW_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
                long amount;
                try {
                    // Long.parseLong takes whole numbers only: "500" gives 500, while "500.5", an
                    // empty field or letters throw and fall back to 0.
                    amount = Long.parseLong(et_amount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // A long is compared with a double here: with winnings of 750.5, an amount of 750
                // passes and 751 is refused, as is 0 from a failed parse.
                if (amount <= 0 || amount > mWinnings) {
                    TopSnackbarUtils.showWarningTSnack(this, getString(R.string.error_code_10046));
                    return;
                }
                // The keyboard is closed first so it does not stay over the dialog.
                KeyBoardUtils.forceCloseKayBoard(this);
                mWithdrawDialog.show(amount);
                break;
        }
    }

    private void withdraw(final long amount) {
        // The payout request carries the mobile and user id stored for the signed-in user, not
        // anything typed on this screen.
        RechargeServiceImpl.createRecordBp(amount, UserInfoHelper.getMobile(), UserInfoHelper.getUserId(), new NetworkSubscriber<WithdrawInfo>() {
            @Override
            public void onSuccess(WithdrawInfo info) {
                LoginServiceImpl.addDot(Dot.WITHDRAW_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));
                TopSnackbarUtils.showSuccessTSnack(WithdrawActivity.this, getString(R.string.notify_withraw_success, Num2StringUtils.toMoney(amount)));
                if (et_amount != null) {
                    et_amount.setText("");
                }
                // Reloading refreshes both the shown winnings and mWinnings, so a second
                // withdrawal is checked against the reduced figure.
                getMyBalance();
            }
        });
    }
}
