/*
 * Binds the fourteen annotated view fields of VisitorChooseCaptainFragment to views found by id
 * under the fragment's root view, and nulls them on unbind. Lookups throw if an id is absent or
 * its view has the wrong class, so the layout must contain every id listed here. The fragment's
 * click listeners and sorting code use these fields, so they are valid only between construction
 * of this object and unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class VisitorChooseCaptainFragment_ViewBinding implements Unbinder {
  private VisitorChooseCaptainFragment target;

  /**
   * Must run on the UI thread; each lookup is independent, so their order has no effect.
   */
  @UiThread
  public VisitorChooseCaptainFragment_ViewBinding(VisitorChooseCaptainFragment target,
      View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_team, "field 'btnPreview'", Button.class);
    target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_sort_type, "field 'rbType'", RadioButton.class);
    target.rbPoints = Utils.findRequiredViewAsType(source, R.id.rb_sort_points, "field 'rbPoints'", RadioButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // view_guide is a plain View, so it uses the untyped lookup rather than a class check.
    target.view_guide = Utils.findRequiredView(source, R.id.view_guide, "field 'view_guide'");
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.ll_points = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'll_points'", LinearLayout.class);
    target.ll_c_by = Utils.findRequiredViewAsType(source, R.id.ll_c_by, "field 'll_c_by'", LinearLayout.class);
    target.ll_vc_by = Utils.findRequiredViewAsType(source, R.id.ll_vc_by, "field 'll_vc_by'", LinearLayout.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    target.iv_c_by = Utils.findRequiredViewAsType(source, R.id.iv_c_by, "field 'iv_c_by'", ImageView.class);
    target.iv_vc_by = Utils.findRequiredViewAsType(source, R.id.iv_vc_by, "field 'iv_vc_by'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorChooseCaptainFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.btnPreview = null;
    target.rbType = null;
    target.rbPoints = null;
    target.rv = null;
    target.view_guide = null;
    target.ll_type = null;
    target.ll_points = null;
    target.ll_c_by = null;
    target.ll_vc_by = null;
    target.iv_type = null;
    target.ivPoints = null;
    target.iv_c_by = null;
    target.iv_vc_by = null;
  }
}
