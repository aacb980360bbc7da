/*
 * Full-screen confirmation dialog for a withdrawal amount, inflating dialog_withdraw over a
 * transparent background with outside touches disabled. Callers set the amount through show(long),
 * which stores it and calls show(). show() lets the platform run onCreate on the first display,
 * then writes the formatted amount and the stored mobile number, with its area code removed, into
 * the text views. Confirming dismisses and hands the same amount to the listener; cancel and close
 * only dismiss.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.R;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

public class WithdrawDialog extends Dialog {
    private OnDialogClickListener mListener;
    private TextView tv_ok, tv_cancel, tv_money, tv_mobile;
    private ImageView iv_close;
    Activity mContext;
    /**
     * Defaults to 0 and keeps the last value between shows, so a plain show() reuses it.
     */
    private long mAmount;

    public WithdrawDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    public WithdrawDialog(@NonNull Activity context, OnDialogClickListener mListener) {
        super(context);
        mContext = context;
        this.mListener = mListener;
    }

    public WithdrawDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected WithdrawDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_withdraw);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    /**
     * Example: show(500) sets mAmount to 500, and a later confirm passes 500 to onConfirmClick.
     */
    public void show(long amount) {
        mAmount = amount;
        show();
    }

    @Override
    public void show() {
        // Must precede the setText calls: on the first show this call runs onCreate, which looks
        // up tv_money and tv_mobile, so reversing the order would hit null views.
        super.show();
        tv_money.setText(Num2StringUtils.toMoney(mAmount));
        // Read again on every show, so a changed stored mobile number appears the next time the
        // dialog opens.
        tv_mobile.setText(MobileCheckUitls.removeAreaCode(UserInfoHelper.getMobile()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        tv_ok = findViewById(R.id.tv_ok);
        iv_close = findViewById(R.id.iv_close);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_money = findViewById(R.id.tv_money);
        tv_mobile = findViewById(R.id.tv_mobile);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                if (mListener != null) {
                    // Passes the amount captured before display, not anything read back from the
                    // text views.
                    mListener.onConfirmClick(mAmount);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public void setOnClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(long amount);
    }
}
