/*
 * Lets the user pick a period and an e-mail address, then requests an e-mail for that period
 * through UserServiceImpl.sendOrderEmail. The radio group keeps mCurrentMonth as a month count,
 * and the address field is prefilled from the stored user info. The next button checks the typed
 * address before sendEmail sends both values. On success a CashFragmentChangeEvent carrying the
 * address is posted on the default EventBus, so the surrounding screen changes page without this
 * fragment holding a reference to it.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.utils.EmailCheckUtil;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;

public class ChooseTransationEmailPeriodFragment extends BaseContestChildFragment implements View.OnClickListener {

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.til_email)
    TextInputLayout til_email;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.rb_1_month)
    RadioButton rb_1_month;
    @BindView(R.id.rb_3_month)
    RadioButton rb_3_month;
    @BindView(R.id.rb_6_month)
    RadioButton rb_6_month;
    @BindView(R.id.rb_1_year)
    RadioButton rb_1_year;
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Period in months sent with the request; it changes only when the group reports a new checked
     * id, so a request made before any change uses 1.
     */
    private int mCurrentMonth = 1;

    @Override
    protected void initView() {

        btn_next.setOnClickListener(this);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to a month count, e.g. rb_1_year gives 12; an unknown id
                // keeps the previous value.
                switch (checkedId) {
                    case R.id.rb_1_month:
                        mCurrentMonth = 1;
                        break;
                    case R.id.rb_3_month:
                        mCurrentMonth = 3;
                        break;
                    case R.id.rb_6_month:
                        mCurrentMonth = 6;
                        break;
                    case R.id.rb_1_year:
                        mCurrentMonth = 12;
                        break;
                    default:
                        break;
                }
            }
        });

        // The field is prefilled only when the stored address passes the same check the next
        // button applies; otherwise it is left as laid out.
        if (EmailCheckUtil.checkEmail(UserInfoHelper.getUserInfo().getEmail())) {
            et_email.setText(UserInfoHelper.getUserInfo().getEmail());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_email_period;
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_next:
                String email = et_email.getText().toString();
                // Text that fails the check shows a warning and sends nothing, so the user can
                // correct it and tap again.
                if (EmailCheckUtil.checkEmail(email)) {
                    sendEmail(email);
                } else {
                    TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warning_invalid_email));
                }
                break;
        }
    }

    private void sendEmail(final String email) {
        // mCurrentMonth is read at tap time, so the period is whatever the group last reported;
        // only onSuccess is overridden here.
        UserServiceImpl.sendOrderEmail(mCurrentMonth, email, new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                // switch to the page that shows the e-mail
                final CashFragmentChangeEvent event = new CashFragmentChangeEvent(true, 4);
                // Uses the address captured when the request was made, not the field, which the
                // user may have edited since.
                event.data = email;
                EventBus.getDefault().post(event);
            }
        });
    }
}
