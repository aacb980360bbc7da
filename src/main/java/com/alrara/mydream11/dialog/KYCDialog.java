/*
 * Full-screen dialog on a transparent window that shows the dialog_kyc layout. The close icon
 * dismisses it, and an outside tap does not. A listener can be passed to the constructor or to
 * setOnClickListener and is kept in mListener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.R;

/**
 * KYC 验证过程中的弹框
 */
public class KYCDialog extends Dialog {
    /**
     * Its resources supply the window background color in onCreate.
     */
    Activity mContext;

    private ImageView iv_close;
    private OnDialogClickListener mListener;

    public KYCDialog(@NonNull Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public KYCDialog(@NonNull Activity mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
    }

    protected KYCDialog(@NonNull Activity mContext, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
        this.mContext = mContext;
    }

    public KYCDialog(@NonNull Activity mContext, OnDialogClickListener mListener) {
        super(mContext);
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kyc);
        setCanceledOnTouchOutside(false);

        // A transparent background with a match-parent window, so the layout covers the whole
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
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
        iv_close = (ImageView) findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is showing.
                if (isShowing()) dismiss();
            }
        });
    }

    /**
     * 设置确认回调
     */
    public void setOnClickListener(OnDialogClickListener listener) {
        // Replaces any listener passed to the constructor.
        this.mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
