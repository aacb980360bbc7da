/*
 * A confirmation dialog with OK and cancel buttons, shown full-screen on a transparent background
 * and not closed by touching outside it. The caller sets an OnDialogClickListener, which is read
 * only when a button is tapped. OK leads to onConfirmClick and cancel leads to onCancel. With no
 * listener set, a tap just closes the dialog.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrara.mydream11.R;

/**
 * Asks before every picked player of the team being built is cleared. OK and cancel both close
 * the dialog before the listener runs.
 */
public class ClearTeamDialog extends Dialog {
    private Activity mContext;
    /**
     * May stay null; both buttons check it, and it can be set before or after showing.
     */
    private OnDialogClickListener mListener;

    public ClearTeamDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_team);
        // Outside taps do nothing here, but the back key still cancels the dialog, and that path
        // calls neither listener method.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        TextView tv_ok = findViewById(R.id.tv_ok);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means whatever the listener does next happens with this dialog
                // already closed.
                if (isShowing()) dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    /**
     * Keeps one listener and replaces any earlier one.
     */
    public void setOnClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick();

        void onCancel();
    }
}
