/*
 * Connects the seven view fields of a PalyerStatsAdapter.DataHolder to the views inside one
 * inflated row, and later releases them. The constructor runs once per holder. It looks up each
 * view under the source row by resource id and casts it to the field's declared type. unbind is
 * the matching teardown and succeeds only once per binding.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.R;

public class PalyerStatsAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is also the sign that
   * the bindings were already cleared.
   */
  private PalyerStatsAdapter.DataHolder target;

  @UiThread
  public PalyerStatsAdapter$DataHolder_ViewBinding(PalyerStatsAdapter.DataHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the row lacks this id
    // or the view has a different type. So item_player_stats must contain all seven ids.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RadiusImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_team_info = Utils.findRequiredViewAsType(source, R.id.tv_team_info, "field 'tv_team_info'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_select_by = Utils.findRequiredViewAsType(source, R.id.tv_select_by, "field 'tv_select_by'", TextView.class);
    target.iv_dt = Utils.findRequiredViewAsType(source, R.id.iv_dt, "field 'iv_dt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PalyerStatsAdapter.DataHolder target = this.target;
    // A second unbind call ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_team_info = null;
    target.tv_point = null;
    target.tv_select_by = null;
    target.iv_dt = null;
  }
}
