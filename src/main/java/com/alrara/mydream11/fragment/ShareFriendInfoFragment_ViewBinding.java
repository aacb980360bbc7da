/*
 * Copies twelve views from a share-friend layout into the matching fields of a
 * ShareFriendInfoFragment and nulls them again on unbind, so the fragment reaches its views
 * without its own lookups. The constructor must run on the UI thread once the layout has been
 * inflated. unbind may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class ShareFriendInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind; a null value marks the bindings as cleared.
   */
  private ShareFriendInfoFragment target;

  @UiThread
  public ShareFriendInfoFragment_ViewBinding(ShareFriendInfoFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by id and casts the view to the given type; a
    // missing or mismatched view fails at once with an error naming the field from the quoted
    // description.
    target.tv_earnings_money = Utils.findRequiredViewAsType(source, R.id.tv_earnings_money, "field 'tv_earnings_money'", TextView.class);
    target.tv_to_be_earned_money = Utils.findRequiredViewAsType(source, R.id.tv_to_be_earned_money, "field 'tv_to_be_earned_money'", TextView.class);
    target.iv_info = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'iv_info'", ImageView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.iv_friend_close = Utils.findRequiredViewAsType(source, R.id.iv_friend_close, "field 'iv_friend_close'", ImageView.class);
    target.tv_friend_count = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tv_friend_count'", TextView.class);
    target.pb_all = Utils.findRequiredViewAsType(source, R.id.pb_all, "field 'pb_all'", ProgressBar.class);
    target.tv_all_cur_money = Utils.findRequiredViewAsType(source, R.id.tv_all_cur_money, "field 'tv_all_cur_money'", TextView.class);
    target.tv_all_total_money = Utils.findRequiredViewAsType(source, R.id.tv_all_total_money, "field 'tv_all_total_money'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_invite_more = Utils.findRequiredViewAsType(source, R.id.tv_invite_more, "field 'tv_invite_more'", TextView.class);
    target.ll_more_friends = Utils.findRequiredViewAsType(source, R.id.ll_more_friends, "field 'll_more_friends'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFriendInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    // Nulling every view field drops the fragment's references to a view hierarchy that is being
    // torn down.
    target.tv_earnings_money = null;
    target.tv_to_be_earned_money = null;
    target.iv_info = null;
    target.tv_des = null;
    target.iv_friend_close = null;
    target.tv_friend_count = null;
    target.pb_all = null;
    target.tv_all_cur_money = null;
    target.tv_all_total_money = null;
    target.rv = null;
    target.tv_invite_more = null;
    target.ll_more_friends = null;
  }
}
