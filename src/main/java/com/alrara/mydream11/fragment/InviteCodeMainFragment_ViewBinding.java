/*
 * Finds each bound view of InviteCodeMainFragment in the inflated layout and stores it in the
 * fragment's fields; unbind nulls them again.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

public class InviteCodeMainFragment_ViewBinding implements Unbinder {
    private InviteCodeMainFragment target;

    @UiThread
    public InviteCodeMainFragment_ViewBinding(InviteCodeMainFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not of the given class.
        target.tilInviteCode = Utils.findRequiredViewAsType(source, R.id.til_invite_code, "field 'tilInviteCode'", TextInputLayout.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        target.btn_join = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btn_join'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteCodeMainFragment target = this.target;
        // Unbind can run only once per binding, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped before its fields are cleared.
        this.target = null;

        target.tilInviteCode = null;
        target.etInviteCode = null;
        target.btn_join = null;
    }
}
