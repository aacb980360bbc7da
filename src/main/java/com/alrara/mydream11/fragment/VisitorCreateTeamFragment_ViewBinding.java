/*
 * Binds the visitor team-builder fragment's views and strings from an inflated layout, and later
 * clears them. The constructor looks up each required view in the source hierarchy by id and
 * assigns it straight into the fragment's package-visible fields. It then reads eight strings from
 * the context's resources. unbind detaches the target once and nulls the view fields, so a second
 * call fails fast.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class VisitorCreateTeamFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
     */
    private VisitorCreateTeamFragment target;

    @UiThread
    public VisitorCreateTeamFragment_ViewBinding(VisitorCreateTeamFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the quoted
        // field if the id is absent or the view is not of the given class. A layout change that
        // drops or retypes one of these views therefore fails here at bind time rather than later.
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.tvCreditsLeft = Utils.findRequiredViewAsType(source, R.id.tv_credits_left, "field 'tvCreditsLeft'",
                TextView.class);
        target.tvRightTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_right_team_count, "field 'tvRightTeamCount'",
                TextView.class);
        target.tvRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'tvRightTeamName'",
                TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'",
                TextView.class);
        target.ivLeftTeamIc = Utils.findRequiredViewAsType(source, R.id.iv_left_team_ic, "field 'ivLeftTeamIc'",
                ImageView.class);
        target.ivRightTeamIc = Utils.findRequiredViewAsType(source, R.id.iv_right_team_ic, "field 'ivRightTeamIc'",
                ImageView.class);
        target.tvLeftTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_left_team_count, "field 'tvLeftTeamCount'",
                TextView.class);
        target.tvLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'tvLeftTeamName'",
                TextView.class);
        target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageView.class);
        // progressBar and view_item are looked up without a type check, so any View class is
        // accepted for these two ids.
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'",
                Button.class);
        // btnPreview is read from the tv_preview_team id, and the layout must declare a Button
        // under that id for the type check to pass.
        target.btnPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_team, "field 'btnPreview'", Button.class);
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        target.view_item = Utils.findRequiredView(source, R.id.view_item, "field 'view_item'");


        // Strings are resolved through the source view's context, so they follow that context's
        // locale and configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tabWk = res.getString(R.string.tab_wk);
        target.tabBat = res.getString(R.string.tab_bat);
        target.tabAr = res.getString(R.string.tab_ar);
        target.tabBowl = res.getString(R.string.tab_bowl);
        target.delet_team_title = res.getString(R.string.delet_team_title);
        target.delet_team_content = res.getString(R.string.delet_team_content);
        target.dialog_btn_cancel = res.getString(R.string.dialog_btn_cancel);
        target.dialog_btn_delete = res.getString(R.string.dialog_btn_delete);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorCreateTeamFragment target = this.target;
        // Clearing target makes unbind single-use: a second call throws instead of silently
        // nulling the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled; the eight string fields keep their values after unbind.
        target.mTlTab = null;
        target.mVp = null;
        target.tvCreditsLeft = null;
        target.tvRightTeamCount = null;
        target.tvRightTeamName = null;
        target.tvTotalCount = null;
        target.tvSelectedCount = null;
        target.ivLeftTeamIc = null;
        target.ivRightTeamIc = null;
        target.tvLeftTeamCount = null;
        target.tvLeftTeamName = null;
        target.ibDelete = null;
        target.progressBar = null;
        target.btnContinue = null;
        target.btnPreview = null;
        target.rl_header = null;
        target.view_item = null;
    }
}
