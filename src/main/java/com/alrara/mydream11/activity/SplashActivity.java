/*
 * Launch screen that decides between automatic login and the sign-in choices. bindView shows a
 * one-time warning if a skip flag was saved and registers for EventBus. It then either logs in
 * with the stored token, or for a signed-out user shows the language dialog on first open and
 * reveals the login and visitor buttons. A successful token login stores the login info, fetches
 * the app config and opens the main screen after one second; failures fall back to the buttons. A
 * LoginEvent fetches the config and closes this screen.
 */
package com.alrara.mydream11.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.AppConfigInfo;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.SwitchLanguageDialog;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.SPUtils;
import com.alrara.mydream11.utils.StatusBarUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseStatusBarActivity {

    public static final String TAG = "SplashActivity";
    private SwitchLanguageDialog mLanguageDialog;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_visitor_login)
    TextView tv_visitor_login;
    @BindView(R.id.rl_login_container)
    RelativeLayout rl_login_container;

    @Override
    protected void bindView() {
        //如果有跳过app标志
        if ((boolean) SPUtils.get("key_skip_app", false)) {
            TopSnackbarUtils.showWarningTSnack(this, getString(R.string.share_unlogin_hint));
            // The flag is removed right after the warning so the warning appears only once.
            SPUtils.remove("key_skip_app");
        }

        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (UserInfoHelper.isLogin()) {
            showLogin();
        } else {
            // A missing preference counts as first open because the default is true; it is set to
            // false before the dialog, so the dialog shows once.
            if ((boolean) SPUtils.get("key_first_open", true)) {
                SPUtils.put("key_first_open", false);
                showLanguageDialog();
            }
            showUnLogin();
        }

    }

    private void showLogin() {
        // The buttons stay hidden while the token login is in flight.
        rl_login_container.setVisibility(View.GONE);
        LoginServiceImpl.loginByToken(new NetworkSubscriber<LoginInfo>(false) {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // Login info and config are saved only for a non-empty token and a positive id.
                if (null != loginInfo
                        && !TextUtils.isEmpty(loginInfo.getToken())
                        && loginInfo.getId() > 0
                ) {
                    //保存登陆信息
                    UserInfoHelper.setLoginInfo(loginInfo);
                    getAppConfig();
                }

                // The main screen opens after 1000 ms on any successful response, including one
                // that failed the check above; the config fetch is not awaited.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GotoUtils.startMainActivity(SplashActivity.this);
                        SplashActivity.this.finish();
                    }
                }, 1000);
            }

            @Override
            public void onMessageCode(long code) {
                super.onMessageCode(code);
                //错误代码不等于999时重新显示登录入口
                if (code != 999L) {
                    showUnLogin();
                } else {
                    // Code 999 shows a dialog and leaves the buttons hidden.
                    showServerUpdateDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or other errors return to the sign-in choices.
                showUnLogin();
            }
        });
    }

    private void showServerUpdateDialog() {
        // The dialog is cancelable and its button only dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.error_code_999))
                .setPositiveButton(getString(R.string.error_code_999_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .show();
    }

    private void showUnLogin() {
        // UserInfoHelper.logout runs on every path into this method, including after a failed
        // token login.
        UserInfoHelper.logout();
        rl_login_container.setVisibility(View.VISIBLE);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoUtils.startLoginActivity(SplashActivity.this, 0);
                // Navigation starts first; the Dot report follows with an empty string and a
                // subscriber that overrides nothing.
                LoginServiceImpl.addDot(Dot.LOGIN_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
            }
        });

        tv_visitor_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoUtils.startVisitorActivity(SplashActivity.this);
                LoginServiceImpl.addDot(Dot.VISITOR_LOGIN.getValue(), "", new NetworkSubscriber<>(false));
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, so full-screen mode returns when the activity comes back from
        // another screen.
        StatusBarUtils.fullScreen(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void getAppConfig() {
        // Uses the token stored by setLoginInfo just before. The config is saved only when both
        // the response and its app_config are present.
        UserServiceImpl.getConfig(UserInfoHelper.getToken(), new NetworkSubscriber<AppConfigInfo>(false) {
            @Override
            public void onSuccess(AppConfigInfo appConfigInfo) {
                if (null != appConfigInfo && null != appConfigInfo.getApp_config()) {
                    AppConfigs.save(appConfigInfo.getApp_config());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showLanguageDialog() {
        // The dialog is created lazily and reused on later calls.
        if (mLanguageDialog == null) mLanguageDialog = new SwitchLanguageDialog(this);
        mLanguageDialog.show(SplashActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Success from the login flow arrives as a LoginEvent; the splash refreshes the config and
        // removes itself.
        getAppConfig();
        finish();
    }
}
