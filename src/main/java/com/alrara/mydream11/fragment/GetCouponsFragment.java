/*
 * Coupon-code entry screen: a text watcher enables the apply button once the code has at least six
 * characters, and tapping that button flips a progress bar between visible and invisible. initView
 * dereferences the bound fields, so GetCouponsFragment_ViewBinding must have filled them before it
 * runs.
 */
package com.alrara.mydream11.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseLoginChildFragment;

/**
 * 获取优惠券Fragment
 */
public class GetCouponsFragment extends BaseLoginChildFragment implements View.OnClickListener {
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_apply_code)
    TextView tv_apply_code;
    @BindView(R.id.et_coupon_code)
    EditText et_coupon_code;
    @BindView(R.id.til_coupon_code)
    TextInputLayout til_coupon_code;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_get_coupons;
    }

    @Override
    protected void initView() {
        tv_apply_code.setOnClickListener(this);
        et_coupon_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so deleting characters disables the button again: "ABC12"
                // (length 5) leaves it disabled and "ABC123" enables it. Before any typing, its
                // state is whatever the layout sets.
                tv_apply_code.setEnabled(et_coupon_code.getText().length() >= 6);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_code:
                // 4 is View.INVISIBLE, so an invisible bar becomes visible, while a visible or
                // GONE bar becomes invisible; repeated taps alternate.
                pb.setVisibility(4 == pb.getVisibility() ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
