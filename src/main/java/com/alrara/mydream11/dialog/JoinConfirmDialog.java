/*
 * Full-screen join confirmation showing the entry total, the bonus deducted, the amount left to
 * pay and the unused winnings balance. Callers pass the amounts to one of the show overloads,
 * which caps the bonus at the total and works out the amount due. show() then writes them into the
 * views. dismiss() blanks the views and resets every amount, so each showing starts from its own
 * numbers. The info icon toggles a small bonus popup, and Join dismisses the dialog and then calls
 * the listener.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.R;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.PopupUtils;

/**
 * 确认参加比赛的弹框
 */
public class JoinConfirmDialog extends Dialog {
    Activity mContext;
    private OnDialogClickListener mListener;
    private PopupWindow popupWindow;

    private TextView tv_content, tv_bonus, tv_join_contests, tv_need_pay, tv_total_pay;
    private TextView tv_winner_info, tv_bonus_info;
    private ImageView iv_close, iv_info;
    private LinearLayout ll_bonus;
    /**
     * Amounts for the current showing; releaseView resets all of them to zero on dismiss.
     */
    private double bonus, totalPay, needPay, winnerPrize;
    /**
     * Controls whether the bonus row is visible; only the five-argument show sets it, and the
     * three-argument show leaves it as it is, which is false after any dismiss.
     */
    private boolean canUseBonus;
    /**
     * Bonus percentage shown in the info popup; starts at 10 and goes back to 10 on every dismiss.
     */
    private int percent = 10;  //bonus的百分比

    public JoinConfirmDialog(@NonNull Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public JoinConfirmDialog(@NonNull Activity mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    public JoinConfirmDialog(@NonNull Activity mContext, OnDialogClickListener mListener) {
        super(mContext);
        this.mContext = mContext;
        this.mListener = mListener;
    }

    protected JoinConfirmDialog(@NonNull Activity mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_confirm);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_black)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void refreshView() {
        // The bonus is shown as a deduction with a leading minus, and every amount is formatted
        // through Num2StringUtils.toMoney.
        tv_winner_info.setText(mContext.getResources().getString(R.string.unutilized_balance_winnings) + " = " + Num2StringUtils.toMoney(winnerPrize));
        tv_bonus.setText("- " + Num2StringUtils.toMoney(bonus));
        tv_total_pay.setText(Num2StringUtils.toMoney(this.totalPay));
        tv_need_pay.setText(Num2StringUtils.toMoney(this.needPay));
        ll_bonus.setVisibility(canUseBonus ? View.VISIBLE : View.GONE);
    }

    /**
     * Blanks the text views and puts the amounts, canUseBonus and percent back to their field
     * defaults, so a later show cannot display old figures.
     */
    private void releaseView() {
        tv_winner_info.setText("");
        tv_total_pay.setText("");
        tv_need_pay.setText("");
        tv_bonus.setText("");
        bonus = 0;
        totalPay = 0;
        needPay = 0;
        winnerPrize = 0;
        canUseBonus = false;
        percent = 10;
    }

    /**
     * @param winnerPrize   赢的钱
     * @param totalPay      总需要的钱
     * @param availableBonus 可以使用的bonus的钱
     */
    public void show(double winnerPrize, double totalPay, double availableBonus) {
        // Dismiss has to run before the fields are set, because dismiss calls releaseView and
        // would zero them. The bonus is the smaller of the available bonus and the total: a total
        // of 50 with 80 available gives a bonus of 50 and needPay 0, and with 20 available it
        // gives 20 and 30.
        if (isShowing()) dismiss();
        this.totalPay = totalPay;
        this.bonus = availableBonus > totalPay ? totalPay : availableBonus;
        this.needPay = this.totalPay - this.bonus;
        this.winnerPrize = winnerPrize;
        show();
    }

    /**
     * @param winnerPrize   赢的钱
     * @param totalPay      总需要的钱
     * @param availableBonus 可以使用的bonus的钱
     * @param percent       bonus的百分比
     */
    public void show(double winnerPrize, double totalPay, double availableBonus, boolean canUseBonus, int percent) {
        // Same calculation as the three-argument show, plus the bonus row visibility and the
        // percentage for the info popup.
        if (isShowing()) dismiss();
        this.totalPay = totalPay;
        this.bonus = availableBonus > totalPay ? totalPay : availableBonus;
        this.needPay = this.totalPay - this.bonus;
        this.winnerPrize = winnerPrize;
        this.canUseBonus = canUseBonus;
        this.percent = percent;
        show();
    }


    @Override
    public void show() {
        // refreshView uses the views that initView looks up in onCreate, which runs during the
        // first show, so it comes after super.show().
        super.show();
        refreshView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reached from close, Join and the reshow in both show overloads, so each of those leaves
        // the amounts cleared.
        releaseView();
    }

    private void initView() {
        tv_winner_info = (TextView) findViewById(R.id.tv_winner_info);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_bonus = (TextView) findViewById(R.id.tv_bonus);
        tv_join_contests = (TextView) findViewById(R.id.tv_join_contests);
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        tv_total_pay = (TextView) findViewById(R.id.tv_total_pay);
        iv_info = (ImageView) findViewById(R.id.iv_info);
        tv_bonus_info = (TextView) findViewById(R.id.tv_bonus_info);
        ll_bonus = (LinearLayout) findViewById(R.id.ll_bonus);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
            }
        });

        tv_join_contests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
                // The listener runs after dismiss, so by then the amounts have already been reset.
                if (mListener != null) mListener.onConfirmClick();
            }
        });

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the popup is open closes it instead of opening another.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                View view = View.inflate(mContext, R.layout.popup_bonus_small, null);
                TextView tv_content = (TextView) view.findViewById(R.id.pop_content);
                // Fills the text with the maximum bonus from AppConfigs and the percentage
                // followed by a percent sign, so percent 10 gives 10%.
                tv_content.setText(String.format(mContext.getString(R.string.popup_bonus_small_1), AppConfigs.getMaxBonusOneTime(), percent + "%"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the popup itself closes it.
                        if (popupWindow != null) popupWindow.dismiss();
                    }
                });
                // Passes the bonus info text and -30dp converted to pixels to
                // PopupUtils.showBonusPopup, and keeps the returned window so the next icon tap
                // can close it.
                popupWindow = PopupUtils.showBonusPopup(mContext, tv_bonus_info, view, DensityUtils.dp2px(mContext, -30f));
            }
        });
    }

    /**
     * 点击Join Now的回调事件
     */
    public void setOnClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
