/*
 * Shows either the user's already-verified mobile or an entry form that sends a one-time code.
 * initUI chooses between the two panels from the stored mobile. sendOtp adds an area code to the
 * typed number, checks it, calls the SMS service and, on success, posts a
 * VerifyFragmentChangeEvent carrying the number. A BindPhoneEvent with bind set reruns initUI, so
 * the panel switches once a phone is bound. The fragment registers on EventBus in initView and
 * unregisters in onDestroyView.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.VerifyFragmentChangeEvent;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileFragment extends BaseLoginChildFragment implements View.OnClickListener{

    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.btn_send_otp)
    Button btn_send_otp;
    @BindView(R.id.til_mobile)
    TextInputLayout til_mobile;
    @BindView(R.id.ll_unverify_root)
    LinearLayout ll_unverify_root;
    @BindView(R.id.rl_verify_allready_root)
    RelativeLayout rl_verify_allready_root;
    @BindView(R.id.tv_allready_phone)
    TextView tv_allready_phone;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile;
    }

    @Override
    protected void initView() {
        // Guarded so that a repeated initView does not register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initUI();
        String mobile = UserInfoHelper.getMobile();
        boolean empty = TextUtils.isEmpty(mobile);
    }

    private void initUI() {
        String mobile = UserInfoHelper.getMobile();
        // Whether the stored number passes checkPhone decides which panel shows.
        boolean checkPhone = MobileCheckUitls.checkPhone(mobile);
        if (checkPhone) {
            ll_unverify_root.setVisibility(View.GONE);
            rl_verify_allready_root.setVisibility(View.VISIBLE);
            // The verified number is shown without its area code.
            tv_allready_phone.setText(MobileCheckUitls.removeAreaCode(mobile));
        } else {
            ll_unverify_root.setVisibility(View.VISIBLE);
            rl_verify_allready_root.setVisibility(View.GONE);
            // The click listener is attached only when the entry panel is visible.
            btn_send_otp.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_otp:
                // The keyboard is closed before the request starts.
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                sendOtp();
                break;
        }
    }

    private void sendOtp() {
        // The area code is added before validation, so the check and the SMS request both use the
        // full number.
        final String mobile = MobileCheckUitls.addAreaCode(et_mobile.getText().toString());
        boolean ismatch = MobileCheckUitls.checkPhone(mobile);
        if (ismatch) {
            LoginServiceImpl.sendSms(mobile,
                    new NetworkSubscriber<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult result) {
                            // Turning error support off and on again clears any earlier error text
                            // while keeping room for later errors.
                            til_mobile.setErrorEnabled(false);
                            til_mobile.setErrorEnabled(true);
                            // Posts the event with true and 1, carrying the full number in data.
                            VerifyFragmentChangeEvent event = new VerifyFragmentChangeEvent(true, 1);
                            event.data = mobile;
                            EventBus.getDefault().post(event);
                        }
                    });


        } else {
            // An invalid number shows an error on the field and sends nothing.
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        // Only events with bind set redraw the panels; other BindPhoneEvents are ignored.
        if(event.bind) {
            initUI();
        }
    }
}
