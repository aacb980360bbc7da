/*
 * Lets the user pick the app language from five radio buttons split across two groups, then
 * applies it and restarts on save. The group listeners keep one button checked across both groups
 * and record the choice in mCurrentItem (0 auto, 1 English, 2 Hindi, 3 Tamil, 4 Telugu).
 * initLanguageData sets that index and button from the stored language, and it runs again on every
 * show. switchLanguage compares the index with the stored code and acts only when they differ: it
 * logs the event, changes the locale and calls restartApp. restartApp either relaunches the
 * activity given to show(Class) or tells the listener.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.CricBoss11Application;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.manager.AppManager;
import com.alrara.mydream11.utils.MultiLanguageUtils;
import com.alrara.mydream11.utils.SPUtils;

import java.util.Locale;

public class SwitchLanguageDialog extends Dialog {
    Activity mContext;
    private OnDialogClickListener mListener;
    private ImageView iv_close;
    private RadioGroup rg, rg2;
    private RadioButton rb_auto, rb_english, rb_hindi, rb_tamil, rb_telugu;
    /**
     * Set only through show(Class) and kept across later plain show() calls. While null,
     * restartApp notifies the listener instead of relaunching.
     */
    private Class mRestartTarget;
    /**
     * Written by initLanguageData and the two group listeners. Read by switchLanguage and
     * restartApp.
     */
    private int mCurrentItem;
    private TextView tv_switch_language, tv_save;

    public interface OnDialogClickListener {
        void onChangeLanguageSuccess(int currentItem);
    }

    public SwitchLanguageDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    public SwitchLanguageDialog(@NonNull Activity context, OnDialogClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    public SwitchLanguageDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected SwitchLanguageDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_language);
        setCanceledOnTouchOutside(false);
        //设置window背景
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();

    }

    private void initView() {
        tv_switch_language = findViewById(R.id.tv_switch_language);
        tv_save = findViewById(R.id.tv_save);
        iv_close = findViewById(R.id.iv_close);
        rg = findViewById(R.id.rg);
        rg2 = findViewById(R.id.rg2);
        rb_auto = findViewById(R.id.rb_auto);
        rb_english = findViewById(R.id.rb_english);
        rb_hindi = findViewById(R.id.rb_hindi);
        rb_tamil = findViewById(R.id.rb_tamil);
        rb_telugu = findViewById(R.id.rb_telugu);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing first is harmless because dismiss leaves mCurrentItem as it was. When
                // the pick matches the stored language, the dialog simply closes.
                if (isShowing()) {
                    dismiss();
                }
                switchLanguage();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Auto, English and Hindi sit in rg, while Tamil and Telugu sit in rg2. Checking
                // one here clears rg2 so a single choice remains across both groups.
                switch (i) {
                    case R.id.rb_auto:
                        // clearCheck fires the other group's listener with -1, which matches no
                        // case. The isChecked guard lets the index follow only a button that is
                        // actually checked.
                        if (rb_auto.isChecked()) {
                            rg2.clearCheck();
                            mCurrentItem = 0;
                        }
                        break;
                    case R.id.rb_english:
                        if (rb_english.isChecked()) {
                            rg2.clearCheck();
                            mCurrentItem = 1;
                        }

                        break;
                    case R.id.rb_hindi:
                        if (rb_hindi.isChecked()) {
                            rg2.clearCheck();
                            mCurrentItem = 2;

                        }

                        break;
                }

            }
        });
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_tamil:
                        if (rb_tamil.isChecked()) {
                            // Mirrors rg: a Tamil or Telugu pick clears rg so only one language
                            // stays checked.
                            rg.clearCheck();
                            mCurrentItem = 3;
                        }

                        break;
                    case R.id.rb_telugu:
                        if (rb_telugu.isChecked()) {
                            rg.clearCheck();
                            mCurrentItem = 4;
                        }
                        break;
                }
            }
        });
        initLanguageData();
    }

    private void initLanguageData() {
        // The code in the sp_language preference picks the button. An empty or unrecognised code
        // selects auto, so "fr" gives index 0.
        String mCurrentLanguage = (String) SPUtils.get(CricBoss11Application.getInstance(), "sp_language", "");
        switch (mCurrentLanguage) {
            case "en":
                mCurrentItem = 1;
                rb_english.setChecked(true);
                break;
            case "hi":
                mCurrentItem = 2;
                rb_hindi.setChecked(true);
                break;
            case "ta":
                mCurrentItem = 3;
                rb_tamil.setChecked(true);
                break;
            case "te":
                mCurrentItem = 4;
                rb_telugu.setChecked(true);
                break;
            default:
                mCurrentItem = 0;
                rb_auto.setChecked(true);
                break;
        }
    }

    private void switchLanguage() {

        String mCurrentLanguage = (String) SPUtils.get(CricBoss11Application.getInstance(), "sp_language", "");

        // Each case acts only if the pick differs from the stored code. For example, with "hi"
        // stored and English picked, index 1 passes the "en" check, so the event is logged as
        // English, the locale is set to en-US and the app restarts.
        switch (mCurrentItem) {
            case 0:
                // Auto counts as a change only when some code is stored, since an empty code
                // already means auto.
                if (!TextUtils.isEmpty(mCurrentLanguage)) {

                    LoginServiceImpl.addDot(Dot.SWITCH_LANGUAGE.getValue(), "Auto", new NetworkSubscriber<>(false));

                    // Takes the language and country of the first entry in the system language
                    // list.
                    Locale locale = MultiLanguageUtils.getSystemLanguage().get(0);
                    String language = locale.getLanguage();
                    String country = locale.getCountry();
                    MultiLanguageUtils.changeLanguage(mContext, language, country);
                    MultiLanguageUtils.changeLanguage(mContext, null, null);
                    restartApp();
                }
                break;
            case 1:
                if (!"en".equals(mCurrentLanguage)) {

                    LoginServiceImpl.addDot(Dot.SWITCH_LANGUAGE.getValue(), "English", new NetworkSubscriber<>(false));

                    MultiLanguageUtils.changeLanguage(mContext, "en", "US");
                    restartApp();
                }

                break;
            case 2:
                if (!"hi".equals(mCurrentLanguage)) {

                    LoginServiceImpl.addDot(Dot.SWITCH_LANGUAGE.getValue(), "Hindi", new NetworkSubscriber<>(false));

                    MultiLanguageUtils.changeLanguage(mContext, "hi", "IN");
                    restartApp();
                }

                break;
            case 3:
                if (!"ta".equals(mCurrentLanguage)) {

                    LoginServiceImpl.addDot(Dot.SWITCH_LANGUAGE.getValue(), "Tamil", new NetworkSubscriber<>(false));

                    MultiLanguageUtils.changeLanguage(mContext, "ta", "IN");
                    restartApp();
                }
                break;
            case 4:
                if (!"te".equals(mCurrentLanguage)) {

                    LoginServiceImpl.addDot(Dot.SWITCH_LANGUAGE.getValue(), "Telugu", new NetworkSubscriber<>(false));

                    MultiLanguageUtils.changeLanguage(mContext, "te", "IN");
                    restartApp();
                }

                break;
        }

    }

    private void restartApp() {
        // With a target, every activity tracked by AppManager is finished and the target is
        // started in a new task with CLEAR_TOP. Without one, the listener receives the index and
        // nothing restarts.
        if (mRestartTarget != null) {
            AppManager.getInstance().finishAllActivity();
            Intent intent = new Intent(mContext, mRestartTarget);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } else if (mListener != null) {
            mListener.onChangeLanguageSuccess(mCurrentItem);
        }

    }

    public void show(Class restartTarget) {
        // The target is stored before show() so the title check there can see it.
        this.mRestartTarget = restartTarget;
        show();
    }

    @Override
    public void show() {
        super.show();
        // Rereads the stored language on each opening, so a pick left unsaved last time is reset.
        initLanguageData();

        // Compares the target's full class name, ignoring case, with the splash activity's. Only
        // that target gets the select-language title; any other target, or none, gets the normal
        // title.
        if (mRestartTarget != null && mRestartTarget.getName().equalsIgnoreCase("com.alrara.mydream11.activity.SplashActivity"))
            tv_switch_language.setText(mContext.getString(R.string.dialog_language_title_select));
        else
            tv_switch_language.setText(mContext.getString(R.string.dialog_language_title));

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setOnClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }


}
