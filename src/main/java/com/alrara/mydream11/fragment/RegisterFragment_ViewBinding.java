/*
 * Copies the views of the registration layout into a RegisterFragment's fields and clears them
 * later. The constructor resolves ten required views by id and type, and fails at once if any is
 * absent or of another class. unbind nulls those fields once and throws if called again.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, which makes this field the record
     * of whether the bindings were already cleared.
     */
    private RegisterFragment target;

    @UiThread
    public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
        this.target = target;

        // The quoted field name appears only in the failure message when the id is missing or the
        // view class does not match.
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.til_pwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'til_pwd'", TextInputLayout.class);
        target.ll_facebook = Utils.findRequiredViewAsType(source, R.id.ll_facebook, "field 'll_facebook'", LinearLayout.class);
        target.ll_google = Utils.findRequiredViewAsType(source, R.id.ll_google, "field 'll_google'", LinearLayout.class);
        target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
        target.tv_tc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tv_tc'", TextView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The member is cleared before the fields so a second call finds null and throws instead
        // of clearing again.
        RegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the views lets the old hierarchy be freed while the fragment is retained between
        // onDestroyView and a new view.
        target.et_mobile = null;
        target.til_mobile = null;
        target.et_pwd = null;
        target.til_pwd = null;
        target.ll_facebook = null;
        target.ll_google = null;
        target.btn_register = null;
        target.tv_tc = null;
        target.tv_login = null;
        target.ll_guide = null;
    }
}
