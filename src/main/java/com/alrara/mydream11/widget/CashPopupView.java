/*
 * Shows a balance panel inflated into this layout. It first grows open with a loading frame, then
 * fetches the user's balance and reveals deposited, winnings, bonus and their sum. toggle() routes
 * through toggleCashPopup, so showCash and dismissCash run only when isCashShowing actually
 * changes. showCash sets the action label from PAN status and requests the balance once its grow
 * animation ends. dismissCash collapses whichever container is visible and hides everything when
 * that animation finishes. Clicks open the balance or payment-terms screens or toggle small info
 * popups beside each amount, and an optional listener hears each show and dismiss.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.PopupUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

public class CashPopupView extends RelativeLayout implements View.OnClickListener {

    FrameLayout fl_loading;
    LinearLayout ll_balance_container;
    LinearLayout ll_know_more_container;
    RelativeLayout rl_cash_popup;
    View view_dismiss;


    ImageView iv_delete;
    ImageView iv_dismiss;
    TextView tv_total_balance;
    TextView tv_deposited;
    TextView tv_winnings;
    TextView tv_bonus;
    TextView tv_add_cash;
    TextView tv_verify_now;
    TextView tv_know_more;
    ImageView iv_deposited_info;
    ImageView iv_winnings_info;
    ImageView iv_bonus_info;


    /**
     * True from the start of showCash until dismissCash runs. The network callback checks it so a
     * late response does not fill a dismissed panel.
     */
    private boolean isCashShowing;
    /**
     * Holds the last info popup opened by showOrDismissPopupView, so the next tap on any info
     * icon, or a tap on the popup itself, can dismiss it.
     */
    private PopupWindow infoPopup;
    private Context mContext;
    private OnStateChangeListener mListener;


    public CashPopupView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CashPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CashPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view, wires each clickable child to onClick and starts fully
     * hidden, so nothing shows until toggle() is called.
     */
    private void initView() {
        View decorView = View.inflate(mContext, R.layout.popup_add_cash, null);
        this.addView(decorView);


        rl_cash_popup = (RelativeLayout) findViewById(R.id.rl_cash_popup);
        ll_balance_container = (LinearLayout) findViewById(R.id.ll_balance_container);
        fl_loading = (FrameLayout) findViewById(R.id.fl_loading);

        view_dismiss = findViewById(R.id.view_dismiss);

        iv_dismiss = (ImageView) findViewById(R.id.iv_dismiss);
        tv_total_balance = (TextView) findViewById(R.id.tv_total_balance);
        tv_deposited = (TextView) findViewById(R.id.tv_deposited);
        tv_winnings = (TextView) findViewById(R.id.tv_winnings);
        tv_bonus = (TextView) findViewById(R.id.tv_bonus);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_add_cash = (TextView) findViewById(R.id.tv_add_cash);
        tv_verify_now = (TextView) findViewById(R.id.tv_verify_now);

        tv_know_more = (TextView) findViewById(R.id.tv_know_more);

        ll_know_more_container = (LinearLayout) findViewById(R.id.ll_know_more_container);

        iv_bonus_info = (ImageView) findViewById(R.id.iv_bonus_info);
        iv_deposited_info = (ImageView) findViewById(R.id.iv_deposited_info);
        iv_winnings_info = (ImageView) findViewById(R.id.iv_winnings_info);

        view_dismiss.setOnClickListener(this);

        iv_dismiss.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        tv_add_cash.setOnClickListener(this);
        tv_verify_now.setOnClickListener(this);
        tv_know_more.setOnClickListener(this);
        iv_deposited_info.setOnClickListener(this);
        iv_winnings_info.setOnClickListener(this);
        iv_bonus_info.setOnClickListener(this);

        // The loading frame, panel and balance container all start gone so showCash can reveal
        // them in its own order.
        fl_loading.setVisibility(GONE);
        rl_cash_popup.setVisibility(GONE);
        ll_balance_container.setVisibility(GONE);
        this.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Both dismiss targets close the panel, add cash and verify/withdraw both open the balance
        // screen, and the cross only hides the know-more strip.
        switch (v.getId()) {
            case R.id.view_dismiss:
            case R.id.iv_dismiss:
                toggleCashPopup(false);
                break;
            case R.id.tv_add_cash:
            case R.id.tv_verify_now:
                GotoUtils.startMyBalanceActivity(mContext);
                break;
            case R.id.tv_know_more:
                GotoUtils.startWebViewActivity(mContext, getResources().getString(R.string.title_payment_terms), AppConfigs.url_payment_terms);
                break;
            case R.id.iv_delete:
                ll_know_more_container.setVisibility(GONE);
                break;
            case R.id.iv_deposited_info:
                showOrDismissPopupView(InfoType.DEPOSITED);

                break;
            case R.id.iv_winnings_info:
                showOrDismissPopupView(InfoType.WINNINGS);

                break;
            case R.id.iv_bonus_info:
                showOrDismissPopupView(InfoType.BONUS);

                break;
        }
    }

    /**
     * Acts as a toggle shared by all three info icons. If any info popup is showing, the tap only
     * dismisses it, even when it belongs to a different icon, so a second tap is needed to open
     * the new one. Otherwise it inflates a fresh popup, sets the text for the chosen type and
     * anchors it at the matching icon, passing -10 dp converted to pixels to PopupUtils.
     */
    private void showOrDismissPopupView(int infoType) {
        if (null != infoPopup && infoPopup.isShowing()){
            infoPopup.dismiss();
        }else {
            final View popupView = View.inflate(mContext, R.layout.popup_mybalance, null);
            TextView tvContent = (TextView) popupView.findViewById(R.id.pop_content);
            switch (infoType){
                case InfoType.DEPOSITED:
                    tvContent.setText(mContext.getString(R.string.my_balance_popup_deposited));
                    this.infoPopup = PopupUtils.showBalancePopup(mContext, iv_deposited_info, popupView, DensityUtils.dp2px(mContext,-10));
                    break;
                case InfoType.WINNINGS:
                    tvContent.setText(mContext.getString(R.string.my_balance_popup_winnings));
                    this.infoPopup = PopupUtils.showBalancePopup(mContext, iv_winnings_info, popupView, DensityUtils.dp2px(mContext,-10));
                    break;
                case InfoType.BONUS:
                    tvContent.setText(mContext.getString(R.string.my_balance_popup_bonus));
                    this.infoPopup = (PopupUtils.showBalancePopup(mContext, iv_bonus_info, popupView, DensityUtils.dp2px(mContext,-10)));
                    break;
            }

            // Tapping the popup's own content closes it.
            popupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoPopup != null)
                        infoPopup.dismiss();
                }
            });
        }
    }

    /**
     * Public entry point that flips between shown and hidden based on isCashShowing.
     */
    public void toggle(){
        if (isCashShowing) {
            toggleCashPopup(false);
        } else {
            toggleCashPopup(true);
        }
    }

    /**
     * Guards against repeat calls: showing while already shown, or dismissing while already
     * hidden, does nothing, so listener callbacks fire once per change.
     */
    private void toggleCashPopup(boolean isShow) {
        if (isShow){
            if (!isCashShowing)
                showCash();
        }else {
            if (isCashShowing)
                dismissCash();
        }
    }


    /**
     * Clears the flag first so any balance response still in flight is ignored by onSuccess.
     */
    private void dismissCash() {
        isCashShowing = false;

        // Scales height from 1 to 0 around pivot (0,0), so the content folds up toward its top
        // edge over 300 ms.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are hidden only after the collapse finishes, so the animation stays
                // visible while it runs.
                setVisibility(GONE);
                fl_loading.setVisibility(GONE);
                rl_cash_popup.setVisibility(GONE);
                ll_balance_container.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Only one container is animated: the balance container if data has loaded, otherwise the
        // loading frame.
        if (ll_balance_container.getVisibility() == VISIBLE) {
            ll_balance_container.startAnimation(animation);
        } else if (fl_loading.getVisibility() == VISIBLE) {
            fl_loading.startAnimation(animation);
        }

        // The listener is told right away, before the collapse animation ends.
        if (mListener != null)
            mListener.onDismiss();
    }

    /**
     * Shows the panel with only the loading frame visible, then grows it open. The balance request
     * starts only after that animation ends.
     */
    private void showCash() {
        isCashShowing = true;
        this.setVisibility(VISIBLE);
        rl_cash_popup.setVisibility(VISIBLE);
        ll_balance_container.setVisibility(GONE);
        fl_loading.setVisibility(VISIBLE);

        // KYC counts as done only when a PAN status exists and its status equals 1. Any other
        // value, or a null status, gives the verify label.
        boolean isKycDone = UserInfoHelper.getPanStatus() != null && UserInfoHelper.getPanStatus().getStatus() == 1;
        changeWithdrawStatus(isKycDone);

        // Mirror of the dismiss animation: height grows from 0 to 1 from the top edge in 300 ms.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getCashData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fl_loading.startAnimation(animation);

        if (mListener != null)
            mListener.onShow();
    }

    private void changeWithdrawStatus(boolean isKycDone) {
        Resources resources = getResources();
        tv_verify_now.setText(isKycDone ? resources.getString(R.string.balance_btn_withdraw)
                : resources.getString(R.string.balance_btn_verify_now));
    }

    /**
     * Requests the balance with the stored token and user id, and the result is handled in
     * onSuccess.
     */
    private void getCashData() {
        UserServiceImpl.getMyBalance(UserInfoHelper.getToken(), UserInfoHelper.getUserId(),
            new NetworkSubscriber<BalanceInfo>(false) {
                @Override
                public void onSuccess(BalanceInfo balance) {
                    // Skips null responses and any reply that lands after the panel was dismissed.
                    if (null != balance&&isCashShowing) {
                        BalanceBean balanceBean = balance.getMy_balance();
                        if (null != balanceBean) {
                            // Swaps the loading frame for the balance container and plays the grow
                            // animation on it. The know-more strip is shown again here even if its
                            // cross hid it earlier.
                            fl_loading.setVisibility(GONE);

                            ll_know_more_container.setVisibility(VISIBLE);
                            ll_balance_container.setVisibility(VISIBLE);
                            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f);
                            animation.setDuration(300);
                            ll_balance_container.startAnimation(animation);

                            tv_bonus.setText(Num2StringUtils.toMoney(balanceBean.getBonus()));
                            tv_deposited.setText(Num2StringUtils.toMoney(balanceBean.getDeposited()));
                            tv_winnings.setText(Num2StringUtils.toMoney(balanceBean.getWinnings()));

                            // The total is the sum of the three parts before formatting, e.g.
                            // deposited 10, winnings 5 and bonus 2 give 17.
                            tv_total_balance.setText(Num2StringUtils.toMoney(balanceBean.getDeposited() + balanceBean.getWinnings() + balanceBean.getBonus()));
                        }
                    }

                }

                @Override
                public void onComplete() {
                    super.onComplete();

                }
            });
    }

    /**
     * Int keys passed from onClick to showOrDismissPopupView to pick the info text and the anchor
     * icon.
     */
    private static final class InfoType {
        public static final int DEPOSITED = 0;
        public static final int WINNINGS = 1;
        public static final int BONUS = 2;
    }

    /**
     * Called from showCash and dismissCash at the start of each real state change.
     */
    public interface OnStateChangeListener {
        void onShow();
        void onDismiss();
    }

    /**
     * Replaces any previous listener. Null turns callbacks off, since both call sites check for
     * it.
     */
    public void setListener(OnStateChangeListener mListener) {
        this.mListener = mListener;
    }
}
