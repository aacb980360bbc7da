/*
 * Looks up the four text views of a bonus row and stores them in the holder's fields, then sets
 * them back to null on unbind. A lookup throws if its view is missing or is not a TextView, so the
 * layout ids and the holder's fields must stay in step.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class BonusAdapter$DataHolder_ViewBinding implements Unbinder {
  private BonusAdapter.DataHolder target;

  @UiThread
  public BonusAdapter$DataHolder_ViewBinding(BonusAdapter.DataHolder target, View source) {
    this.target = target;

    target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    target.tv_expires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tv_expires'", TextView.class);
    target.tv_offer_detail = Utils.findRequiredViewAsType(source, R.id.tv_offer_detail, "field 'tv_offer_detail'", TextView.class);
    target.tv_claim_now = Utils.findRequiredViewAsType(source, R.id.tv_claim_now, "field 'tv_claim_now'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusAdapter.DataHolder target = this.target;
    // A second unbind is rejected because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bonus = null;
    target.tv_expires = null;
    target.tv_offer_detail = null;
    target.tv_claim_now = null;
  }
}
