package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;

/**
 * Payment option page; only its back button is known (PaymentOptionActivity_ViewBinding). Nothing
 * in the app starts it.
 */
public class PaymentOptionActivity extends BaseStatusBarActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_option;
    }

    @Override
    protected void bindView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
