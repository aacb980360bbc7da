/*
 * Collects a mobile number, checks it, then either requests an SMS code or hands the number
 * straight to a bind-phone flow. It talks to the rest of the login screens only through EventBus
 * posts. The owner sets the verify type with setData before the view is built, because initView
 * reads it once to decide whether the deposit button shows, and both click handlers read it again
 * later. Both handlers add an area code to the typed text and check it, and a failed check shows
 * the same error on the input layout.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.LoginFragmentChangeEvent;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;

import org.greenrobot.eventbus.EventBus;

public class VerifyMobileFragment extends BaseLoginChildFragment implements View.OnClickListener {
    /**
     * Mode passed in by setData; the code only tests for 2 and 5, and any other value ends with
     * event type 4 after an OTP is sent.
     */
    private int mVerifyType;

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.btn_send_otp)
    Button btn_send_otp;

    @BindView(R.id.btn_deposit)
    Button btn_deposit;

    public void setData(int type) {
        mVerifyType = type;
    }

    @Override
    protected void initView() {
        btn_send_otp.setOnClickListener(this);
        btn_deposit.setOnClickListener(this);
        // Read once here, so a later setData call does not change the button's visibility.
        btn_deposit.setVisibility(mVerifyType == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_otp:
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                sendOtp();
                break;
            case R.id.btn_deposit:
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                // The area code is added before validation, so checkPhone sees the same string
                // that gets posted.
                final String mobile = MobileCheckUitls.addAreaCode(et_mobile.getText().toString());
                if (MobileCheckUitls.checkPhone(mobile)) {
                    // A valid number with any type other than 2 leaves this button without effect.
                    if (mVerifyType == 2) {
                        BindPhoneEvent event = new BindPhoneEvent(mobile, false);
                        EventBus.getDefault().post(event);
                        getActivity().finish();
                    }
                } else {
                    til_mobile.setErrorEnabled(true);
                    til_mobile.setError(getString(R.string.login_error_mobile));
                }
                break;
        }
    }


    private void sendOtp() {
        final String mobile = MobileCheckUitls.addAreaCode(et_mobile.getText().toString());
        if (MobileCheckUitls.checkPhone(mobile)) {
            LoginServiceImpl.sendSms(mobile, new NetworkSubscriber<JsonResult>() {
                @Override
                public void onSuccess(JsonResult result) {
                    til_mobile.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(true);

                    // On success the number travels as event data; the type maps 5 to 5, 2 to 2
                    // and anything else to 4, so setData(0) ends with type 4.
                    LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 2);
                    event.data = mobile;
                    if (mVerifyType == 5) {
                        event.type = mVerifyType;
                    } else {
                        if (mVerifyType == 2) {
                            event.type = 2;
                        } else {
                            event.type = 4;
                        }
                    }
                    EventBus.getDefault().post(event);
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

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_mobile;
    }
}
