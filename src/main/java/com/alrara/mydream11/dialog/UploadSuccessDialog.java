/*
 * Full-screen dialog that inflates dialog_upload_success over a transparent window background and
 * ignores outside touches. The platform runs onCreate when the dialog is first shown; it sets up
 * the window and then wires the views. Tapping OK dismisses and then calls the optional confirm
 * listener, while the close icon just dismisses.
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

public class UploadSuccessDialog extends Dialog {
    private OnDialogClickListener mListener;
    private TextView tv_ok;
    private ImageView iv_close;
    /**
     * Used only to resolve the transparent color resource for the window background.
     */
    Activity mContext;

    public UploadSuccessDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * Stores the confirm listener at construction; setOnClickListener sets or replaces it at any
     * later time.
     */
    public UploadSuccessDialog(@NonNull Activity context, OnDialogClickListener mListener) {
        super(context);
        mContext = context;
        this.mListener = mListener;
    }

    public UploadSuccessDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected UploadSuccessDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_success);
        // Outside touches are ignored, yet the back key can still cancel, and that path never
        // reaches the listener.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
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

    /**
     * Relies on setContentView having run first; otherwise both lookups return null and setting
     * listeners would throw.
     */
    private void initView() {
        tv_ok = findViewById(R.id.tv_ok);
        iv_close = findViewById(R.id.iv_close);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                // Null when no listener was given, in which case OK only dismisses.
                if (mListener != null) {
                    mListener.onConfirmClick();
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
    }

    public void setOnClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
