/*
 * Full-screen dialog that shows the dialog_why_submit layout over a transparent window background
 * with outside touches disabled. Its only wired control is the close icon, which dismisses the
 * dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.R;

public class WhySubmitDialog extends Dialog {
    private OnDialogClickListener mListener;
    private ImageView iv_close;
    /**
     * Needed only to read the transparent color resource.
     */
    Activity mContext;

    public WhySubmitDialog(@NonNull Activity context) {
        super(context);
        mContext = context;
    }

    public WhySubmitDialog(@NonNull Activity context, OnDialogClickListener mListener) {
        super(context);
        mContext = context;
        this.mListener = mListener;
    }

    public WhySubmitDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Lets subclasses choose whether back-key cancel is allowed and supply a cancel callback.
     */
    protected WhySubmitDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_why_submit);
        // With outside touches off, the close icon and the back key are the user's ways to close
        // the dialog.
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
     * Runs from onCreate after setContentView, so the close icon view exists when it is looked up.
     */
    private void initView() {
        iv_close = findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is on screen.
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
