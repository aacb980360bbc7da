/*
 * Runs a one-screen sign-in flow: a base fragment chosen from the launch type sits in fl_content,
 * and more child fragments are stacked over it when LoginFragmentChangeEvent posts arrive on the
 * EventBus. mFragments and mTitles are parallel stacks kept in step with each fragment
 * transaction, so the toolbar title and the skip button follow whatever is on top. The Facebook
 * callback fetches the profile through a Graph request, posts a FacebookLoginEvent and sets
 * thirdLoginSuccess, which changes what back does while a VerifyMobileFragment is on top.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.ThirdLoginBean;
import com.alrara.mydream11.event.FacebookLoginEvent;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.LoginFragmentChangeEvent;
import com.alrara.mydream11.fragment.LoginFragment;
import com.alrara.mydream11.fragment.RegisterFragment;
import com.alrara.mydream11.fragment.VerifyCodeFragment;
import com.alrara.mydream11.fragment.VerifyMobileFragment;
import com.alrara.mydream11.manager.facebook.FaceBookLoginManager;
import com.alrara.mydream11.manager.facebook.OnLoginSuccessListener;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.GuideViewHelper;
import com.alrara.mydream11.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseStatusBarActivity implements View.OnClickListener {
    public static final String TAG = "LoginActivity";
    /**
     * Launch types read from the key_type extra; initFragment picks the base fragment and title
     * from them, and TYPE_ADD_CASH also stops the skip button from opening the main screen.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_ADD_CASH = 2;
    public static final int TYPE_BIND_PHONE = 3;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindString(R.string.title_log_in)
    String title_log_in;
    @BindString(R.string.title_register)
    String title_register;
    @BindString(R.string.title_right_skip)
    String title_right_skip;
    @BindString(R.string.title_add_cash)
    String title_add_cash;
    @BindString(R.string.title_verify_mobile)
    String title_verify_mobile;
    FragmentManager fm;
    /**
     * Stack of child fragments pushed above mNormalFragment, top at the end; mTitles holds the
     * title for each entry at the same index.
     */
    List<BaseLoginChildFragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    /**
     * Added once in initFragment and never removed; it is only hidden under the first pushed
     * fragment and shown again when the stack empties.
     */
    private BaseLoginChildFragment mNormalFragment;
    private String mNormalTitle;
    private int mActivityType;
    /**
     * Set only after the Facebook profile request completes; it makes back from a
     * VerifyMobileFragment leave for the main screen instead of popping.
     */
    private boolean thirdLoginSuccess;
    /**
     * Position of the last forward event handled, used to ignore a repeat of the same position; -1
     * means none, and every backward step resets it.
     */
    private int mCurrentPosition = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in bindView so the finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindView() {
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // initData must run before initFragment, which switches on mActivityType.
        initData();
        initFaceBook();
        initFragment();

        iv_back.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
    }

    private void initData() {
        // A missing extra falls back to TYPE_LOGIN.
        mActivityType = getIntent().getIntExtra("key_type", TYPE_LOGIN);
    }

    public int getActivityType() {
        return mActivityType;
    }

    private void initFaceBook() {
        FaceBookLoginManager.getInstance().initLogin(new OnLoginSuccessListener() {
            @Override
            public void OnSuccess(LoginResult loginResult) {
                // Only a result carrying a token starts the profile request; otherwise nothing is
                // posted and thirdLoginSuccess stays false.
                if (loginResult != null && loginResult.getAccessToken() != null) {
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            AccessToken accessToken = loginResult.getAccessToken();
                            ThirdLoginBean bean = new ThirdLoginBean();
                            bean.setAccessToken(accessToken.getToken());
                            bean.setId(accessToken.getUserId());
                            // Token and user id are filled even when the response has no object,
                            // so the event is posted either way; name and picture are added only
                            // when present.
                            if (object != null) {
                                Log.e("zsg", "object ::---" + object.toString());
                                bean.setShortName(object.optString("short_name"));
                                // The picture URL sits at picture.data.url; each level is checked
                                // so a missing level just leaves the image unset.
                                JSONObject picture = object.optJSONObject("picture");
                                if (picture != null) {
                                    JSONObject data = picture.optJSONObject("data");
                                    if (data != null) {
                                        bean.setImgUrl(data.optString("url"));
                                    }
                                }
                            }
                            EventBus.getDefault().post(new FacebookLoginEvent(bean));
                            thirdLoginSuccess = true;
                        }
                    });
                    Bundle parameters = new Bundle();
                    // Asks the Graph API for just the two fields read in onCompleted.
                    parameters.putString("fields", "short_name,picture");
                    request.setParameters(parameters);
                    // The callback runs later, so thirdLoginSuccess is still false when this
                    // method returns.
                    request.executeAsync();
                    Log.e("zsg", "fbLogin---OnSuccess");
                }
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("zsg", "fbLogin---onError:" + exception.getMessage());
            }

            @Override
            public void onCancel() {
                Log.e("zsg", "fbLogin---onCancel");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the Facebook SDK can deliver the login outcome to the listener
        // set in initFaceBook.
        FaceBookLoginManager.getInstance().setOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_skip://addcash类型时，点击skip不去mainactivity
                // In add-cash mode skip only closes this screen; in every other mode it first
                // opens the main screen and posts LoginEvent.
                if (mActivityType != TYPE_ADD_CASH) {
                    GotoUtils.startMainActivity(this);
                    EventBus.getDefault().post(new LoginEvent());
                }
                KeyBoardUtils.forceCloseKayBoard(this);
                finish();
                break;
        }
    }

    private void initFragment() {
        switch (mActivityType) {
            case TYPE_LOGIN:
                mNormalFragment = new LoginFragment();
                mNormalTitle = title_log_in;
                break;
            case TYPE_REGISTER:
                mNormalFragment = new RegisterFragment();
                mNormalTitle = title_register;
                break;
            case TYPE_ADD_CASH:
                mNormalFragment = new VerifyMobileFragment();
                ((VerifyMobileFragment) mNormalFragment).setData(TYPE_ADD_CASH);
                mNormalTitle = title_add_cash;
                break;

            case TYPE_BIND_PHONE:
                mNormalFragment = new VerifyMobileFragment();
                ((VerifyMobileFragment) mNormalFragment).setData(5);
                mNormalTitle = title_verify_mobile;
                break;
        }
        tv_title.setText(mNormalTitle);
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_content, mNormalFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        ft.commitAllowingStateLoss();

    }

    /**
     * 返回键逻辑
     * 现在的返回逻辑
     * 如果引导视图显示了，就是先隐藏；
     * 如果栈有碎片，就先移除碎片，如果有底层碎片就展示底层，如果没有就不展示;
     * 如果没有栈，就会往上早;
     */
    @Override
    public void onBackPressed() {
        KeyBoardUtils.forceCloseKayBoard(this);
        if (GuideViewHelper.getInstance().shouldDismiss()) return;
        if (mFragments.size() > 0) {//有栈的情况
            // Besides opening the main screen, this path posts LoginEvent and finishes instead of
            // popping back to the login form.
            if (thirdLoginSuccess && mFragments.get(mFragments.size() - 1) instanceof VerifyMobileFragment) {//第三方登录成功,直接跳转
                GotoUtils.startMainActivity(this);
                EventBus.getDefault().post(new LoginEvent());
                finish();
            } else {//回退到底像其他fragment,并且栈减少一个级别
                changeFragment(false, 0);
            }
        } else {//无栈
            super.onBackPressed();
        }

    }

    /**
     * Applies the stack top to the container. Forward adds the newest entry and hides the one
     * beneath it, or mNormalFragment when the stack holds one entry; backward removes the top,
     * shows what is under it, then pops both stacks. Example: with [Register, VerifyCode],
     * backward removes VerifyCode, shows Register with its title and leaves [Register].
     */
    private void changeFragment(boolean forward, int position) {
        if (forward) {//正向
            int index = -1;
            if (mFragments.size() > 1) {
                index = mFragments.size() - 2;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            // The caller must already have pushed the new fragment and title; index is the
            // previous top, or -1 when the base fragment is beneath.
            transaction.add(R.id.fl_content, mFragments.get(mFragments.size() - 1)).hide(index >= 0 ? mFragments.get(index) : mNormalFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(mTitles.get(mTitles.size() - 1));

        } else {//反向

            mCurrentPosition = -1;//全部回退到起点置-1
            if (mFragments.size() > 0) {
                int index = -1;
                if (mFragments.size() > 1) {
                    index = mFragments.size() - 2;
                }
                Fragment showFragment = index >= 0 ? mFragments.get(index) : mNormalFragment;
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                transaction.remove(mFragments.get(mFragments.size() - 1)).show(showFragment);
                transaction.commitAllowingStateLoss();
                // Falls back to mNormalTitle when the stack will be empty or the two stacks differ
                // in size.
                tv_title.setText(mTitles.size() == mFragments.size() && index >= 0 ? mTitles.get(index) : mNormalTitle);
                // Popped only after the transaction, because the indexes above are taken from the
                // stack before removal.
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
            }

        }
        // Skip shows only while a VerifyMobileFragment is on top, whichever direction was taken.
        if (mFragments.size() > 0 && mFragments.get(mFragments.size() - 1) instanceof VerifyMobileFragment) {
            tv_skip.setVisibility(View.VISIBLE);
            return;
        }
        tv_skip.setVisibility(View.GONE);

    }

    /**
     * Removes every stacked fragment in one transaction, shows mNormalFragment and empties both
     * stacks; nothing happens when the stack is already empty.
     */
    private void backToStart() {
        mCurrentPosition = -1;
        if (mFragments.size() > 0) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = mFragments.size() - 1; i >= 0; i--) {

                transaction.remove(mFragments.get(i));

            }
            transaction.show(mNormalFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(title_log_in);
            mFragments.clear();
            mTitles.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFragmentChangeEvent(LoginFragmentChangeEvent event) {
        if (event.forward) {//正向
            //登录类型下eventposition是0，直接回退
            if (mActivityType == TYPE_LOGIN && event.position == 0) {
                backToStart();
                tv_skip.setVisibility(View.GONE);
                return;
            }
            // Drops a repeated forward event for the position already shown, so the same screen is
            // not stacked twice.
            if (mCurrentPosition == event.position) {
                return;
            }
            mCurrentPosition = event.position;
            BaseLoginChildFragment fragment = null;
            String title = null;
            if (event.position == 1) {//register
                fragment = new RegisterFragment();
                title = title_register;
            } else if (event.position == 2 && event.data instanceof String) {//code
                fragment = new VerifyCodeFragment();
                ((VerifyCodeFragment) fragment).setData((String) event.data, event.type);
                title = mTitles.size() > 0 ? mTitles.get(mTitles.size() - 1) : mNormalTitle;
            } else if (event.position == 0) {//login
                fragment = new LoginFragment();
                title = title_log_in;
            } else if (event.position == 3) {//verify
                fragment = new VerifyMobileFragment();
                Fragment topFragment = mFragments.size() > 0 ? mFragments.get(mFragments.size() - 1) : mNormalFragment;
                // Title follows the screen it is opened from: login, register, or the add-cash
                // title for anything else.
                title = topFragment instanceof LoginFragment ? title_log_in : topFragment instanceof RegisterFragment ? title_register : title_add_cash;
            }
            // An unknown position, or position 2 without a String, pushes nothing, though
            // mCurrentPosition has already been updated.
            if (fragment != null) {
                mFragments.add(fragment);
                mTitles.add(title);
                changeFragment(true, event.position);
            }
        } else {//反向
            mCurrentPosition = -1;
            // Pops one level, the same as the normal path of the back key.
            changeFragment(false, event.position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

}
