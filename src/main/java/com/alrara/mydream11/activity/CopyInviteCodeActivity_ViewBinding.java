/*
 * Connects each view field of CopyInviteCodeActivity to the view with the matching id in its
 * layout, and later clears those references. The constructor fills the fields. unbind nulls them
 * and may run only once per instance.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class CopyInviteCodeActivity_ViewBinding implements Unbinder {
  private CopyInviteCodeActivity target;

  @UiThread
  public CopyInviteCodeActivity_ViewBinding(CopyInviteCodeActivity target) {
    // Searches from the activity's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyInviteCodeActivity_ViewBinding(CopyInviteCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
    target.tv_left_time = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tv_left_time'", TextView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", Button.class);
    target.iv_left_team = Utils.findRequiredViewAsType(source, R.id.iv_left_team, "field 'iv_left_team'", ImageView.class);
    target.iv_right_team = Utils.findRequiredViewAsType(source, R.id.iv_right_team, "field 'iv_right_team'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_share_whatsapp = Utils.findRequiredViewAsType(source, R.id.ll_share_whatsapp, "field 'll_share_whatsapp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyInviteCodeActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_code = null;
    target.tv_match_name = null;
    target.tv_left_time = null;
    target.btn_copy = null;
    target.iv_left_team = null;
    target.iv_right_team = null;
    target.ll_share = null;
    target.ll_share_whatsapp = null;
  }
}
