/*
 * Connects the view fields of CreateTeamActivity to views in its layout by id and copies a set of
 * string resources into its fields. The one-argument constructor searches the activity's window
 * decor view. unbind clears only the view references, so the tab labels and dialog texts set here
 * stay on the activity afterwards.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    // Delegates with the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view has the wrong class, so the layout must
    // contain all nineteen ids.
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvCreditsLeft = Utils.findRequiredViewAsType(source, R.id.tv_credits_left, "field 'tvCreditsLeft'", TextView.class);
    target.tvRightTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_right_team_count, "field 'tvRightTeamCount'", TextView.class);
    target.tvRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'tvRightTeamName'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
    target.ivLeftTeamIc = Utils.findRequiredViewAsType(source, R.id.iv_left_team_ic, "field 'ivLeftTeamIc'", ImageView.class);
    target.ivRightTeamIc = Utils.findRequiredViewAsType(source, R.id.iv_right_team_ic, "field 'ivRightTeamIc'", ImageView.class);
    target.tvLeftTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_left_team_count, "field 'tvLeftTeamCount'", TextView.class);
    target.tvLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'tvLeftTeamName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageView.class);
    // Bound without a class check, so a view of any type with this id is accepted.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    // The field btnPreview is bound to the id tv_preview_team and cast to Button.
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_team, "field 'btnPreview'", Button.class);
    target.iv_question = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'iv_question'", ImageView.class);
    target.iv_op = Utils.findRequiredViewAsType(source, R.id.iv_op, "field 'iv_op'", ImageView.class);

    // The strings come from the resources of the root view's context, so they follow that
    // context's locale and configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Plain values read once. This binding sets them only here, so they do not follow later
    // resource changes.
    target.tabWk = res.getString(R.string.tab_wk);
    target.tabBat = res.getString(R.string.tab_bat);
    target.tabAr = res.getString(R.string.tab_ar);
    target.tabBowl = res.getString(R.string.tab_bowl);
    target.delet_team_title = res.getString(R.string.delet_team_title);
    target.delet_team_title_edit = res.getString(R.string.delet_team_title_edit);
    target.delet_team_content = res.getString(R.string.delet_team_content);
    target.delet_team_content_edit = res.getString(R.string.delet_team_content_edit);
    target.dialog_btn_cancel = res.getString(R.string.dialog_btn_cancel);
    target.dialog_btn_delete = res.getString(R.string.dialog_btn_delete);
    target.dialog_btn_discard = res.getString(R.string.dialog_btn_discard);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nineteen view fields are nulled. The eleven string fields set in the constructor
    // keep their values.
    target.mTlTab = null;
    target.mVp = null;
    target.tv_title = null;
    target.tvCreditsLeft = null;
    target.tvRightTeamCount = null;
    target.tvRightTeamName = null;
    target.tvTotalCount = null;
    target.tvSelectedCount = null;
    target.ivLeftTeamIc = null;
    target.ivRightTeamIc = null;
    target.tvLeftTeamCount = null;
    target.tvLeftTeamName = null;
    target.ivBack = null;
    target.ibDelete = null;
    target.progressBar = null;
    target.btnContinue = null;
    target.btnPreview = null;
    target.iv_question = null;
    target.iv_op = null;
  }
}
