/*
 * Full-screen notice on a black background that the back key and outside taps cannot close, so the
 * OK button is its only exit. Tapping OK dismisses it and then calls the listener, or opens the
 * main screen through GotoUtils when no listener is set.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.R;
import com.alrara.mydream11.utils.GotoUtils;

/**
 * 自定义Contests 到达时间限制的弹框
 */
public class DeadlineDialog extends Dialog {

    /**
     * Typed as Activity; it is passed to GotoUtils.startMainActivity when no listener is set.
     */
    Activity mContext;
    private TextView tv_ok;
    private OnDialogClickListener mListener;

    public DeadlineDialog(@NonNull Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public DeadlineDialog(@NonNull Activity mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    protected DeadlineDialog(@NonNull Activity mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        this.mContext = mContext;
    }

    public DeadlineDialog(@NonNull Activity mContext, OnDialogClickListener mListener) {
        super(mContext);
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deadline);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this turns off both outside taps and the back key, leaving
        // OK as the only way to close.
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_black)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    /**
     * Replaces any listener given earlier, then shows.
     */
    public void show(OnDialogClickListener listener) {
        this.mListener = listener;
        show();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener or the main screen takes over; a
                // null listener falls back to opening the main screen.
                if (isShowing()) dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick();
                } else {
                    GotoUtils.startMainActivity(mContext);
                }
            }
        });
    }

    public void setOnClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
