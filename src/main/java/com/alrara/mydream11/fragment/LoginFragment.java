/*
 * Handles the mobile-number step of login, plus a Facebook sign-in path and a link to
 * registration. It never swaps fragments itself; it posts a LoginFragmentChangeEvent carrying a
 * step number on EventBus: 1 for registration, 2 after the SMS is sent, 3 when a Facebook account
 * has no phone. Facebook results come back as a FacebookLoginEvent to a subscriber that is
 * registered in initView and unregistered in onDestroyView. A Handler re-enables the Facebook row
 * after a delay, and its pending callbacks are removed when the view is destroyed.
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
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseLoginChildFragment implements View.OnClickListener {

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.ll_facebook)
    LinearLayout ll_facebook;
    @BindView(R.id.ll_google)
    LinearLayout ll_google;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_register)
    TextView tv_register;

    private Handler mHandler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView skips
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_facebook.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The keyboard is closed before the number is checked.
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                loginNext();
                break;
            case R.id.ll_facebook:
                // The row stays disabled until the 1000 ms timer runs or a FacebookLoginEvent
                // arrives, whichever comes first.
                ll_facebook.setEnabled(false);
                FaceBookLoginManager.getInstance().login(getActivity());
                LoginServiceImpl.addDot(Dot.FACEBOOK_LOGIN.getValue(), "", new NetworkSubscriber<>(false));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_facebook.setEnabled(true);
                    }
                }, 1000);
                break;
            case R.id.tv_register:
                // Asks for step 1, registration, then records the tap.
                LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 1);
                EventBus.getDefault().post(event);
                LoginServiceImpl.addDot(Dot.REGISTER_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
                break;
            default:
                break;
        }
    }

    /**
     * The area code is added before validation, so the check, the SMS request and the number
     * passed on to step 2 all use the prefixed form; an invalid number only shows an error and
     * sends nothing.
     */
    private void loginNext() {
        final String mobile = MobileCheckUitls.addAreaCode(et_mobile.getText().toString());
        if (MobileCheckUitls.checkPhone(mobile)) {
            LoginServiceImpl.addDot(Dot.MOBILE_LOGIN.getValue(), "", new NetworkSubscriber<>(false));
            LoginServiceImpl.sendSms(mobile, new NetworkSubscriber<JsonResult>() {
                @Override
                public void onSuccess(JsonResult data) {
                    // Turning the error off and back on clears any earlier message while keeping
                    // error display enabled.
                    til_mobile.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(true);
                    LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 2);
                    event.data = mobile;
                    // The prefixed mobile and type 1 travel with the step 2 event.
                    event.type = 1;
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onMessageCode(long code) {
                    super.onMessageCode(code);
                }
            });
        } else {
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending re-enable stops it from touching ll_facebook after the binding has
        // nulled it.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookLoginEvent(FacebookLoginEvent event) {
        // Only a fragment that is not hidden starts the login; the row is re-enabled in every
        // case, including a null bean.
        if (event.bean != null && !isHidden()) {
            loginByFb(event.bean);
        }
        ll_facebook.setEnabled(true);
    }

    private void loginByFb(final ThirdLoginBean bean) {
        LoginServiceImpl.loginByFacebook(bean.getAccessToken(), bean.getId(), bean.getShortName(), new NetworkSubscriber<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                if (data != null) {
                    data.setHeaderUrl(bean.getImgUrl());
                    // Any previously stored user is cleared before the new login info is saved.
                    UserInfoHelper.logout();
                    UserInfoHelper.setLoginInfo(data);
                    // The stored visitor team is cleared only for returning users; a new user
                    // keeps it.
                    if (!data.isNewUser()) {
                        UserInfoHelper.clearVisitorTeam();
                    }
                    // An account without a phone goes to step 3; otherwise the main screen opens,
                    // a LoginEvent is posted and the host activity is finished.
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
