/*
 * Runs the OTP entry step for a phone number. It shows where the code was sent and counts down
 * before offering a resend. Once a full code is typed, or written into the box from an SMS, it
 * sends the code through the flow picked by the type given to setData. Types 0, 1 and 4 store the
 * login info, post a LoginEvent, open the main screen and finish the activity. Types 2, 3 and 5
 * store the login info, post a BindPhoneEvent and push the new mobile into the stored profile.
 * setData must run before initView.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.xuexiang.xui.widget.edittext.verify.PwdEditText;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.VerifyFragmentChangeEvent;
import com.alrara.mydream11.utils.ColorAndSizeTextUtil;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class VerifyCodeFragment extends BaseLoginChildFragment implements View.OnClickListener {


    @BindView(R.id.tv_send_des)
    TextView tv_send_des;
    @BindView(R.id.tv_has_send)
    TextView tv_has_send;
    @BindView(R.id.tv_resend)
    TextView tv_resend;
    @BindView(R.id.vcet)
    VerifyCodeEditText vcet;


    /**
     * Sent to the server exactly as given to setData; only the on-screen text has the area code
     * removed.
     */
    private String mPhoneNum;
    /**
     * Picks the flow in checkOTP. Types 0 and 1 share the code login, and 2 to 5 each bind the
     * phone with a different follow-up. Any other value sends nothing.
     */
    private int mType;

    private Handler mTimeHandler = new Handler();
    /**
     * Seconds left before resend is offered, counting from 60 down to 0.
     */
    private int mResendInterval;


    /**
     * Both values are read in initView and checkOTP, so this must be called before the view is set
     * up.
     */
    public void setData(String phoneNum, int type) {
        this.mPhoneNum = phoneNum;
        this.mType = type;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_code;
    }

    @Override
    protected void initView() {

        tv_resend.setOnClickListener(this);

        // Each new view starts with an empty code box.
        vcet.clearInputValue();

        // onComplete receives the whole code once the input is complete, and it is the only path
        // into checkOTP.
        vcet.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onComplete(String content) {
                checkOTP(content);
                Log.e("zsg","onComplete");
            }

            @Override
            public void onChange(String content) {
            }

            @Override
            public void onClear() {
            }
        });

        // The description and the first countdown appear only for a number that passes the phone
        // check; otherwise no timer is started here.
        if(MobileCheckUitls.checkPhone(mPhoneNum)){
            tv_send_des.setText(getActivity().getString(R.string.verify_opt_send_des)+" "+ MobileCheckUitls.removeAreaCode(mPhoneNum));
            countDownTime();
        }

    }


    private void checkOTP(String code){
        // A code that fails the OTP check is ignored without any message, and the keyboard stays
        // open.
        if(MobileCheckUitls.checkOTP(code)){

            KeyBoardUtils.forceCloseKayBoard(getActivity());
            switch (mType) {
                case 0:
                    loginByCode(code);
                    break;
                case 1:
                    loginByCode(code);
                    break;
                case 2:
                    cashVerify(code);
                    break;
                case 3:
                    bindPhoneFromVerify(code);
                    break;
                case 4:
                    bindThirdPhone(code);
                    break;
                case 5:
                    bindPhoneFromSetting(code);
                    break;
            }
        }

    }

    /**
     * Binds the phone, then handles the result like a login. If the host is a LoginActivity, it
     * sends VISITOR_MOBILE_REGISTER_SUCCESS for activity type 1 and MOBILE_REGISTER_SUCCESS
     * otherwise. It then stores the login info, posts both events, starts the main screen and
     * finishes the activity. A null result does nothing.
     */
    private void bindThirdPhone(String code) {

        LoginServiceImpl.bindPhone(mPhoneNum, code, new NetworkSubscriber<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {

                if (loginInfo != null) {
                    if (getActivity() instanceof LoginActivity) {
                        if (((LoginActivity) getActivity()).getActivityType() == 1) {
                            LoginServiceImpl.addDot(Dot.VISITOR_MOBILE_REGISTER_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));
                        } else {
                            LoginServiceImpl.addDot(Dot.MOBILE_REGISTER_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));
                        }
                    }
                    // Stored before the events are posted, so a subscriber that reads
                    // UserInfoHelper while handling them finds the new login info.
                    UserInfoHelper.setLoginInfo(loginInfo);

                    EventBus.getDefault().post(new BindPhoneEvent(mPhoneNum, true));
                    EventBus.getDefault().post(new LoginEvent());
                    GotoUtils.startMainActivity(getActivity());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }


                }
            }
        });
    }

    /**
     * Stores the bound result, posts the bound event, sends the new mobile to the profile and
     * finishes the activity; a null result does nothing.
     */
    private void cashVerify(String code) {

        LoginServiceImpl.bindPhone(mPhoneNum, code, new NetworkSubscriber<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {

                if (loginInfo != null) {

                    UserInfoHelper.setLoginInfo(loginInfo);
                    EventBus.getDefault().post(new BindPhoneEvent(mPhoneNum, true));

                    // 更新手机到后台 放在最后
                    updateMobile();


                    if(getActivity()!= null){
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Takes the same steps as cashVerify, reached through type 5 instead of type 2.
     */
    private void bindPhoneFromSetting(String code) {
        LoginServiceImpl.bindPhone(mPhoneNum, code, new NetworkSubscriber<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {

                if (loginInfo != null) {

                    UserInfoHelper.setLoginInfo(loginInfo);
                    EventBus.getDefault().post(new BindPhoneEvent(mPhoneNum, true));

                    // 更新手机到后台 放在最后
                    updateMobile();


                    if(getActivity()!= null){
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Unlike the other bind flows, this one does not finish the activity; instead it posts
     * VerifyFragmentChangeEvent(false, 0) for its subscribers.
     */
    private void bindPhoneFromVerify(String code) {

        LoginServiceImpl.bindPhone(mPhoneNum, code, new NetworkSubscriber<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {

                if (loginInfo != null) {

                    UserInfoHelper.setLoginInfo(loginInfo);
                    EventBus.getDefault().post(new BindPhoneEvent(mPhoneNum, true));

                    VerifyFragmentChangeEvent event = new VerifyFragmentChangeEvent(false, 0);
                    EventBus.getDefault().post(event);


                    // 更新手机到后台 放在最后
                    updateMobile();


                }
            }
        });
    }

    /**
     * Logs in with the code and ignores a null result. For a returning user, where isNewUser is
     * false, the stored visitor team is cleared after the login info is saved.
     */
    private void loginByCode(String code) {
        LoginServiceImpl.loginByCode(mPhoneNum, code, new NetworkSubscriber<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {

                if (loginInfo != null) {
                    if (getActivity() instanceof LoginActivity) {
                        if (((LoginActivity) getActivity()).getActivityType() == 1) {
                            LoginServiceImpl.addDot(Dot.VISITOR_MOBILE_REGISTER_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));
                        } else {
                            LoginServiceImpl.addDot(Dot.MOBILE_REGISTER_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));
                        }
                    }
                    UserInfoHelper.setLoginInfo(loginInfo);

                    if (!loginInfo.isNewUser()) {
                        UserInfoHelper.clearVisitorTeam();
                    }


                    EventBus.getDefault().post(new LoginEvent());

                    GotoUtils.startMainActivity(getActivity());
                    // OPT_SUCCESS is sent whatever the host activity is, after the main screen has
                    // been started.
                    LoginServiceImpl.addDot(Dot.OPT_SUCCESS.getValue(), "", new NetworkSubscriber<>(false));

                    if(getActivity()!= null){
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onMessageCode(long code) {
                super.onMessageCode(code);
            }
        });
    }

    /**
     * Builds the upload from a JSON round trip of the stored user info. This gives a separate
     * UserInfo, so setting its mobile leaves the stored profile unchanged until the server accepts
     * it.
     */
    private void updateMobile() {
        Gson gson = new Gson();
        UserInfo copyInfo = gson.fromJson(gson.toJson(UserInfoHelper.getUserInfo()), UserInfo.class);
        final UserInfo newInfo = copyInfo;
        newInfo.setUser_mobile(mPhoneNum);

        // The empty onMessage override drops any server message for this request; the stored
        // profile changes only in onSuccess.
        UserServiceImpl.updateUserInfo(newInfo, new NetworkSubscriber<JsonResult>(false) {
            @Override
            public void onMessage(long code, String message) {

            }

            @Override
            public void onSuccess(JsonResult jsonResult) {

                Gson gson = new Gson();
                // A second round trip gives the stored profile its own copy, apart from newInfo.
                UserInfo updateInfo = gson.fromJson(gson.toJson(newInfo), UserInfo.class);

                UserInfoHelper.setUserInfo(updateInfo);

            }


        });
    }




    /**
     * The countdown restarts only after the server accepts the request, so a failed resend leaves
     * the resend link as it was.
     */
    private void sendSms() {


        LoginServiceImpl.sendSms(mPhoneNum, new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult jsonResult) {
                countDownTime();
                TopSnackbarUtils.showSuccessTSnack(getActivity(),getActivity().getString(R.string.success_send_opt));

            }

            @Override
            public void onMessageCode(long code) {
                super.onMessageCode(code);
            }
        });
    }





    /**
     * Removing pending callbacks first keeps a second tap on resend from running two timers at
     * once. The runnable shows the remaining seconds and reposts itself each second. It shows 60
     * on the first run, and on the 61st run, about 60 seconds later, it finds 0, shows the resend
     * link and stops.
     */
    private void countDownTime() {

        mResendInterval = 60;
        mTimeHandler.removeCallbacksAndMessages(null);
        mTimeHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mResendInterval == 0) {

                    tv_resend.setVisibility(View.VISIBLE);
                    tv_has_send.setText(getActivity().getString(R.string.verify_resend_not_receive));
                } else {
                    tv_resend.setVisibility(View.GONE);
                    String time = mResendInterval + " " +
                            getActivity().getString(R.string.verify_second);

                    String msg = getActivity().getString(R.string.verify_has_send_not_receive) +
                            " " + time;
                    // Only the time part of the message is coloured.
                    ColorAndSizeTextUtil.setColorText(tv_has_send, msg, new String[]{time}, R.color.colorPrimary);


                    mResendInterval--;
                    mTimeHandler.postDelayed(this, 1000);
                }
            }

        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tv_resend:

                sendSms();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the pending countdown runnable so it cannot update the text views after the view
        // is destroyed.
        mTimeHandler.removeCallbacksAndMessages(null);
    }




    /**
     * Clears the box, then writes the code into the library's private mEditText, found by name
     * among the declared fields of VerifyCodeEditText. Any exception is only printed, which leaves
     * the box empty.
     */
    private void setCode(String code) {

        try {
            vcet.clearInputValue();

            // The library keeps its inner edit text private, so it is reached by reflection
            Class aClass = Class.forName("com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText");
            Field[] declaredFields = aClass.getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);

                if (field.getName().equals("mEditText")) {
                    PwdEditText editText = (PwdEditText) field.get(vcet);
                    editText.setText(code);
                    Log.e("zsg", "set code");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only messages that contain one of two fixed sender keywords, then takes the first run
     * of four digits as the code. For example, a body holding 123456 yields 1234, and with no four
     * digits nothing is filled.
     */
    public void receivedMessage(String messageBody) {

        if (messageBody.contains("CricBoss") || messageBody.contains("WeLike")) {
            Pattern pattern = Pattern.compile("(\\d{4})");
            Matcher matcher = pattern.matcher(messageBody);
            if (matcher.find()) {
                String code = matcher.group(0);
                Log.e("zsg", "send code");
                setCode(code);
            }
        }
    }

    private void registerSmsReceiver(){

    }
}
