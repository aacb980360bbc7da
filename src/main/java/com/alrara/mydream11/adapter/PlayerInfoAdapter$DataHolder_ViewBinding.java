/*
 * Connects every view field of PlayerInfoAdapter.DataHolder to the matching view inside one
 * inflated player row, and can later disconnect them. ButterKnife.bind, called in DataHolder's
 * constructor, finds this class by adding _ViewBinding to the holder's class name and runs its
 * constructor. That constructor looks up each id under the row's root, checks the view's type and
 * stores the view on the holder. The fields are seven header views plus fourteen event rows,
 * numbered 0 to 13, each made of a LinearLayout and three TextViews. The unbind method reverses
 * the constructor by nulling the same fields, and it may run once, only after the constructor.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PlayerInfoAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays set from construction until unbind, and null here
   * means the bindings are already cleared.
   */
  private PlayerInfoAdapter.DataHolder target;

  /**
   * Must run on the main thread because it touches views. source is the root view the ids are
   * searched under; for DataHolder that is its itemView.
   */
  @UiThread
  public PlayerInfoAdapter$DataHolder_ViewBinding(PlayerInfoAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in the message, when
    // the id is not found under source or the view found is not of the given class. Removing or
    // retyping any of these ids in the layout therefore makes holder creation fail at once, not
    // later when a row is bound.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_selected_by = Utils.findRequiredViewAsType(source, R.id.tv_selected_by, "field 'tv_selected_by'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_credits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tv_credits'", TextView.class);
    // cv_root must be a CardView here. DataHolder's constructor then casts its layout params to
    // FrameLayout.LayoutParams, so its parent in the layout must also be a FrameLayout.
    target.cv_root = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cv_root'", CardView.class);
    // The scroll view wraps all fourteen event rows, so PlayerInfoAdapter can hide the whole
    // breakdown with one visibility change.
    target.sv_event_container = Utils.findRequiredViewAsType(source, R.id.sv_event_container, "field 'sv_event_container'", ScrollView.class);
    // Each event row n binds four views: ll_eventn is the container that is shown or hidden, and
    // tv_eventn, tv_actualn and tv_pointsn hold its label, actual value and points. Index n
    // matches a switch case in PlayerInfoAdapter.setPlayerEventData. Adding a row therefore needs
    // a new id, a field, a lookup here, a nulling in unbind and a new case there.
    target.ll_event0 = Utils.findRequiredViewAsType(source, R.id.ll_event0, "field 'll_event0'", LinearLayout.class);
    target.tv_event0 = Utils.findRequiredViewAsType(source, R.id.tv_event0, "field 'tv_event0'", TextView.class);
    target.tv_actual0 = Utils.findRequiredViewAsType(source, R.id.tv_actual0, "field 'tv_actual0'", TextView.class);
    target.tv_points0 = Utils.findRequiredViewAsType(source, R.id.tv_points0, "field 'tv_points0'", TextView.class);
    target.ll_event1 = Utils.findRequiredViewAsType(source, R.id.ll_event1, "field 'll_event1'", LinearLayout.class);
    target.tv_event1 = Utils.findRequiredViewAsType(source, R.id.tv_event1, "field 'tv_event1'", TextView.class);
    target.tv_actual1 = Utils.findRequiredViewAsType(source, R.id.tv_actual1, "field 'tv_actual1'", TextView.class);
    target.tv_points1 = Utils.findRequiredViewAsType(source, R.id.tv_points1, "field 'tv_points1'", TextView.class);
    target.ll_event2 = Utils.findRequiredViewAsType(source, R.id.ll_event2, "field 'll_event2'", LinearLayout.class);
    target.tv_event2 = Utils.findRequiredViewAsType(source, R.id.tv_event2, "field 'tv_event2'", TextView.class);
    target.tv_actual2 = Utils.findRequiredViewAsType(source, R.id.tv_actual2, "field 'tv_actual2'", TextView.class);
    target.tv_points2 = Utils.findRequiredViewAsType(source, R.id.tv_points2, "field 'tv_points2'", TextView.class);
    target.ll_event3 = Utils.findRequiredViewAsType(source, R.id.ll_event3, "field 'll_event3'", LinearLayout.class);
    target.tv_event3 = Utils.findRequiredViewAsType(source, R.id.tv_event3, "field 'tv_event3'", TextView.class);
    target.tv_actual3 = Utils.findRequiredViewAsType(source, R.id.tv_actual3, "field 'tv_actual3'", TextView.class);
    target.tv_points3 = Utils.findRequiredViewAsType(source, R.id.tv_points3, "field 'tv_points3'", TextView.class);
    target.ll_event4 = Utils.findRequiredViewAsType(source, R.id.ll_event4, "field 'll_event4'", LinearLayout.class);
    target.tv_event4 = Utils.findRequiredViewAsType(source, R.id.tv_event4, "field 'tv_event4'", TextView.class);
    target.tv_actual4 = Utils.findRequiredViewAsType(source, R.id.tv_actual4, "field 'tv_actual4'", TextView.class);
    target.tv_points4 = Utils.findRequiredViewAsType(source, R.id.tv_points4, "field 'tv_points4'", TextView.class);
    target.ll_event5 = Utils.findRequiredViewAsType(source, R.id.ll_event5, "field 'll_event5'", LinearLayout.class);
    target.tv_event5 = Utils.findRequiredViewAsType(source, R.id.tv_event5, "field 'tv_event5'", TextView.class);
    target.tv_actual5 = Utils.findRequiredViewAsType(source, R.id.tv_actual5, "field 'tv_actual5'", TextView.class);
    target.tv_points5 = Utils.findRequiredViewAsType(source, R.id.tv_points5, "field 'tv_points5'", TextView.class);
    target.ll_event6 = Utils.findRequiredViewAsType(source, R.id.ll_event6, "field 'll_event6'", LinearLayout.class);
    target.tv_event6 = Utils.findRequiredViewAsType(source, R.id.tv_event6, "field 'tv_event6'", TextView.class);
    target.tv_actual6 = Utils.findRequiredViewAsType(source, R.id.tv_actual6, "field 'tv_actual6'", TextView.class);
    target.tv_points6 = Utils.findRequiredViewAsType(source, R.id.tv_points6, "field 'tv_points6'", TextView.class);
    target.ll_event7 = Utils.findRequiredViewAsType(source, R.id.ll_event7, "field 'll_event7'", LinearLayout.class);
    target.tv_event7 = Utils.findRequiredViewAsType(source, R.id.tv_event7, "field 'tv_event7'", TextView.class);
    target.tv_actual7 = Utils.findRequiredViewAsType(source, R.id.tv_actual7, "field 'tv_actual7'", TextView.class);
    target.tv_points7 = Utils.findRequiredViewAsType(source, R.id.tv_points7, "field 'tv_points7'", TextView.class);
    target.ll_event8 = Utils.findRequiredViewAsType(source, R.id.ll_event8, "field 'll_event8'", LinearLayout.class);
    target.tv_event8 = Utils.findRequiredViewAsType(source, R.id.tv_event8, "field 'tv_event8'", TextView.class);
    target.tv_actual8 = Utils.findRequiredViewAsType(source, R.id.tv_actual8, "field 'tv_actual8'", TextView.class);
    target.tv_points8 = Utils.findRequiredViewAsType(source, R.id.tv_points8, "field 'tv_points8'", TextView.class);
    target.ll_event9 = Utils.findRequiredViewAsType(source, R.id.ll_event9, "field 'll_event9'", LinearLayout.class);
    target.tv_event9 = Utils.findRequiredViewAsType(source, R.id.tv_event9, "field 'tv_event9'", TextView.class);
    target.tv_actual9 = Utils.findRequiredViewAsType(source, R.id.tv_actual9, "field 'tv_actual9'", TextView.class);
    target.tv_points9 = Utils.findRequiredViewAsType(source, R.id.tv_points9, "field 'tv_points9'", TextView.class);
    target.ll_event10 = Utils.findRequiredViewAsType(source, R.id.ll_event10, "field 'll_event10'", LinearLayout.class);
    target.tv_event10 = Utils.findRequiredViewAsType(source, R.id.tv_event10, "field 'tv_event10'", TextView.class);
    target.tv_actual10 = Utils.findRequiredViewAsType(source, R.id.tv_actual10, "field 'tv_actual10'", TextView.class);
    target.tv_points10 = Utils.findRequiredViewAsType(source, R.id.tv_points10, "field 'tv_points10'", TextView.class);
    target.ll_event11 = Utils.findRequiredViewAsType(source, R.id.ll_event11, "field 'll_event11'", LinearLayout.class);
    target.tv_event11 = Utils.findRequiredViewAsType(source, R.id.tv_event11, "field 'tv_event11'", TextView.class);
    target.tv_actual11 = Utils.findRequiredViewAsType(source, R.id.tv_actual11, "field 'tv_actual11'", TextView.class);
    target.tv_points11 = Utils.findRequiredViewAsType(source, R.id.tv_points11, "field 'tv_points11'", TextView.class);
    target.ll_event12 = Utils.findRequiredViewAsType(source, R.id.ll_event12, "field 'll_event12'", LinearLayout.class);
    target.tv_event12 = Utils.findRequiredViewAsType(source, R.id.tv_event12, "field 'tv_event12'", TextView.class);
    target.tv_actual12 = Utils.findRequiredViewAsType(source, R.id.tv_actual12, "field 'tv_actual12'", TextView.class);
    target.tv_points12 = Utils.findRequiredViewAsType(source, R.id.tv_points12, "field 'tv_points12'", TextView.class);
    // Row 13 is the last one bound, so a holder can show at most fourteen event entries.
    target.ll_event13 = Utils.findRequiredViewAsType(source, R.id.ll_event13, "field 'll_event13'", LinearLayout.class);
    target.tv_event13 = Utils.findRequiredViewAsType(source, R.id.tv_event13, "field 'tv_event13'", TextView.class);
    target.tv_actual13 = Utils.findRequiredViewAsType(source, R.id.tv_actual13, "field 'tv_actual13'", TextView.class);
    target.tv_points13 = Utils.findRequiredViewAsType(source, R.id.tv_points13, "field 'tv_points13'", TextView.class);
  }

  /**
   * Releases the holder's view references. CallSuper requires any subclass that overrides this to
   * call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoAdapter.DataHolder target = this.target;
    // A second call fails fast instead of nulling the fields again, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the holder reachable, and any
    // later call takes the throwing branch above.
    this.target = null;

    // Nulling every field lets the row's views be garbage collected even if the holder object
    // outlives them. After this, any code that reads these fields on the holder gets null.
    target.iv_header = null;
    target.tv_name = null;
    target.tv_selected_by = null;
    target.tv_point = null;
    target.tv_credits = null;
    target.cv_root = null;
    target.sv_event_container = null;
    // Event rows are cleared in the same 0 to 13 order they were bound. Each group of four must
    // mirror the constructor exactly, or one view stays referenced.
    target.ll_event0 = null;
    target.tv_event0 = null;
    target.tv_actual0 = null;
    target.tv_points0 = null;
    target.ll_event1 = null;
    target.tv_event1 = null;
    target.tv_actual1 = null;
    target.tv_points1 = null;
    target.ll_event2 = null;
    target.tv_event2 = null;
    target.tv_actual2 = null;
    target.tv_points2 = null;
    target.ll_event3 = null;
    target.tv_event3 = null;
    target.tv_actual3 = null;
    target.tv_points3 = null;
    target.ll_event4 = null;
    target.tv_event4 = null;
    target.tv_actual4 = null;
    target.tv_points4 = null;
    target.ll_event5 = null;
    target.tv_event5 = null;
    target.tv_actual5 = null;
    target.tv_points5 = null;
    target.ll_event6 = null;
    target.tv_event6 = null;
    target.tv_actual6 = null;
    target.tv_points6 = null;
    target.ll_event7 = null;
    target.tv_event7 = null;
    target.tv_actual7 = null;
    target.tv_points7 = null;
    target.ll_event8 = null;
    target.tv_event8 = null;
    target.tv_actual8 = null;
    target.tv_points8 = null;
    target.ll_event9 = null;
    target.tv_event9 = null;
    target.tv_actual9 = null;
    target.tv_points9 = null;
    target.ll_event10 = null;
    target.tv_event10 = null;
    target.tv_actual10 = null;
    target.tv_points10 = null;
    target.ll_event11 = null;
    target.tv_event11 = null;
    target.tv_actual11 = null;
    target.tv_points11 = null;
    target.ll_event12 = null;
    target.tv_event12 = null;
    target.tv_actual12 = null;
    target.tv_points12 = null;
    target.ll_event13 = null;
    target.tv_event13 = null;
    target.tv_actual13 = null;
    target.tv_points13 = null;
  }
}
