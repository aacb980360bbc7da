/*
 * Shows a tip screen before the PAN card upload. start copies the order's mid, uid, token and user
 * source plus the debug flag into the intent. The upload button forwards that same intent to
 * PanCardUploadActivity and closes this screen. The back icon reports null to the shared PAN card
 * listener, then closes.
 */
package com.lanreza.paysdk.pancard;

import app.pay.sdk.util.Tracker;
import app.pay.ui.FragmentHostActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanreza.paysdk.PanCardInfoListener;
import com.lanreza.paysdk.R;
import com.lanreza.paysdk.pay.model.PayOrder;

public class PanCardTipActivity extends FragmentHostActivity implements View.OnClickListener {
    public TextView uploadButton;
    public ImageView backButton;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_go_to_upload) {
            // getIntent() still carries the extras set in start, so the upload screen receives
            // them unchanged.
            PanCardUploadActivity.launch(this, getIntent());
            finish();
        } else if (v.getId() == R.id.back_ic) {
            PanCardInfoListener listener = Tracker.Listeners.panCardListener;
            if (listener != null) {
                // A null result tells the listener that the user backed out without giving any
                // information.
                listener.onGetInfo(null);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nemo_pay_act_pan_card_upload_tip);
        uploadButton = findViewById(R.id.btn_go_to_upload);
        backButton = findViewById(R.id.back_ic);

        uploadButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public static void start(Context context, boolean isDebug, PayOrder order) {

        // Only context, order and a non-empty mid are required; uid, token and user source may be
        // null and are passed on as they are.
        if (context == null || order == null || TextUtils.isEmpty(order.getMid())) return;

        Intent intent = new Intent(context, PanCardTipActivity.class);
        intent.putExtra("mid", order.getMid());
        intent.putExtra("uid", order.getUid());
        intent.putExtra("token", order.getToken());
        intent.putExtra("user_source", order.getUserSource());
        intent.putExtra("isDebug", isDebug);
        context.startActivity(intent);
    }
}
