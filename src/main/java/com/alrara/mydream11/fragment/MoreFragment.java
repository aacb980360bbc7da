/*
 * Builds the "more" menu screen: it supplies its layout, writes the app version into a label and
 * sends taps on each menu row to one handler. Most rows open an in-app web page with a title and a
 * configured address. Two rows open other screens through GotoUtils, one shows a warning, and the
 * contact row hands off to WhatsApp. The fields are view references filled in by
 * MoreFragment_ViewBinding and can only be used while that binding holds.
 */
package com.alrara.mydream11.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.utils.AppUtils;
import com.alrara.mydream11.utils.DeviceUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;

public class MoreFragment extends BaseVisibleRequestFragment implements View.OnClickListener {

    @BindView(R.id.sv_more)
    ScrollView sv_more;

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.ll_invite_friends)
    LinearLayout ll_invite_friends;
    @BindView(R.id.ll_contest_invite_code)
    LinearLayout ll_contest_invite_code;
    @BindView(R.id.ll_fantasy_points_system)
    LinearLayout ll_fantasy_points_system;
    @BindView(R.id.ll_how_to_play)
    LinearLayout ll_how_to_play;
    @BindView(R.id.ll_helpdesk)
    LinearLayout ll_helpdesk;
    @BindView(R.id.ll_contact_us)
    LinearLayout ll_contact_us;
    @BindView(R.id.ll_about_us)
    LinearLayout ll_about_us;
    @BindView(R.id.ll_legality)
    LinearLayout ll_legality;
    @BindView(R.id.ll_terms_and_conditions)
    LinearLayout ll_terms_and_conditions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initView() {
        initMore();
    }

    /**
     * Touches every bound view, so it must run only after the view fields are bound. The fragment
     * itself is the single listener for all nine rows, and onClick tells them apart by view id.
     */
    private void initMore() {
        // The label is the localized prefix string followed directly by the version name, with no
        // separator added here.
        tv_version.setText(getString(R.string.more_version) + DeviceUtils.getVersionName(getContext()));
        ll_invite_friends.setOnClickListener(this);
        ll_contest_invite_code.setOnClickListener(this);
        ll_fantasy_points_system.setOnClickListener(this);
        ll_how_to_play.setOnClickListener(this);
        ll_helpdesk.setOnClickListener(this);
        ll_contact_us.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_legality.setOnClickListener(this);
        ll_terms_and_conditions.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no case below does nothing, so a new row needs both a listener in initMore
        // and a case here.
        switch (v.getId()) {
            case R.id.ll_about_us:
                GotoUtils.startWebViewActivity(getActivity(), getString(R.string.title_about_us),AppConfigs.url_about_us);
                break;
            case R.id.ll_contact_us:
                gotoWhatsApp();
                break;
            case R.id.ll_contest_invite_code:
                GotoUtils.startInviteCodeActivity(getActivity(), null);
                break;
            case R.id.ll_fantasy_points_system:
                GotoUtils.startWebViewActivity(getActivity(), getResources().getString(R.string.title_point_system),AppConfigs.url_point_system);
                break;
            case R.id.ll_helpdesk:
                // The help desk row does not navigate; it only shows a coming-soon warning at the
                // top of the screen.
                TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.warn_coming_soon));
                break;
            case R.id.ll_how_to_play:
                GotoUtils.startWebViewActivity(getActivity(), getString(R.string.title_how_to_play), AppConfigs.url_how_to_play);
                break;
            case R.id.ll_invite_friends:
                GotoUtils.startMyReferralsActivity(getActivity(), null);
                break;
            case R.id.ll_legality:
                GotoUtils.startWebViewActivity(getActivity(), getString(R.string.title_legality), AppConfigs.url_legality);
                break;
            case R.id.ll_terms_and_conditions:
                GotoUtils.startWebViewActivity(getActivity(), getString(R.string.title_teams_and_conditions),AppConfigs.url_team_and_condition);
                break;
        }
    }

    /**
     * 点击进入与客服的联系WhatsApp
     */
    private void gotoWhatsApp() {
        // Any exception during the launch is printed and swallowed, so a failed launch leaves the
        // user on this screen with no message.
        try {
            // Checking for the package first lets the else branch ask the user to install the app,
            // instead of attempting a launch that would fail.
            if (AppUtils.isAppInstalled(getActivity(), "com.whatsapp")) {
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + AppConfigs.getCustomerService());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the intent to this package stops the address from opening in a browser
                // or in another app that handles the same link.
                it.setPackage("com.whatsapp");
                startActivity(it);
            } else {
                TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warning_install_whatsapp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls the menu back to its top. sv_more must still be bound when this is called.
     */
    public void reset() {
        sv_more.scrollTo(0, 0);
    }
}
