/*
 * Shows the user's balance split into deposited, winnings and bonus amounts plus their total, and
 * handles the screen's buttons. On startup it requests the balance from the server. It also
 * decides whether the main button reads withdraw or verify: it uses the cached PAN status when
 * that status is verified and asks the server otherwise. Taps post a CashFragmentChangeEvent on
 * the default EventBus, open another screen, toggle an info popup beside one of the three amounts,
 * or hide the guide row. Withdraw, verify and add-cash taps also send a Dot value through
 * LoginServiceImpl.addDot, and its result is not used here.
 */
package com.alrara.mydream11.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.RechargeServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.PopupUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;

public class MyBalanceFragment extends BaseVisibleRequestFragment implements View.OnClickListener {

    /**
     * Selectors passed to showOrDismissPopupView; each one picks both the popup text and the info
     * icon the popup is anchored to.
     */
    public static final int INFO_DEPOSITED = 0;
    public static final int INFO_WINNINGS = 1;
    public static final int INFO_BONUS = 2;
    @BindView(R.id.ll_recent_transactions)
    LinearLayout ll_recent_transactions;
    @BindView(R.id.ll_manage_payment)
    LinearLayout ll_manage_payment;
    @BindView(R.id.ll_balance_container)
    LinearLayout ll_balance_container;
    @BindView(R.id.iv_dismiss)
    ImageView iv_dismiss;
    @BindView(R.id.tv_total_balance)
    TextView tv_total_balance;
    @BindView(R.id.tv_deposited)
    TextView tv_deposited;
    @BindView(R.id.tv_winnings)
    TextView tv_winnings;
    @BindView(R.id.tv_bonus)
    TextView tv_bonus;
    @BindView(R.id.iv_delete)//引导item取消显示的按钮
            ImageView iv_delete;
    @BindView(R.id.ll_know_more_container)//引导item布局容器
            LinearLayout ll_know_more_container;
    @BindView(R.id.tv_add_cash)
    TextView tv_add_cash;
    @BindView(R.id.tv_verify_now)
    TextView tv_verify_now;

    @BindView(R.id.iv_bonus_info)
    ImageView iv_bonus_info;
    @BindView(R.id.iv_winnings_info)
    ImageView iv_winnings_info;
    @BindView(R.id.iv_deposited_info)
    ImageView iv_deposited_info;
    @BindView(R.id.tv_know_more)
    TextView tv_know_more;
    /**
     * The popup currently or last shown. It is kept so that a second tap on an info icon, or a tap
     * on the popup, can dismiss it.
     */
    private PopupWindow infoPopup;
    /**
     * Sum of the three balance parts from the last successful balance response. It stays 0 until a
     * response arrives and is sent along with the add-cash event.
     */
    private double mTotalBalance;
    /**
     * Decides whether tv_verify_now opens withdraw or verification; it is set only through
     * changeWithdrawStatus.
     */
    private boolean canWithdraw;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_balance;
    }

    @Override
    protected void initView() {
        iv_dismiss.setVisibility(View.GONE);//隐藏dismiss
        iv_delete.setOnClickListener(this);
        tv_add_cash.setOnClickListener(this);
        tv_verify_now.setOnClickListener(this);
        ll_recent_transactions.setOnClickListener(this);
        iv_bonus_info.setOnClickListener(this);
        iv_winnings_info.setOnClickListener(this);
        iv_deposited_info.setOnClickListener(this);
        tv_know_more.setOnClickListener(this);
        // The balance request and the status check run independently; neither waits for the other.
        getMyBalance();
        // Only a cached status of 1 skips the network check. A missing cache or any other status
        // asks the server.
        if (UserInfoHelper.getPanStatus() != null && UserInfoHelper.getPanStatus().getStatus() == 1) {
            changeWithdrawStatus(true);
        }else{
            getPancardStatus();
        }
    }

    /**
     * Works as a toggle: while a popup is showing, any info tap only dismisses it, so tapping
     * winnings while the deposited popup is open closes it rather than switching. Otherwise it
     * inflates a fresh popup view, fills in the text for the chosen part and shows it at that
     * part's icon, passing -10 dp converted to pixels.
     */
    private void showOrDismissPopupView(int infoDeposited) {
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
        } else {
            View inflate = View.inflate(mContext, R.layout.popup_mybalance, null);
            TextView pop_content = inflate.findViewById(R.id.pop_content);
            switch (infoDeposited) {
                case INFO_DEPOSITED:
                    pop_content.setText(mContext.getString(R.string.my_balance_popup_deposited));
                    infoPopup = PopupUtils.showBalancePopup(getActivity(), iv_deposited_info, inflate, DensityUtils.dp2px(getActivity(), -10));
                    break;
                case INFO_WINNINGS:
                    pop_content.setText(mContext.getString(R.string.my_balance_popup_winnings));
                    infoPopup = PopupUtils.showBalancePopup(getActivity(), iv_winnings_info, inflate, DensityUtils.dp2px(getActivity(), -10));
                    break;
                case INFO_BONUS:
                    pop_content.setText(mContext.getString(R.string.my_balance_popup_bonus));
                    infoPopup = PopupUtils.showBalancePopup(getActivity(), iv_bonus_info, inflate, DensityUtils.dp2px(getActivity(), -10));
                    break;
            }
            // Tapping the popup content closes the popup.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoPopup != null) {
                        infoPopup.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_bonus_info:
                showOrDismissPopupView(INFO_BONUS);
                break;
            case R.id.iv_delete://取消显示引导View
                ll_know_more_container.setVisibility(View.GONE);
                break;
            case R.id.iv_deposited_info:
                showOrDismissPopupView(INFO_DEPOSITED);
                break;
            case R.id.iv_winnings_info:
                showOrDismissPopupView(INFO_WINNINGS);
                break;
            case R.id.ll_recent_transactions://跳转到最近交易界面
                // The second argument tells the listener which page to show: 2 here, and 1 for add
                // cash below.
                CashFragmentChangeEvent event = new CashFragmentChangeEvent(true, 2);
                EventBus.getDefault().post(event);
                break;

            case R.id.tv_add_cash://跳转到添加现金界面
                CashFragmentChangeEvent event1 = new CashFragmentChangeEvent(true, 1);
                // Uses the last known total, so a tap before the balance has loaded sends 0.
                event1.data = mTotalBalance;
                EventBus.getDefault().post(event1);
                LoginServiceImpl.addDot(Dot.ADD_CASH_BUTTON.getValue(),"",new NetworkSubscriber<>(false));
                break;
            case R.id.tv_know_more:
                GotoUtils.startWebViewActivity(getActivity(),getResources().getString(R.string.title_payment_terms),AppConfigs.url_payment_terms);
                break;

            case R.id.tv_verify_now:
                // canWithdraw is false both when the account is unverified and when the status is
                // not yet known, so the button defaults to the verify flow.
                if(canWithdraw){//可以提现，跳转到提现界面
                    GotoUtils.startWithdrawActivity(getActivity());
                    LoginServiceImpl.addDot(Dot.OPEN_WITHDRAW.getValue(),"",new NetworkSubscriber<>(false));
                }else{//提现没有实名认证通过
                    GotoUtils.startVerifyAccountActivity(getActivity());
                    LoginServiceImpl.addDot(Dot.VERIFY_NOW_BUTTON.getValue(),"",new NetworkSubscriber<>(false));
                }
                break;

        }
    }

    /**
     * 改变提现按钮的状态
     */
    private void changeWithdrawStatus(boolean isVerified) {
        // Keeps the flag and the button label in step; setting only one would leave the button's
        // text and its action out of sync.
        canWithdraw = isVerified;
        tv_verify_now.setText(isVerified ? getResources().getString(R.string.balance_btn_withdraw) : getResources().getString(R.string.balance_btn_verify_now));
    }

    /**
     * 根据pancard的状态判断是否可以提现
     */
    private void getPancardStatus() {
        RechargeServiceImpl.getPancardStatus(UserInfoHelper.getUserId(), new NetworkSubscriber<PancardStats>() {
            @Override
            public void onSuccess(PancardStats stats) {
                // Only a verified result is written to UserInfoHelper, which lets later startups
                // skip this request. An unverified result is not cached and is requested again
                // next time.
                if (stats.getStatus() == 1) { // pan 认证通过
                    changeWithdrawStatus(true);
                    UserInfoHelper.setPancardStats(stats);
                } else {
                    changeWithdrawStatus(false);
                }
            }

            @Override
            public void onMessageCode(long code) {
                // Only this one code resets the button to verify. Other codes leave the current
                // state as it is, and onMessage ignores messages.
                if (code == 10047) {
                    changeWithdrawStatus(false);
                }
            }

            @Override
            public void onMessage(long code, String msg) {

            }
        });
    }

    /**
     * 我的余额
     */
    public void getMyBalance() {
        UserServiceImpl.getMyBalance(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<BalanceInfo>(false) {

            @Override
            public void onSuccess(BalanceInfo result) {
                // A null response or a missing balance object leaves the labels and mTotalBalance
                // unchanged.
                if (result != null && result.getMy_balance() != null) {
                    BalanceBean my_balance = result.getMy_balance();
                    tv_bonus.setText(Num2StringUtils.toMoney(my_balance.getBonus()));
                    tv_deposited.setText(Num2StringUtils.toMoney(my_balance.getDeposited()));
                    tv_winnings.setText(Num2StringUtils.toMoney(my_balance.getWinnings()));
                    // Example: deposited 100, winnings 50 and bonus 25 give a total of 175,
                    // formatted with Num2StringUtils.toMoney like each part.
                    mTotalBalance = my_balance.getDeposited() + my_balance.getWinnings() + my_balance.getBonus();
                    tv_total_balance.setText(Num2StringUtils.toMoney(mTotalBalance));

                }
            }

        });
    }
}
