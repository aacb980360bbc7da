/*
 * Drives a side menu that shows the signed-in user's name, level, avatar and total balance, and
 * sends taps on its rows to other screens, a language dialog or sign-out. initView first fills the
 * header from values already stored in UserInfoHelper. refreshData then fetches the balance and
 * fresh user info, and each reply redraws its own views when it arrives. The balance line stays
 * hidden until a balance reply shows it, and reset hides it again. Most navigation rows ask
 * MainActivity to close the menu after a delay, using a Handler that the language row's re-enable
 * timer also uses.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.SwitchLanguageDialog;
import com.alrara.mydream11.event.LogoutEvent;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.utils.glide.GlideTools;

import org.greenrobot.eventbus.EventBus;

public class LeftMenuFragment extends BaseVisibleRequestFragment implements View.OnClickListener {

    @BindView(R.id.sv_left_menu)
    ScrollView sv_left_menu;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.ll_my_profile)
    LinearLayout ll_my_profile;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.ll_my_balance)
    LinearLayout ll_my_balance;
    @BindView(R.id.ll_my_rewards)
    LinearLayout ll_my_rewards;
    @BindView(R.id.ll_my_referrals)
    LinearLayout ll_my_referrals;
    @BindView(R.id.ll_my_info_setting)
    LinearLayout ll_my_info_setting;
    @BindView(R.id.ll_point_system)
    LinearLayout ll_point_system;
    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;
    @BindView(R.id.ll_switch_language)
    LinearLayout ll_switch_language;

    /**
     * Created on the first language tap and reused for every later tap.
     */
    private SwitchLanguageDialog mLanguageDialog;
    /**
     * Bound to the looper of the thread that creates the fragment; runs the delayed menu-close and
     * row re-enable callbacks.
     */
    private Handler mHandler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left_menu;
    }

    @Override
    protected void initView() {
        // Cached values are shown first so the header is filled while the requests in refreshData
        // are still in flight.
        initMenu();
        refreshData();
    }

    private void initMenu() {
        tv_name.setText(UserInfoHelper.getUserName());
        tv_level.setText(getString(R.string.profile_level) + " " + UserInfoHelper.getLevel());
        if (!TextUtils.isEmpty(UserInfoHelper.getUserImg())) {
            GlideTools.loadImage(getActivity(), UserInfoHelper.getUserImg(), iv_header);
        }
        // Hidden until a balance reply arrives; a failed reply, or one without my_balance, leaves
        // it hidden.
        tv_balance.setVisibility(View.GONE);
        ll_header.setOnClickListener(this);
        ll_my_profile.setOnClickListener(this);
        ll_my_balance.setOnClickListener(this);
        ll_my_rewards.setOnClickListener(this);
        ll_my_referrals.setOnClickListener(this);
        ll_my_info_setting.setOnClickListener(this);
        ll_point_system.setOnClickListener(this);
        ll_logout.setOnClickListener(this);
        ll_switch_language.setOnClickListener(this);
    }

    /**
     * Sends two independent requests whose replies can come back in either order; each reply
     * updates only the views it owns.
     */
    public void refreshData() {
        UserServiceImpl.getMyBalance(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<BalanceInfo>(false) {
            @Override
            public void onSuccess(BalanceInfo data) {
                if (data != null && data.getMy_balance() != null) {
                    BalanceBean balanceBean = data.getMy_balance();
                    // The binding sets this field to null on unbind, so a reply that arrives after
                    // the view is gone is dropped here.
                    if (tv_balance != null) {
                        tv_balance.setVisibility(View.VISIBLE);
                        // The shown total is the sum of the three parts, e.g. deposited 100,
                        // winnings 25 and bonus 5 give 130, which is then formatted by toMoney.
                        tv_balance.setText(Num2StringUtils.toMoney(balanceBean.getDeposited() + balanceBean.getWinnings() + balanceBean.getBonus()));
                    }
                }
            }
        });
        UserServiceImpl.getUserInfo(new NetworkSubscriber<UserInfo>(false) {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    // The reply is stored before the getters below run, so they read the new
                    // values rather than the cached ones.
                    UserInfoHelper.setUserInfo(data);
                    tv_name.setText(UserInfoHelper.getUserName());
                    tv_level.setText(getString(R.string.profile_level) + " " + UserInfoHelper.getLevel());
                    if (!TextUtils.isEmpty(UserInfoHelper.getUserImg())) {
                        GlideTools.loadImage(getActivity(), UserInfoHelper.getUserImg(), iv_header);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header and the profile row both open the current user's profile.
            case R.id.ll_header:
            case R.id.ll_my_profile:
                GotoUtils.startMyProfileActivity(getActivity(), UserInfoHelper.getUserId());
                closeMenu();
                break;
            case R.id.ll_my_balance:
                GotoUtils.startMyBalanceActivity(getActivity());
                // Records the tap with addDot; the subscriber overrides nothing, so the reply is
                // not used.
                LoginServiceImpl.addDot(Dot.MY_BALANCE_BUTTON.getValue(), "", new NetworkSubscriber<>(false));
                closeMenu();
                break;
            case R.id.ll_my_rewards:
                // The rewards row only shows a warning and leaves the menu open.
                TopSnackbarUtils.showWarningTSnack(getActivity(), getResources().getString(R.string.warn_coming_soon));
                break;
            case R.id.ll_my_referrals:
                GotoUtils.startMyReferralsActivity(getActivity(), null);
                closeMenu();
                break;
            case R.id.ll_my_info_setting:
                GotoUtils.startMySettiongsActivity(getActivity());
                closeMenu();
                break;
            case R.id.ll_point_system:
                GotoUtils.startWebViewActivity(getActivity(),
                        getResources().getString(R.string.title_point_system), AppConfigs.url_point_system);
                closeMenu();
                break;
            case R.id.ll_switch_language:
                // The row stays disabled for 500 ms so a quick second tap is ignored; the callback
                // checks for null because the view may be unbound by then.
                ll_switch_language.setEnabled(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ll_switch_language!=null){
                            ll_switch_language.setEnabled(true);
                        }
                    }
                }, 500);
                showLanguageDialog();
                break;
            // Logout does not close the menu itself.
            case R.id.ll_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void showLanguageDialog() {
        if (mLanguageDialog == null) {
            mLanguageDialog = new SwitchLanguageDialog(getActivity());
        }
        mLanguageDialog.show(MainActivity.class);
    }

    /**
     * Does nothing unless the host is MainActivity; otherwise the menu is closed 600 ms after the
     * tap, not at once.
     */
    private void closeMenu() {
        if (getActivity() instanceof MainActivity) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getActivity()).closeLeftMenu();
                }
            }, 600);
        }
    }


    /**
     * Local sign-out and the LogoutEvent happen only after the server reports success; on failure
     * the stored user is kept.
     */
    private void logout() {
        LoginServiceImpl.logout(new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult data) {
                UserInfoHelper.logout();
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    /**
     * Returns the menu to its initial look: scrolled to the top with the balance hidden until the
     * next balance reply.
     */
    public void reset() {
        sv_left_menu.scrollTo(0, 0);
        tv_balance.setVisibility(View.GONE);
    }
}
