/*
 * Binds the player statistics screen's list, completed-match header, three sortable column headers
 * with their arrow images, and dream-team button to a PlayerStatsFragment by layout id; unbind
 * releases them. Each lookup throws IllegalStateException if its id is absent from the layout or
 * the view has another class, so all nine views must be present. unbind may run once; a second
 * call throws because target is already null, and afterwards every listed field is null.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PlayerStatsFragment_ViewBinding implements Unbinder {
  private PlayerStatsFragment target;

  @UiThread
  public PlayerStatsFragment_ViewBinding(PlayerStatsFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlCompletedHeader = Utils.findRequiredViewAsType(source, R.id.rl_completed_header, "field 'rlCompletedHeader'", RelativeLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.llPlayer = Utils.findRequiredViewAsType(source, R.id.ll_player, "field 'llPlayer'", LinearLayout.class);
    target.llSelectBy = Utils.findRequiredViewAsType(source, R.id.ll_select_by, "field 'llSelectBy'", LinearLayout.class);
    target.ivSelectBy = Utils.findRequiredViewAsType(source, R.id.iv_select_by, "field 'ivSelectBy'", ImageView.class);
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    target.ll_dt = Utils.findRequiredViewAsType(source, R.id.ll_dt, "field 'll_dt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields is what makes a repeated unbind fail at once.
    PlayerStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rlCompletedHeader = null;
    target.llPoints = null;
    target.llPlayer = null;
    target.llSelectBy = null;
    target.ivSelectBy = null;
    target.ivPoints = null;
    target.ivPlayer = null;
    target.ll_dt = null;
  }
}
