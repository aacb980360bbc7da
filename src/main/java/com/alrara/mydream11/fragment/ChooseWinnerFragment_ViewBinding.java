/*
 * Butter Knife binding for ChooseWinnerFragment: the constructor assigns each bound view field
 * from the given view tree, and unbind clears them. One binding allows one unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class ChooseWinnerFragment_ViewBinding implements Unbinder {
    private ChooseWinnerFragment target;

    @UiThread
    public ChooseWinnerFragment_ViewBinding(ChooseWinnerFragment target, View source) {
        // Held for unbind; null afterwards marks the binding as spent.
        this.target = target;

        // A missing id or wrong view type throws with the quoted field name, so after a successful
        // bind none of these fields is null.
        target.rl_choose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rl_choose'", RelativeLayout.class);
        target.tv_winner_count = Utils.findRequiredViewAsType(source, R.id.tv_winner_count, "field 'tv_winner_count'", TextView.class);
        target.tv_entry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tv_entry'", TextView.class);
        target.tv_prize_pool = Utils.findRequiredViewAsType(source, R.id.tv_prize_pool, "field 'tv_prize_pool'", TextView.class);
        target.tv_contest_size = Utils.findRequiredViewAsType(source, R.id.tv_contest_size, "field 'tv_contest_size'", TextView.class);
        target.tv_recommended = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tv_recommended'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.btn_create_contest = Utils.findRequiredViewAsType(source, R.id.btn_create_contest, "field 'btn_create_contest'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWinnerFragment target = this.target;
        // A repeated unbind throws here rather than nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling releases the old view tree; refreshUI checks tv_winner_count for null, so its
        // later calls skip the text updates.
        target.rl_choose = null;
        target.tv_winner_count = null;
        target.tv_entry = null;
        target.tv_prize_pool = null;
        target.tv_contest_size = null;
        target.tv_recommended = null;
        target.rv = null;
        target.btn_create_contest = null;
    }
}
