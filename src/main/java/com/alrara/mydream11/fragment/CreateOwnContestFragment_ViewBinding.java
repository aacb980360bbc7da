/*
 * Puts the eight views of CreateOwnContestFragment's layout into its fields at construction and
 * clears them in unbind. Each lookup fails with an exception naming the field if the id is absent
 * or the view has another type, so the layout must match these field types. After unbind these
 * fields are null, and code that later runs in the fragment finds them null. A second unbind
 * throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class CreateOwnContestFragment_ViewBinding implements Unbinder {
  private CreateOwnContestFragment target;

  @UiThread
  public CreateOwnContestFragment_ViewBinding(CreateOwnContestFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etWinningAmount = Utils.findRequiredViewAsType(source, R.id.et_winning_amount, "field 'etWinningAmount'", EditText.class);
    target.etContestSize = Utils.findRequiredViewAsType(source, R.id.et_contest_size, "field 'etContestSize'", EditText.class);
    // The field tb is bound from the view whose id is tb1.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb1, "field 'tb'", ToggleButton.class);
    target.tvEntryPerTeam = Utils.findRequiredViewAsType(source, R.id.tv_entry_per_team, "field 'tvEntryPerTeam'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The create button must be a Button in the layout, since the fragment enables it, disables it
    // and changes its text.
    target.btnCreateContest = Utils.findRequiredViewAsType(source, R.id.btn_create_contest, "field 'btnCreateContest'", Button.class);
    target.tvEntryInfo = Utils.findRequiredViewAsType(source, R.id.tv_entry_info, "field 'tvEntryInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOwnContestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the check above instead
    // of clearing twice.
    this.target = null;

    target.etName = null;
    target.etWinningAmount = null;
    target.etContestSize = null;
    target.tb = null;
    target.tvEntryPerTeam = null;
    target.pb = null;
    target.btnCreateContest = null;
    target.tvEntryInfo = null;
  }
}
