/*
 * Hosts a rewards-and-offers screen. A base RewardsOffersFragment is added once, and further pages
 * are pushed on top when a VerifyFragmentChangeEvent arrives over EventBus; they are popped by
 * back presses or by a backward event. mFragments and mTitles are parallel stacks whose tops are
 * the visible page and its title. changeFragment reads them after a push and before a pop. A
 * PayService is built in bindView, receives every activity result and is destroyed in onDestroy.
 * The back and info icons share one onClick.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.lanreza.paysdk.PayConfig;
import com.lanreza.paysdk.PayService;
import com.lanreza.paysdk.PayServiceListener;
import com.lanreza.paysdk.pay.model.PayError;
import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.event.VerifyFragmentChangeEvent;
import com.alrara.mydream11.fragment.RewardsOffersFragment;
import com.alrara.mydream11.fragment.VerifyCodeFragment;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardsAndOffersActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_des)
    ImageView ivDes;
    /**
     * Root page added in initFragment; it is hidden or shown again whenever the first page above
     * it is pushed or popped.
     */
    RewardsOffersFragment mNormalFragment;
    String mNormalTitle;
    FragmentManager fm;
    /**
     * Stack of pushed pages, bottom first; when it is empty only mNormalFragment is on screen,
     * which lets onBackPressed leave the activity.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles kept in step with mFragments, one per pushed page.
     */
    List<String> mTitles = new ArrayList<>();
    @BindString(R.string.title_rewards_offers)
    String title_rewards_offers;
    private PayService mPayService;

    @Override
    protected void bindView() {
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initPayService();
        // initFragment also assigns fm, which changeFragment and backToStart dereference.
        initFragment();
        mNormalTitle = title_rewards_offers;
        tv_title.setText(mNormalTitle);
        ivBack.setOnClickListener(this);
        ivDes.setOnClickListener(this);
    }

    /**
     * Every callback only writes to the log; no screen state reacts to the payment outcome here.
     */
    private PayServiceListener mPayServiceListener = new PayServiceListener() {

        @Override
        public void onPayError(String s, PayError error) {
            Log.e("zsg","PayServiceListener -- onPayError : " +s +"---" + error.getCode() +"," + error.getMsg() );
        }

        @Override
        public void onBackPressedCancel(String result) {
            Log.e("zsg","PayServiceListener -- onBackPressedCancel : " +result);
        }

        @Override
        public void onTranPending(String s, String result) {
            Log.e("zsg","PayServiceListener -- onTranPending : " +s +"---"  + result);
        }

        @Override
        public void onPaySuccess(String result) {
            Log.e("zsg","PayServiceListener -- onPaySuccess : " +result);
        }
    };

    private void initPayService() {
        // Debug is turned off both in the config and again on the built service.
        PayConfig payConfig = new PayConfig.Builder()
                .setDebug(false)
                .setPayServiceListener(mPayServiceListener) //设置监听
                .build();
        mPayService = new PayService(this, payConfig);
        mPayService.setDebugMode(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded unfiltered; the null check covers a result delivered
        // while mPayService is still unset.
        if (mPayService != null) {
            mPayService.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void initFragment() {
        mNormalFragment = new RewardsOffersFragment();
        fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_content, mNormalFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the risk
        // of the add being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what bindView registered, then releases the payment service.
        EventBus.getDefault().unregister(this);
        if (mPayService != null) {
            mPayService.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rewards_offers;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_des:
                TopSnackbarUtils.showWarningTSnack(this, getString(R.string.warn_coming_soon));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed first. With an empty stack, back leaves the activity; otherwise
        // it pops one page. For example, with one verify page pushed, the first press returns to
        // the root and the second exits.
        KeyBoardUtils.forceCloseKayBoard(this);
        if (mFragments.size() == 0) {
            super.onBackPressed();
        } else {
            changeFragment(false);
        }
    }

    /**
     * 切换页面：true 显示栈顶的 Fragment，false 返回上一页
     */
    public void changeFragment(boolean isShow) {
        // mPos indexes the page just below the top, or stays -1 when the top sits directly on
        // mNormalFragment.
        int mPos = -1;
        if (isShow) {
            // Callers push onto both lists before calling with true. Example: with size 2, mPos =
            // 0, so index 1 is added and index 0 hidden; with size 1, mPos stays -1 and
            // mNormalFragment is hidden instead.
            if (mFragments.size() > 1) {
                mPos = mFragments.size() - 2;
            }
            FragmentTransaction fragmentTransaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            fragmentTransaction.add(R.id.fl_content, mFragments.get(mFragments.size() - 1)).hide(mPos >= 0 ? mFragments.get(mPos) : mNormalFragment).commitAllowingStateLoss();
            tv_title.setText(mTitles.get(mTitles.size() - 1));
        } else {
            // Popping clears the duplicate-jump guard so the same position can be opened again.
            mCurrentPosition = -1;
            // With an empty stack nothing happens and the root page stays.
            if (mFragments.size() > 0) {
                if (mFragments.size() > 1) {
                    mPos = mFragments.size() - 2;
                }
                FragmentTransaction trans = fm.beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                // The top is removed rather than hidden, so a popped page is discarded; the page
                // under it is shown again.
                trans.remove(mFragments.get(mFragments.size() - 1)).show(mPos >= 0 ? mFragments.get(mPos) : mNormalFragment).commitAllowingStateLoss();
                // Falls back to mNormalTitle when returning to the root or when the lists differ
                // in size; e.g. with size 2 it shows mTitles.get(0).
                tv_title.setText(mTitles.size() != mFragments.size() || mPos < 0 ? mNormalTitle : mTitles.get(mPos));
                // The lists shrink only after the transaction and title have used the old sizes.
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
            }
        }
    }

    /**
     * Removes every pushed page in one transaction, top first, and restores the root page and
     * title; an empty stack is left untouched.
     */
    private void backToStart() {
        mCurrentPosition = -1;
        if (mFragments.size() > 0) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = mFragments.size() - 1; i >= 0; i--) {
                trans.remove(mFragments.get(i));
            }
            trans.show(mNormalFragment);
            trans.commitAllowingStateLoss();
            tv_title.setText(mNormalTitle);
            mFragments.clear();
            mTitles.clear();
        }
    }

    /**
     * mCurrentPosition: -1 为默认页面
     */
    private int mCurrentPosition = -1;

    /**
     * Delivered on the main thread, so the fragment transactions below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyFragmentEvent(VerifyFragmentChangeEvent event) {
        if (event.forward) {
            if (mCurrentPosition == event.position) return;//不支持重复点击跳转
            mCurrentPosition = event.position; //记录当前页面跳转的标志
            Fragment mChangeFragment = null;
            String title = null;
            // Only position 1 opens a page, and only when event.data is a String. Any other
            // position or payload still records mCurrentPosition but pushes nothing.
            switch (event.position) {
                case 1:
                    if (event.data instanceof String) {
                        title = title_rewards_offers;
                        // The verify page receives the String payload and the constant 3 through
                        // setData, and reuses the rewards title.
                        mChangeFragment = new VerifyCodeFragment();
                        ((VerifyCodeFragment) mChangeFragment).setData((String) event.data, 3);
                    }
                    break;
                default:
            }
            // Page and title are pushed together before changeFragment(true), which reads the new
            // top of each list.
            if (mChangeFragment != null) {
                mFragments.add(mChangeFragment);
                mTitles.add(title);
                changeFragment(true);
            }
        } else {
            // A backward event pops one page like the back key, but without closing the keyboard.
            mCurrentPosition = -1;
            changeFragment(false);
        }
    }

    /**
     * Returns null until initPayService has run in bindView.
     */
    public PayService getPayService() {
        return mPayService;
    }

}
