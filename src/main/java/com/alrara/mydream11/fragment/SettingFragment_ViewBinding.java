/*
 * Connects SettingFragment's bound fields to the views of an inflated layout and later releases
 * them. The constructor looks up each view by id in source and assigns it directly to the
 * fragment's package-visible fields. unbind sets the same fields to null and drops the fragment
 * reference, so it works once per binding; a second call throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;

/**
 * Each instance covers one bind and unbind cycle for one fragment.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SettingFragment target;

  /**
   * Every lookup is required. findRequiredViewAsType fails if the id is missing from source or the
   * view is not of the given class, and the quoted field name is used in that error message.
   * Annotated to run on the UI thread.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each field assigned here has a matching null in unbind, so the two lists must stay in step
    // when a bound field is added or removed.
    target.sv_setting_root = Utils.findRequiredViewAsType(source, R.id.sv_setting_root, "field 'sv_setting_root'", ScrollView.class);
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    target.tv_update_profile = Utils.findRequiredViewAsType(source, R.id.tv_update_profile, "field 'tv_update_profile'", TextView.class);
    target.til_name = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'til_name'", TextInputLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.til_email = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'til_email'", TextInputLayout.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.til_birth = Utils.findRequiredViewAsType(source, R.id.til_birth, "field 'til_birth'", TextInputLayout.class);
    target.et_birth = Utils.findRequiredViewAsType(source, R.id.et_birth, "field 'et_birth'", EditText.class);
    target.rg_gender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rg_gender'", RadioGroup.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tb1 = Utils.findRequiredViewAsType(source, R.id.tb1, "field 'tb1'", ToggleButton.class);
    target.til_address = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'til_address'", TextInputLayout.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.til_city = Utils.findRequiredViewAsType(source, R.id.til_city, "field 'til_city'", TextInputLayout.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.til_pin_code = Utils.findRequiredViewAsType(source, R.id.til_pin_code, "field 'til_pin_code'", TextInputLayout.class);
    target.et_pin_code = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'et_pin_code'", EditText.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.til_state = Utils.findRequiredViewAsType(source, R.id.til_state, "field 'til_state'", TextInputLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.til_country = Utils.findRequiredViewAsType(source, R.id.til_country, "field 'til_country'", TextInputLayout.class);
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'et_country'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fragment keeps references to
   * its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Throws on a repeated call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    // After these assignments the fragment's bound fields are null, which is what refreshUI's
    // et_name null check relies on to skip work once the view is gone.
    target.sv_setting_root = null;
    target.ll_logout = null;
    target.tv_update_profile = null;
    target.til_name = null;
    target.et_name = null;
    target.til_email = null;
    target.et_email = null;
    target.til_birth = null;
    target.et_birth = null;
    target.rg_gender = null;
    target.rb_male = null;
    target.rb_female = null;
    target.til_mobile = null;
    target.et_mobile = null;
    target.tb1 = null;
    target.til_address = null;
    target.et_address = null;
    target.til_city = null;
    target.et_city = null;
    target.til_pin_code = null;
    target.et_pin_code = null;
    target.ll_state = null;
    target.til_state = null;
    target.tv_state = null;
    target.iv_state = null;
    target.til_country = null;
    target.et_country = null;
  }
}
