/*
 * Connects the PAN verification screen's views to a PanFragment by layout id. The constructor
 * finds each view inside the inflated root and stores it in the matching fragment field. unbind
 * sets every one of those fields back to null. The constructor must run after the layout is
 * inflated and before the fragment reads any of these fields. unbind may run only once, and after
 * it the fields stay null until a new binding is built.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

/**
 * Holds the fragment only from construction until unbind; a null target means the binding has
 * already been released.
 */
public class PanFragment_ViewBinding implements Unbinder {
  private PanFragment target;

  @UiThread
  public PanFragment_ViewBinding(PanFragment target, View source) {
    this.target = target;

    target.sv_unverify_root = Utils.findRequiredViewAsType(source, R.id.sv_unverify_root, "field 'sv_unverify_root'", ScrollView.class);
    target.ll_under_review_root = Utils.findRequiredViewAsType(source, R.id.ll_under_review_root, "field 'll_under_review_root'", LinearLayout.class);
    target.ll_verified_root = Utils.findRequiredViewAsType(source, R.id.ll_verified_root, "field 'll_verified_root'", LinearLayout.class);
    target.tv_upload_pan = Utils.findRequiredViewAsType(source, R.id.tv_upload_pan, "field 'tv_upload_pan'", TextView.class);
    target.et_pan_no = Utils.findRequiredViewAsType(source, R.id.et_pan_no, "field 'et_pan_no'", EditText.class);
    target.tv_error_pan_no = Utils.findRequiredViewAsType(source, R.id.tv_error_pan_no, "field 'tv_error_pan_no'", TextView.class);
    target.et_first_name = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'et_first_name'", EditText.class);
    target.tv_error_first_name = Utils.findRequiredViewAsType(source, R.id.tv_error_first_name, "field 'tv_error_first_name'", TextView.class);
    target.et_middle_name = Utils.findRequiredViewAsType(source, R.id.et_middle_name, "field 'et_middle_name'", EditText.class);
    target.tv_error_middle_name = Utils.findRequiredViewAsType(source, R.id.tv_error_middle_name, "field 'tv_error_middle_name'", TextView.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.tv_error_last_name = Utils.findRequiredViewAsType(source, R.id.tv_error_last_name, "field 'tv_error_last_name'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_birth_hint = Utils.findRequiredViewAsType(source, R.id.tv_birth_hint, "field 'tv_birth_hint'", TextView.class);
    target.tv_error_birth = Utils.findRequiredViewAsType(source, R.id.tv_error_birth, "field 'tv_error_birth'", TextView.class);
    target.ll_birth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'll_birth'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_error_location = Utils.findRequiredViewAsType(source, R.id.tv_error_location, "field 'tv_error_location'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_kyc = Utils.findRequiredViewAsType(source, R.id.tv_kyc, "field 'tv_kyc'", TextView.class);
    target.iv_img_sucess = Utils.findRequiredViewAsType(source, R.id.iv_img_sucess, "field 'iv_img_sucess'", ImageView.class);
    target.tv_verfied_pan_no = Utils.findRequiredViewAsType(source, R.id.tv_verfied_pan_no, "field 'tv_verfied_pan_no'", TextView.class);
    target.et_review_pan_name = Utils.findRequiredViewAsType(source, R.id.et_review_pan_name, "field 'et_review_pan_name'", EditText.class);
    target.et_review_pan_num = Utils.findRequiredViewAsType(source, R.id.et_review_pan_num, "field 'et_review_pan_num'", EditText.class);
    target.tv_review_why = Utils.findRequiredViewAsType(source, R.id.tv_review_why, "field 'tv_review_why'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any views are cleared, so a second unbind
    // call hits the null check and throws instead of clearing again.
    PanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the detached view tree be garbage-collected while the fragment
    // object itself stays alive. Any fragment code that reads these fields after this point gets
    // null.
    target.sv_unverify_root = null;
    target.ll_under_review_root = null;
    target.ll_verified_root = null;
    target.tv_upload_pan = null;
    target.et_pan_no = null;
    target.tv_error_pan_no = null;
    target.et_first_name = null;
    target.tv_error_first_name = null;
    target.et_middle_name = null;
    target.tv_error_middle_name = null;
    target.et_last_name = null;
    target.tv_error_last_name = null;
    target.tv_birth = null;
    target.tv_birth_hint = null;
    target.tv_error_birth = null;
    target.ll_birth = null;
    target.tv_location = null;
    target.tv_error_location = null;
    target.ll_location = null;
    target.btn_submit = null;
    target.tv_kyc = null;
    target.iv_img_sucess = null;
    target.tv_verfied_pan_no = null;
    target.et_review_pan_name = null;
    target.et_review_pan_num = null;
    target.tv_review_why = null;
  }
}
