/*
 * Butter Knife binding for ChooseTransationEmailPeriodFragment: the constructor fills each bound
 * field from the inflated view tree, and unbind nulls them again. Calls must pair up, one unbind
 * per binding, after which the fragment holds no view references.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

public class ChooseTransationEmailPeriodFragment_ViewBinding implements Unbinder {
    private ChooseTransationEmailPeriodFragment target;

    @UiThread
    public ChooseTransationEmailPeriodFragment_ViewBinding(ChooseTransationEmailPeriodFragment target, View source) {
        // Kept so unbind can reach the same fragment; its null value later marks the binding as
        // already cleared.
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so a layout mismatch shows at bind time rather than as a later null.
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
        target.til_email = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'til_email'", TextInputLayout.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.rb_1_month = Utils.findRequiredViewAsType(source, R.id.rb_1_month, "field 'rb_1_month'", RadioButton.class);
        target.rb_3_month = Utils.findRequiredViewAsType(source, R.id.rb_3_month, "field 'rb_3_month'", RadioButton.class);
        target.rb_6_month = Utils.findRequiredViewAsType(source, R.id.rb_6_month, "field 'rb_6_month'", RadioButton.class);
        target.rb_1_year = Utils.findRequiredViewAsType(source, R.id.rb_1_year, "field 'rb_1_year'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseTransationEmailPeriodFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the old view tree be collected while the fragment object
        // lives on.
        target.btn_next = null;
        target.til_email = null;
        target.et_email = null;
        target.rb_1_month = null;
        target.rb_3_month = null;
        target.rb_6_month = null;
        target.rb_1_year = null;
        target.rg = null;
    }
}
