/*
 * Attaches a ContestsAdapter.DataHolder to the views of one normal contest row and later detaches
 * them, as a ButterKnife Unbinder. ButterKnife.bind, called in the DataHolder constructor, finds
 * this class by the holder's name and runs its constructor. That constructor fills each public
 * view field of the holder by id from the inflated row. unbind reverses this by clearing the same
 * fields and dropping the holder reference, so each binding can be undone only once.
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

import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.alrara.mydream11.R;

public class ContestsAdapter$DataHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is set in the constructor and nulled by unbind,
     * and that null is how a repeated unbind is detected.
     */
    private ContestsAdapter.DataHolder target;

    /**
     * Runs on the main thread because it looks up views. Each lookup throws an
     * IllegalStateException naming the field when the id is missing from source's layout, and the
     * typed lookups also throw when the view has another class. A row layout that lacks any of
     * these ids therefore fails when the holder is created instead of leaving a null field.
     */
    @UiThread
    public ContestsAdapter$DataHolder_ViewBinding(ContestsAdapter.DataHolder target, View source) {
        this.target = target;

        // bottom_margin is declared as a plain View, so it is looked up without a type check,
        // unlike every other field here.
        target.bottom_margin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'bottom_margin'");
        target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.rl_more_all = Utils.findRequiredViewAsType(source, R.id.rl_more_all, "field 'rl_more_all'", RelativeLayout.class);
        target.cv_more_all = Utils.findRequiredViewAsType(source, R.id.cv_more_all, "field 'cv_more_all'", CardView.class);
        target.tv_more_all = Utils.findRequiredViewAsType(source, R.id.tv_more_all, "field 'tv_more_all'", TextView.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
        target.tv_per_prize = Utils.findRequiredViewAsType(source, R.id.tv_per_prize, "field 'tv_per_prize'", TextView.class);
        target.tv_per_prize_full = Utils.findRequiredViewAsType(source, R.id.tv_per_prize_full, "field 'tv_per_prize_full'", TextView.class);
        target.tv_left_spots = Utils.findRequiredViewAsType(source, R.id.tv_left_spots, "field 'tv_left_spots'", TextView.class);
        target.tv_left_spots_full = Utils.findRequiredViewAsType(source, R.id.tv_left_spots_full, "field 'tv_left_spots_full'", TextView.class);
        target.tv_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_total_spots, "field 'tv_total_spots'", TextView.class);
        target.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
        target.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
        target.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
        target.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
        target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
        target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
        target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
        target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
        // pb must be the XUI HorizontalProgressView, because the adapter drives its progress
        // animation and start and end colors.
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", HorizontalProgressView.class);
        target.rl_joined_num = Utils.findRequiredViewAsType(source, R.id.rl_joined_num, "field 'rl_joined_num'", RelativeLayout.class);
        target.tv_joined_num = Utils.findRequiredViewAsType(source, R.id.tv_joined_num, "field 'tv_joined_num'", TextView.class);
        target.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
        target.tv_contest_name = Utils.findRequiredViewAsType(source, R.id.tv_contest_name, "field 'tv_contest_name'", TextView.class);
        target.tv_practice_contest = Utils.findRequiredViewAsType(source, R.id.tv_practice_contest, "field 'tv_practice_contest'", TextView.class);
        target.tv_prize_size = Utils.findRequiredViewAsType(source, R.id.tv_prize_size, "field 'tv_prize_size'", TextView.class);
        target.entry = Utils.findRequiredViewAsType(source, R.id.entry, "field 'entry'", TextView.class);
        target.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
        target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContestsAdapter.DataHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared; the local copy is still used for
        // the clearing below.
        this.target = null;

        // Nulling every view field stops the holder from referencing the row's view tree. The
        // holder must not be used to update the row after this.
        target.bottom_margin = null;
        target.ll_title_container = null;
        target.ll_share = null;
        target.tv_title = null;
        target.tv_hint = null;
        target.rl_more = null;
        target.tv_more = null;
        target.rl_more_all = null;
        target.cv_more_all = null;
        target.tv_more_all = null;
        target.cv = null;
        target.tv_per_prize = null;
        target.tv_per_prize_full = null;
        target.tv_left_spots = null;
        target.tv_left_spots_full = null;
        target.tv_total_spots = null;
        target.tv_total_prize = null;
        target.tv_winner_ratio = null;
        target.iv_cup = null;
        target.tv_first_prize = null;
        target.tv_s = null;
        target.tv_c = null;
        target.tv_m = null;
        target.tv_min = null;
        target.pb = null;
        target.rl_joined_num = null;
        target.tv_joined_num = null;
        target.ll_private = null;
        target.tv_contest_name = null;
        target.tv_practice_contest = null;
        target.tv_prize_size = null;
        target.entry = null;
        target.ll_bonus = null;
        target.tv_bonus = null;
    }
}
