/*
 * Registration screen inside the login activity, offering sign-up by phone number or by Facebook.
 * Phone sign-up adds the area code, validates the number and requests an SMS code. On success it
 * posts a LoginFragmentChangeEvent carrying the number so the host can switch screens. Facebook
 * sign-up starts the login manager, and the result returns as a FacebookLoginEvent. loginByFb then
 * stores the session and either opens the main screen or asks for a phone number. The fragment
 * stays registered with EventBus from initView until onDestroyView.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.bean.ThirdLoginBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.FacebookLoginEvent;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.LoginFragmentChangeEvent;
import com.alrara.mydream11.manager.facebook.FaceBookLoginManager;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.GuideViewHelper;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册
 */
public class RegisterFragment extends BaseLoginChildFragment implements View.OnClickListener {
    /**
     * 手机号
     */
    @BindView(R.id.et_mobile)
    EditText et_mobile;

    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;

    /**
     * 密码
     */
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.til_pwd)
    TextInputLayout til_pwd;

    /**
     * fb登录
     */
    @BindView(R.id.ll_facebook)
    LinearLayout ll_facebook;
    /**
     * google登录
     */
    @BindView(R.id.ll_google)
    LinearLayout ll_google;
    /**
     * 注册按钮
     */
    @BindView(R.id.btn_register)
    Button btn_register;
    /**
     * 条款
     */
    @BindView(R.id.tv_tc)
    TextView tv_tc;
    /**
     * 登录入口
     */
    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.ll_guide)
    LinearLayout ll_guide;
    /**
     * Holds only the delayed re-enable of the Facebook button; onDestroyView clears it so the task
     * cannot run against a destroyed view.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initView() {
        // initView can run again when the view is recreated, and registering the same subscriber
        // twice makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_facebook.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_tc.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        showGuide();
    }

    private void showGuide() {
        // The cast assumes the host is always LoginActivity. The guide appears only for activity
        // type 1 and only until the helper records that the register guide has been shown.
        if (((LoginActivity) getActivity()).getActivityType() == 1 && !GuideViewHelper.getInstance().hasRegisterShow()) {
            GuideViewHelper.getInstance().showRegister(getActivity(), ll_guide);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register: {
                // 注册
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                register();
                break;
            }
            case R.id.tv_login: {
                // Tells the host to switch screens (true, 0) and reports the login-button dot;
                // this fragment does no navigation itself.
                LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 0);
                EventBus.getDefault().post(event);
                LoginServiceImpl.addDot(Dot.LOGIN_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
                break;
            }
            case R.id.ll_facebook: {
                // facebook登录
                ll_facebook.setEnabled(false);
                FaceBookLoginManager.getInstance().login(getActivity());
                LoginServiceImpl.addDot(Dot.FACEBOOK_REGISTER.getValue(), "", new NetworkSubscriber<>(false));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_facebook.setEnabled(true);
                    }
                }, 1000);
                break;
            }
        }
    }

    private void register() {
        // The area code is added before validation, so checkPhone sees the full number, and that
        // same full number is sent for the SMS and passed on in the event.
        final String mobile = MobileCheckUitls.addAreaCode(et_mobile.getText().toString());
        if (MobileCheckUitls.checkPhone(mobile)) {
            LoginServiceImpl.addDot(Dot.MOBILE_REGISTER.getValue(), "", new NetworkSubscriber<>(false));
            LoginServiceImpl.sendSms(mobile, new NetworkSubscriber<JsonResult>() {
                @Override
                public void onSuccess(JsonResult result) {
                    // Turning error display off and back on clears any earlier invalid-number
                    // message and keeps the field ready to show a new error.
                    til_mobile.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(true);
                    // The event (true, 2) carries the number in data and type 0, letting the next
                    // screen know which number got the code and which flow it belongs to.
                    LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 2);
                    event.data = mobile;
                    event.type = 0;
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onMessageCode(long code) {
                    super.onMessageCode(code);
                }
            });

        } else {
            // Error display is enabled before the text is set so the message is actually shown
            // under the field.
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches views. A hidden instance skips the login,
     * and a null bean skips it too, but the button is always enabled again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookLoginEvent(FacebookLoginEvent event) {
        if (event.bean != null && !isHidden()) {
            loginByFb(event.bean);
        }
        ll_facebook.setEnabled(true);
    }

    /**
     * On a non-null result it first reports a dot: visitor-register success for activity type 1,
     * plain register success otherwise, and none if the host is not LoginActivity. The Facebook
     * image URL is copied into the login info before it is saved. Visitor team data is cleared
     * only for users who are not new. A missing phone number leads to the (true, 3) screen;
     * otherwise the main activity starts, LoginEvent is posted and this activity finishes.
     */
    private void loginByFb(final ThirdLoginBean bean) {
        LoginServiceImpl.loginByFacebook(bean.getAccessToken(), bean.getId(), bean.getShortName(), new NetworkSubscriber<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                if (data != null) {
                    if (getActivity() instanceof LoginActivity) {
                        if (((LoginActivity) getActivity()).getActivityType() == 1) {
                            LoginServiceImpl.addDot(Dot.VISITOR_REGISTER_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));
                        } else {
                            LoginServiceImpl.addDot(Dot.REGISTER_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));
                        }

                    }
                    data.setHeaderUrl(bean.getImgUrl());
                    UserInfoHelper.setLoginInfo(data);
                    if (!data.isNewUser()) {
                        UserInfoHelper.clearVisitorTeam();
                    }
                    if (TextUtils.isEmpty(data.getPhone())) {
                        EventBus.getDefault().post(new LoginFragmentChangeEvent(true, 3));
                    } else {
                        GotoUtils.startMainActivity(getActivity());
                        EventBus.getDefault().post(new LoginEvent());
                        getActivity().finish();
                    }
                }
            }
        });
    }
}
