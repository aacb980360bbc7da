/*
 * Connects each view field of ShareCodeFragment to the view with the matching id in the inflated
 * layout, and clears those fields again on unbind. The constructor must run on the UI thread
 * before the fragment touches any field; unbind sets them back to null, which is what null checks
 * such as the one in refreshShareUi detect.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

public class ShareCodeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null by unbind, which is how a second unbind is detected.
     */
    private ShareCodeFragment target;

    @UiThread
    public ShareCodeFragment_ViewBinding(ShareCodeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing
        // from source or the view has another type, so the layout and the field declarations must
        // stay in step.
        target.tv_bonus_size = Utils.findRequiredViewAsType(source, R.id.tv_bonus_size, "field 'tv_bonus_size'", TextView.class);
        target.tv_how = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
        target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
        target.rl_invite_whatsapp = Utils.findRequiredViewAsType(source, R.id.rl_invite_whatsapp, "field 'rl_invite_whatsapp'", RelativeLayout.class);
        target.tv_invite_whatsapp = Utils.findRequiredViewAsType(source, R.id.tv_invite_whatsapp, "field 'tv_invite_whatsapp'", TextView.class);
        target.iv_whatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp, "field 'iv_whatsapp'", ImageView.class);
        target.tv_more_options = Utils.findRequiredViewAsType(source, R.id.tv_more_options, "field 'tv_more_options'", TextView.class);
        target.ll_friends_info = Utils.findRequiredViewAsType(source, R.id.ll_friends_info, "field 'll_friends_info'", LinearLayout.class);
        target.tv_friend_count = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tv_friend_count'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
        target.til_invite_code = Utils.findRequiredViewAsType(source, R.id.til_invite_code, "field 'til_invite_code'", TextInputLayout.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.tv_bonus_des = Utils.findRequiredViewAsType(source, R.id.tv_bonus_des, "field 'tv_bonus_des'", TextView.class);
        target.ll_get_rewards = Utils.findRequiredViewAsType(source, R.id.ll_get_rewards, "field 'll_get_rewards'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareCodeFragment target = this.target;
        // A second unbind throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be freed while the fragment object lives
        // on, and later UI updates see null fields.
        target.tv_bonus_size = null;
        target.tv_how = null;
        target.tv_rules = null;
        target.tv_code = null;
        target.iv_copy = null;
        target.rl_invite_whatsapp = null;
        target.tv_invite_whatsapp = null;
        target.iv_whatsapp = null;
        target.tv_more_options = null;
        target.ll_friends_info = null;
        target.tv_friend_count = null;
        target.tv_money = null;
        target.et_invite_code = null;
        target.til_invite_code = null;
        target.tv_register = null;
        target.tv_bonus_des = null;
        target.ll_get_rewards = null;
    }
}
