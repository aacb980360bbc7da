/*
 * Binds the order record row's views to the public fields of OrderRecordAdapter.DataHolder and
 * nulls them again on unbind. The class name matches the holder's binary name with "_ViewBinding"
 * added, which is how ButterKnife.bind in the holder's constructor finds it. Every lookup must
 * succeed for the row to be usable, and the holder never reads its own fields before this
 * constructor has run.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class OrderRecordAdapter$DataHolder_ViewBinding implements Unbinder {
  private OrderRecordAdapter.DataHolder target;

  /**
   * Each lookup searches the inflated row for the id and casts it to the field's type, including
   * the CardView used as the click target. A missing id or wrong type fails at once, and the
   * quoted field name labels that error.
   */
  @UiThread
  public OrderRecordAdapter$DataHolder_ViewBinding(OrderRecordAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.ll_top_date = Utils.findRequiredViewAsType(source, R.id.ll_top_date, "field 'll_top_date'", LinearLayout.class);
    target.tv_title_date = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tv_title_date'", TextView.class);
    target.tv_monney = Utils.findRequiredViewAsType(source, R.id.tv_monney, "field 'tv_monney'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_show_status = Utils.findRequiredViewAsType(source, R.id.iv_show_status, "field 'iv_show_status'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordAdapter.DataHolder target = this.target;
    // Calling unbind a second time fails here, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top_date = null;
    target.tv_title_date = null;
    target.tv_monney = null;
    target.tv_type = null;
    target.iv_show_status = null;
    target.tv_info = null;
    target.ll_info = null;
    target.tv_id = null;
    target.tv_date = null;
    target.tv_name = null;
    target.bottom_margin = null;
    target.cv = null;
  }
}
