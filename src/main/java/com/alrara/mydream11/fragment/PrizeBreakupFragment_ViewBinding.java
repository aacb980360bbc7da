/*
 * Copies the views of a PrizeBreakupFragment layout into the fragment's fields and later clears
 * them. The constructor looks up thirteen views by id under the given root and casts each to its
 * field's type. unbind undoes this. A binding is used once: construct it against an inflated view,
 * call unbind once, and a second unbind throws.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class PrizeBreakupFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which is also how a repeated unbind
     * is detected.
     */
    private PrizeBreakupFragment target;

    /**
     * Must run on the UI thread while source is the inflated layout root, since each lookup
     * searches source's view tree by id.
     */
    @UiThread
    public PrizeBreakupFragment_ViewBinding(PrizeBreakupFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once, using the quoted field name in its message, if the
        // id is absent or the view is of another class, so a layout change breaks binding here
        // rather than later in the fragment.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
        target.nsv_empty = Utils.findRequiredViewAsType(source, R.id.nsv_empty, "field 'nsv_empty'", NestedScrollView.class);
        target.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tv_prize'", TextView.class);
        target.ll_winner = Utils.findRequiredViewAsType(source, R.id.ll_winner, "field 'll_winner'", LinearLayout.class);
        target.tv_winner_zero = Utils.findRequiredViewAsType(source, R.id.tv_winner_zero, "field 'tv_winner_zero'", TextView.class);
        target.nsv_dynamic_empty = Utils.findRequiredViewAsType(source, R.id.nsv_dynamic_empty, "field 'nsv_dynamic_empty'", NestedScrollView.class);
        target.tv_dynamic_empty = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_empty, "field 'tv_dynamic_empty'", TextView.class);
        target.tv_tip_content = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tv_tip_content'", TextView.class);
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", ToggleButton.class);
        target.tv_toggle = Utils.findRequiredViewAsType(source, R.id.tv_toggle, "field 'tv_toggle'", TextView.class);
        target.ll_tip_container = Utils.findRequiredViewAsType(source, R.id.ll_tip_container, "field 'll_tip_container'", LinearLayout.class);
        target.ll_toggle_container = Utils.findRequiredViewAsType(source, R.id.ll_toggle_container, "field 'll_toggle_container'", LinearLayout.class);
    }

    /**
     * Subclasses overriding this must call super so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and clear the member before nulling fields, so the instance is marked
        // cleared even though the fragment object stays alive.
        PrizeBreakupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the destroyed view hierarchy be collected while the
        // fragment itself is retained.
        target.rv = null;
        target.ll_list = null;
        target.nsv_empty = null;
        target.tv_prize = null;
        target.ll_winner = null;
        target.tv_winner_zero = null;
        target.nsv_dynamic_empty = null;
        target.tv_dynamic_empty = null;
        target.tv_tip_content = null;
        target.tb = null;
        target.tv_toggle = null;
        target.ll_tip_container = null;
        target.ll_toggle_container = null;
    }
}
