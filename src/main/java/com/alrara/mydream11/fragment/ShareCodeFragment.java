/*
 * Shows the user's own referral code with copy and share actions, and lets them claim an invite
 * bonus by typing someone else's code. initView wires the clicks and calls getData, which loads
 * the user code and a one-row invite summary; getRewards starts only after that summary arrives,
 * because refreshRewardsUi does nothing while mInfo is null. The flags deviceCanUse and userCanUse
 * are shared by getRewards, getBonus and refreshRewardsUi: the two reward calls set them from the
 * server's message code, and the refresh turns them into text and panel visibility. The EventBus
 * registration made in initView is paired with the unregister in onDestroyView.
 */
package com.alrara.mydream11.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MyReferralsActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.InviteInfo;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.dialog.RulesDialog;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.MyReferralsFragmentChangeEvent;
import com.alrara.mydream11.utils.AppUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.MobileCheckUitls;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.ShareUtils;
import com.alrara.mydream11.utils.ToastUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also handles clicks for the seven views wired in initView.
 */
public class ShareCodeFragment extends BaseVisibleRequestFragment implements View.OnClickListener {

    @BindView(R.id.tv_bonus_size)
    TextView tv_bonus_size;
    @BindView(R.id.tv_how)
    TextView tv_how;
    @BindView(R.id.tv_rules)
    TextView tv_rules;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_copy)
    ImageView iv_copy;
    @BindView(R.id.rl_invite_whatsapp)
    RelativeLayout rl_invite_whatsapp;
    @BindView(R.id.tv_invite_whatsapp)
    TextView tv_invite_whatsapp;
    @BindView(R.id.iv_whatsapp)
    ImageView iv_whatsapp;
    @BindView(R.id.tv_more_options)
    TextView tv_more_options;
    @BindView(R.id.ll_friends_info)
    LinearLayout ll_friends_info;
    @BindView(R.id.tv_friend_count)
    TextView tv_friend_count;
    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.til_invite_code)
    TextInputLayout til_invite_code;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_bonus_des)
    TextView tv_bonus_des;
    @BindView(R.id.ll_get_rewards)
    LinearLayout ll_get_rewards;

    /**
     * Invite summary from the last successful getInviteInfo call; null until it arrives, and both
     * refresh methods and the share methods skip their work while it is null.
     */
    private InviteInfo mInfo;
    private RulesDialog mDialog;
    private Handler mHandler = new Handler();

    /**
     * Both start true, so the claim panel counts as open until a reward call says otherwise;
     * deviceCanUse goes false on message code 24, userCanUse on code 2, and a successful getBonus
     * sets both false.
     */
    private boolean deviceCanUse = true;
    private boolean userCanUse = true;


    private ClipboardManager cm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_code;
    }

    @Override
    protected void initView() {
        // The guard keeps a repeated initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        tv_how.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
        iv_copy.setOnClickListener(this);
        rl_invite_whatsapp.setOnClickListener(this);
        tv_more_options.setOnClickListener(this);
        ll_friends_info.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // The label and icon reflect whether WhatsApp is installed when the view is created;
        // shareToWhatsApp checks again at click time.
        if (AppUtils.isAppInstalled(getActivity(), "com.whatsapp")) {
            iv_whatsapp.setVisibility(View.VISIBLE);
            tv_invite_whatsapp.setText(getString(R.string.share_code_invite_whatsapp));
        } else {
            iv_whatsapp.setVisibility(View.GONE);
            tv_invite_whatsapp.setText(getString(R.string.share_code_invite_friends));
        }

        // Prefills the claim field with a code held by the host activity, when the host is
        // MyReferralsActivity and the code is non-empty.
        if (getActivity() instanceof MyReferralsActivity) {
            String code = ((MyReferralsActivity) getActivity()).getCode();
            if (!TextUtils.isEmpty(code)) {
                et_invite_code.setText(code);
            }
        }

        getData();
    }


    private void getData() {
        // Uses the cached user code when there is one; otherwise it fetches the user info, stores
        // it through UserInfoHelper and shows the code only when the reply arrives, so tv_code
        // stays empty and copy does nothing in between.
        if (TextUtils.isEmpty(UserInfoHelper.getUserCode())) {
            UserServiceImpl.getUserInfo(new NetworkSubscriber<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (userInfo != null) {
                        UserInfoHelper.setUserInfo(userInfo);
                        tv_code.setText(UserInfoHelper.getUserCode());
                    }
                }
            });
        } else {
            tv_code.setText(UserInfoHelper.getUserCode());
        }

        // Page 1 with size 1 is enough because only the summary fields (best reward, total
        // friends, total bonus, share URL) are read here, never the friend list.
        UserServiceImpl.getInviteInfo(1, 1, new NetworkSubscriber<InviteInfo>() {
            @Override
            public void onSuccess(InviteInfo inviteInfo) {
                if (inviteInfo != null) {
                    mInfo = inviteInfo;
                    refreshShareUi();
                    // getRewards runs only after mInfo is set, because refreshRewardsUi ignores
                    // calls while mInfo is null.
                    getRewards();
                }
            }
        });
    }

    private void getRewards() {
        // A null code is passed here; only the outcome is used, and success sets both flags back
        // to true.
        UserServiceImpl.getInviteReward(null, new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult jsonResult) {
                userCanUse = true;
                deviceCanUse = true;
                refreshRewardsUi();
            }

            @Override
            public void onMessageCode(long code) {
                userCanUse = true;
                deviceCanUse = true;
                if (code == 2){
                    userCanUse = false;
                }else if (code == 24) {
                    deviceCanUse = false;
                }
                refreshRewardsUi();
            }
        });
    }


    private void refreshShareUi() {
        // A null tv_bonus_des means the views are unbound, so a network reply arriving after the
        // view is destroyed changes nothing.
        if (mInfo != null && tv_bonus_des != null) {
            tv_bonus_size.setText(getString(R.string.share_code_des2, Num2StringUtils.toMoney(mInfo.getBest_reward())));
            double all_money = mInfo.getTotal_bonus();
            double max_money = mInfo.getBest_reward();
            // The amount still to earn is the best reward times invited friends minus the bonus
            // already paid; for example best 50, 4 friends and 120 paid gives 200 - 120 = 80.
            double money = max_money * mInfo.getTotal() - all_money;
            tv_friend_count.setText(getString(R.string.share_code_friends_count, mInfo.getTotal()));
            tv_money.setText(Num2StringUtils.toMoney(money));

        }
    }


    private void refreshRewardsUi() {
        if (mInfo != null) {
            // The device check comes first, so with both flags false the device message shows; the
            // two blocked messages format the reward with toNumber, the open case with toMoney.
            if (!deviceCanUse) {
                tv_bonus_des.setText(getString(R.string.share_code_bonus_device_get, Num2StringUtils.toNumber(mInfo.getBest_reward())));
            } else if (!userCanUse) {
                tv_bonus_des.setText(getString(R.string.share_code_bonus_user_get, Num2StringUtils.toNumber(mInfo.getBest_reward())));
            } else {
                tv_bonus_des.setText(getString(R.string.share_code_bonus_not_get, Num2StringUtils.toMoney(mInfo.getBest_reward())));
            }

            // The claim panel shows only while both flags are true; its button reads next when the
            // stored mobile passes checkPhone and register otherwise, matching the branch onClick
            // takes for tv_register.
            if (userCanUse && deviceCanUse) {
                ll_get_rewards.setVisibility(View.VISIBLE);
                if (MobileCheckUitls.checkPhone(UserInfoHelper.getMobile())) {
                    tv_register.setText(getString(R.string.share_code_next));
                } else {
                    tv_register.setText(getString(R.string.share_code_register));
                }
            } else {
                ll_get_rewards.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Disabling the tapped view for 500 ms absorbs quick repeat taps, so a share sheet or
        // reward request is not started twice.
        v.setEnabled(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
        switch (v.getId()) {
            case R.id.tv_how:
                GotoUtils.startWebViewActivity(getActivity(), getString(R.string.title_how_it_works), AppConfigs.url_how_it_works);
                break;
            case R.id.tv_rules:
                showRulesDialog();
                break;
            case R.id.iv_copy:
                if (copy()) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.share_code_copy_toast));
                }
                break;
            case R.id.rl_invite_whatsapp:
                // Sharing needs the user code set; the share methods also return early while mInfo
                // is null.
                if (UserInfoHelper.getUserCode() != null) {
                    shareToWhatsApp();
                }
                break;
            case R.id.tv_more_options:
                if (UserInfoHelper.getUserCode() != null) {
                    shareAll();
                }
                break;
            case R.id.ll_friends_info:
                // Posts the change event instead of calling the host; whoever subscribes decides
                // what true and 1 select.
                EventBus.getDefault().post(new MyReferralsFragmentChangeEvent(true, 1));
                break;
            case R.id.tv_register:
                // A mobile that fails checkPhone sends the user to login with argument 3 instead
                // of claiming; onBindPhoneEvent later refreshes the button label.
                if (MobileCheckUitls.checkPhone(UserInfoHelper.getMobile())) {
                    getBonus();
                } else {
                    GotoUtils.startLoginActivity(getActivity(), 3);
                }
                break;
        }
    }


    private void getBonus() {
        // An empty typed code shows an error on the input layout and sends no request.
        String code = et_invite_code.getText().toString();
        if (TextUtils.isEmpty(code)) {
            til_invite_code.setErrorEnabled(true);
            til_invite_code.setError(getString(R.string.share_invite_code_invalid));
        } else {
            // Clears an earlier error before the request goes out.
            til_invite_code.setErrorEnabled(false);
            UserServiceImpl.getInviteReward(code, new NetworkSubscriber<JsonResult>() {
                @Override
                public void onSuccess(JsonResult jsonResult) {
                    // A successful claim sets both flags false, so the panel hides and, because
                    // the device branch is checked first, the device message is shown.
                    userCanUse = false;
                    deviceCanUse = false;
                    refreshRewardsUi();
                }

                @Override
                public void onMessageCode(long code) {
                    userCanUse = true;
                    deviceCanUse = true;
                    if (code == 2){
                        userCanUse = false;
                    }else if (code == 24) {
                        deviceCanUse = false;
                    }
                    refreshRewardsUi();
                }
            });
        }
    }


    private boolean copy() {
        // Copies what tv_code shows, not the stored code; returns false while it is empty so the
        // caller shows no toast.
        String copyCode = tv_code.getText().toString();
        if (!TextUtils.isEmpty(copyCode)) {
            // 创建一个新的文本clip对象
            ClipData clipData = ClipData.newPlainText("Label", copyCode);
            //把clip对象放在剪贴板中
            cm.setPrimaryClip(clipData);
            return true;
        }
        return false;
    }


    private void shareToWhatsApp() {
        // Nothing happens until the invite summary has loaded, since the shared text is its share
        // URL.
        if (mInfo == null) return;

        // Installation is checked again at click time, falling back to the general share sheet
        // when WhatsApp is absent.
        if (AppUtils.isAppInstalled(getActivity(), "com.whatsapp")) {
            ShareUtils.shareTextPartial(getActivity(), getString(R.string.share_code_title), mInfo.getShare_url(), "com.whatsapp");
        } else {
            shareAll();
        }
    }

    private void shareAll() {
        if (mInfo == null) return;

        ShareUtils.shareText(getActivity(), getString(R.string.share_code_title), mInfo.getShare_url());

    }


    /**
     * Formats share_friend_content with a link built from the user code, the code itself and the
     * best reward as a plain number; returns null while mInfo is null.
     */
    private String getShareContent() {
        if (mInfo != null) {
            String uri = "http://test.share-host.example:8080/s/11/1/" + UserInfoHelper.getUserCode();
            return String.format(getString(R.string.share_friend_content), uri, UserInfoHelper.getUserCode(), Num2StringUtils.toNumber(mInfo.getBest_reward()));
        }
        return null;
    }


    private void showRulesDialog() {
        // The dialog is created on first use and reused for later taps.
        if (mDialog == null){
            mDialog = new RulesDialog(getActivity());
        }
        mDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }




    /**
     * Runs on the main thread because it updates views; on a successful bind it re-runs
     * refreshRewardsUi, which reads the stored mobile again and can switch the button from
     * register to next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event){
        if (event.bind){
            refreshRewardsUi();
        }
    }
}
