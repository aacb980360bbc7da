/*
 * Shows a full-screen, non-cancelable transaction status with the amount: a progress bar while
 * pending and a success panel once done. show(success, money) stores both values, and show()
 * applies them after super.show(), because the views are found in onCreate, which runs on the
 * first show. The OK button closes the dialog and then notifies the listener.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.R;
import com.alrara.mydream11.utils.Num2StringUtils;

public class TransactionDialog extends Dialog {
    Activity mContext;
    private OnDialogClickListener mListener;
    private double money;
    private TextView tv_transaction_des, tv_ok;
    private ProgressBar pb;
    private LinearLayout ll_success;
    private boolean success;


    public interface OnDialogClickListener {
        void onConfirmClick();
    }

    public TransactionDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    public TransactionDialog(@NonNull Activity context, OnDialogClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    public TransactionDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected TransactionDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transaction);
        setCanceledOnTouchOutside(false);
        // Neither back nor outside taps close it, so the OK handler is the only dismissal in this
        // class.
        setCancelable(false);
        //设置window背景
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    public void show(boolean success, double money) {
        this.money = money;
        this.success = success;
        // A plain show() reuses the last values. Before any show(success, money) call they are
        // false and 0.0, so the progress bar and a zero amount appear.
        show();
    }

    @Override
    public void show() {
        super.show();
        // The two views swap: success true shows ll_success and hides pb, and false does the
        // reverse.
        ll_success.setVisibility(success ? View.VISIBLE : View.GONE);
        pb.setVisibility(success ? View.GONE : View.VISIBLE);


        // The amount is formatted by Num2StringUtils.toMoney, followed by a space and the
        // transaction text.
        tv_transaction_des.setText(Num2StringUtils.toMoney(money) + " " + mContext.getResources().getString(R.string.transaction_des));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {

        tv_transaction_des = findViewById(R.id.tv_transaction_des);
        tv_ok = findViewById(R.id.tv_ok);
        pb = findViewById(R.id.pb);
        ll_success = findViewById(R.id.ll_success);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.onConfirmClick();
                }

            }
        });

    }


    public void setOnClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

}
