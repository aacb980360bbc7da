/*
 * Full-screen loading dialog on a transparent window, tied to an Activity. onCreate picks a layout
 * (the one given to setContentViewRes, or a default), stretches the window over the screen and
 * makes the status bar transparent. show then tints the status bar to match whichever activity
 * AppManager reports as current. setContentViewRes only takes effect when called before the first
 * show, because the layout is chosen in onCreate.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.manager.AppManager;

import java.lang.reflect.Field;

public class LoadingDialog extends Dialog {

    /**
     * Owning activity; onCreate reads the transparent background color from its resources.
     */
    Activity mContext;
    private TextView tv_title;
    /**
     * Layout set through setContentViewRes; zero or a negative value means the default
     * dialog_loading layout.
     */
    private int resId;
    private ProgressBar pb;

    public LoadingDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;

        initView();
    }

    public LoadingDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        initView();
    }

    protected LoadingDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int rId = resId;
        // For example, resId still 0 because setContentViewRes was never called resolves to
        // R.layout.dialog_loading.
        if (resId <= 0) {
            rId = R.layout.dialog_loading;
        }
        setContentView(rId);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Window window = getWindow();
        // Status bar flags and colors exist only from Lollipop on; a translucent status flag plus
        // a transparent color lets the dialog content draw behind the bar.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // From Android N the decor view keeps its own semi-transparent status bar color in a
            // private field; reflection sets it to transparent, and any failure such as a missing
            // field or denied access is swallowed so the dialog still shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // With no current activity, the transparent status bar set in onCreate is left as it is.
        if (AppManager.getInstance().currentActivity() != null) {
            Activity activity = AppManager.getInstance().currentActivity();
            // Only a BaseStatusBarActivity whose theme color equals the contests status bar color
            // keeps that color; every other activity, including ones not extending
            // BaseStatusBarActivity, gets colorPrimary.
            if (activity instanceof BaseStatusBarActivity && ((BaseStatusBarActivity) activity).getThemeColor() == activity.getResources().getColor(R.color.color_contests_statusbar)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(activity.getResources().getColor(R.color.color_contests_statusbar));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Called from each constructor, which runs before onCreate has set any content view.
     */
    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        pb = findViewById(R.id.pb_loading);
    }

    /**
     * Must be called before the dialog is first shown; onCreate reads resId only once, when the
     * dialog is created.
     */
    public void setContentViewRes(int id) {
        this.resId = id;
    }
}
