/*
 * Full-screen dialog on a transparent window that shows the rules layout. The close icon dismisses
 * it, and tapping the info text opens the terms and conditions page in the app's web view. Views
 * are looked up and wired in onCreate right after the layout is set, and touches outside the
 * content do not cancel the dialog.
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
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.utils.GotoUtils;

public class RulesDialog extends Dialog {
    private ImageView iv_close;
    /**
     * Activity used for resources and as the context for starting the web view.
     */
    Activity mContext;
    private TextView tv_info;
    /**
     * Set through the two-argument constructor or setOnClickListener.
     */
    private OnDialogClickListener mListener;

    public RulesDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    public RulesDialog(@NonNull Activity context, OnDialogClickListener listener) {
        super(context);
        this.mContext = context;
        mListener = listener;
    }

    public RulesDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected RulesDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rules);
        setCanceledOnTouchOutside(false);
        // A transparent window background at MATCH_PARENT size leaves the whole screen to the
        // rules layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // initView must follow setContentView, since it looks up the close and info views from
        // that layout.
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
        iv_close = findViewById(R.id.iv_close);
        tv_info = findViewById(R.id.tv_info);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page with the title string and the URL from AppConfigs; this handler
                // does not dismiss the dialog.
                GotoUtils.startWebViewActivity(mContext, mContext.getString(R.string.title_teams_and_conditions), AppConfigs.url_team_and_condition);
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
