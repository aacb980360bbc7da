/*
 * Shows a confirmation screen with an email address and a button that posts an event on the
 * default EventBus, so a subscriber elsewhere can switch the displayed fragment. setData stores
 * the address and initView copies it into the label, so setData must run first for the address to
 * appear.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.event.CashFragmentChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class EmailSuccessFragment extends BaseContestChildFragment implements View.OnClickListener {
    private String email;

    @BindView(R.id.tv_go_to)
    TextView tv_go_to;
    @BindView(R.id.tv_email)
    TextView tv_email;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_email_success;
    }

    @Override
    protected void initView() {
        tv_go_to.setOnClickListener(this);
        // A null or empty address leaves the layout's own text in the label.
        if (!TextUtils.isEmpty(email)) {
            tv_email.setText(email);
        }
    }

    /**
     * Only stores the value, so a call made after initView does not update the label.
     */
    public void setData(String email) {
        this.email = email;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_to:
                EventBus.getDefault().post(new CashFragmentChangeEvent(false, 0));
                break;
        }
    }
}
