/*
 * Binds a ContestsAdapter.DynamicHolder to the views of one dynamic contest row and releases them
 * again, implementing ButterKnife's Unbinder. ButterKnife.bind in the DynamicHolder constructor
 * resolves this class from the holder's name and calls the constructor, which assigns 31 view
 * fields by id. unbind nulls the same 31 fields. The field set differs from the normal row's
 * binding: it adds the max prize, current prize, prize pool label and ll_bottom views, and it
 * lacks the contest name, practice and full-entry views.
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

public class ContestsAdapter$DynamicHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It stays non-null until unbind, which uses a null here to reject a
     * second call.
     */
    private ContestsAdapter.DynamicHolder target;

    /**
     * Main-thread only. A missing id, or a view of the wrong class for the typed lookups, throws
     * an IllegalStateException that names the field, so creating the holder fails at once.
     */
    @UiThread
    public ContestsAdapter$DynamicHolder_ViewBinding(ContestsAdapter.DynamicHolder target,
                                                     View source) {
        this.target = target;

        // bottom_margin is a plain View field, so it is found without the type check used for the
        // others.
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
        target.tv_left_spots = Utils.findRequiredViewAsType(source, R.id.tv_left_spots, "field 'tv_left_spots'", TextView.class);
        target.tv_left_spots_full = Utils.findRequiredViewAsType(source, R.id.tv_left_spots_full, "field 'tv_left_spots_full'", TextView.class);
        target.tv_total_spots = Utils.findRequiredViewAsType(source, R.id.tv_total_spots, "field 'tv_total_spots'", TextView.class);
        target.tv_winner_ratio = Utils.findRequiredViewAsType(source, R.id.tv_winner_ratio, "field 'tv_winner_ratio'", TextView.class);
        target.iv_cup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'iv_cup'", ImageView.class);
        target.tv_first_prize = Utils.findRequiredViewAsType(source, R.id.tv_first_prize, "field 'tv_first_prize'", TextView.class);
        target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
        target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
        target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
        target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", HorizontalProgressView.class);
        target.rl_joined_num = Utils.findRequiredViewAsType(source, R.id.rl_joined_num, "field 'rl_joined_num'", RelativeLayout.class);
        target.tv_joined_num = Utils.findRequiredViewAsType(source, R.id.tv_joined_num, "field 'tv_joined_num'", TextView.class);
        // tv_max_prize and tv_cur_prize exist only on the dynamic row. setDynamicHolder writes the
        // bean's prize and d_prize into them as money strings.
        target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
        target.tv_cur_prize = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize, "field 'tv_cur_prize'", TextView.class);
        // ll_bottom has to be bound by the time bind returns, because the DynamicHolder
        // constructor sets its background immediately afterwards.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ll_bonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'll_bonus'", LinearLayout.class);
        target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
        // tv_cur_prize_pool holds the label that setDynamicHolder switches between the
        // minimum-pool and current-pool strings.
        target.tv_cur_prize_pool = Utils.findRequiredViewAsType(source, R.id.tv_cur_prize_pool, "field 'tv_cur_prize_pool'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContestsAdapter.DynamicHolder target = this.target;
        // Throws when the binding has already been released, so the view fields are cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is dropped first; the local variable keeps it for the field
        // clearing below.
        this.target = null;

        // Clearing each field removes the holder's hold on the row's views. The holder should not
        // touch them after this.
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
        target.tv_left_spots = null;
        target.tv_left_spots_full = null;
        target.tv_total_spots = null;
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
        target.tv_max_prize = null;
        target.tv_cur_prize = null;
        target.ll_bottom = null;
        target.ll_bonus = null;
        target.tv_bonus = null;
        target.tv_cur_prize_pool = null;
    }
}
