/*
 * Hosts an account-verification screen: a base fragment is added once, further pages are pushed on
 * top of it when VerifyFragmentChangeEvent posts arrive, and back presses pop them. mFragments and
 * mTitles act as parallel stacks, so each push appends a fragment and its title and each pop
 * removes the top pair. A pop then re-shows the page below, or the base fragment, and updates the
 * toolbar title. bindView registers on EventBus and creates a payment service whose callbacks only
 * log. onActivityResult forwards results to that service, and onDestroy unregisters and destroys
 * it.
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
import com.alrara.mydream11.fragment.VerifyAccountFragment;
import com.alrara.mydream11.fragment.VerifyCodeFragment;
import com.alrara.mydream11.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyAccountActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindString(R.string.title_verify_account)
    String titleVerifyAccount;
    /**
     * Fragments pushed above the base fragment, with the visible one last; kept the same length as
     * mTitles, one title per fragment.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    FragmentManager fm;
    VerifyAccountFragment mNormalFragment;
    /**
     * Title shown when no fragment is pushed; changeFragment falls back to it when popping to the
     * base fragment.
     */
    String mNormalTitle;

    //服务实例
    private PayService mPayService;
    //支付状态回调
    private PayServiceListener mPayServiceListener = new PayServiceListener() {
        @Override
        public void onPaySuccess(String orderNo) {
            Log.e("zsg", "PayServiceListener -- onPaySuccess : " + orderNo);
        }

        @Override
        public void onTranPending(String orderNo, String msg) {
            Log.e("zsg", "PayServiceListener -- onTranPending : " + orderNo+"---"+msg);
        }

        @Override
        public void onPayError(String orderNo, PayError payError) {
            Log.e("zsg", "PayServiceListener -- onPayError : " + orderNo+"---"+payError.getCode()+","+payError.getMsg());
        }

        @Override
        public void onBackPressedCancel(String orderNo) {
            Log.e("zsg", "PayServiceListener -- onBackPressedCancel : " + orderNo);
        }
    };

    @Override
    protected void bindView() {
        // Guarded so a repeated bindView does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs before initFragment, so mPayService is already set when the base fragment's
        // transaction is committed.
        initPayService();
        initFragment();
        // Must be set before any pop, because changeFragment shows mNormalTitle when returning to
        // the base fragment.
        mNormalTitle = titleVerifyAccount;
        tv_title.setText(mNormalTitle);
        ivBack.setOnClickListener(this);
    }

    /**
     * 初始化pay
     */
    private void initPayService() {
        PayConfig config = new PayConfig.Builder()
                .setDebug(false)
                .setPayServiceListener(mPayServiceListener)
                .build();
        mPayService = new PayService(this, config);
        mPayService.setDebugMode(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mPayService) {
            mPayService.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initFragment() {
        mNormalFragment = new VerifyAccountFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_content, mNormalFragment);
        // commitAllowingStateLoss lets the commit go through even after instance state was saved,
        // at the cost of losing the change if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mPayService) {
            mPayService.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        KeyBoardUtils.forceCloseKayBoard(this);
        // While pages are pushed, back pops one level instead of leaving the activity.
        if (mFragments.size() != 0) {
            changeFragment(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * forward=true shows the fragment already appended to mFragments; forward=false pops the top
     * one. The page hidden or re-shown is at index size-2, or mNormalFragment when only one is
     * pushed. Example: with two pushed, forward adds index 1 and hides index 0; back removes index
     * 1 and shows index 0.
     */
    public void changeFragment(boolean forward) {
        // -1 stands for the base fragment.
        int hidePosition = -1;
        if (forward){
            if (mFragments.size() > 1) {
                hidePosition = mFragments.size() - 2;
            }
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content,mFragments.get(mFragments.size()-1))
                    .hide(hidePosition >= 0 ? mFragments.get(hidePosition) : mNormalFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(mTitles.get(mTitles.size() - 1));
        }else {
            // Cleared so a forward event with the same position can push again after a pop.
            mCurrentPosition = -1;
            if (mFragments.size() > 0){
                if (mFragments.size() > 1 ){
                    hidePosition = mFragments.size() - 2;
                }
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .remove(mFragments.get(mFragments.size()-1))
                        .show(hidePosition >= 0 ? mFragments.get(hidePosition) : mNormalFragment)
                        .commitAllowingStateLoss();
                // Uses the shown page's title only when both stacks have the same length and a
                // pushed page remains. For example, sizes 2 and 2 give hidePosition 0 and
                // mTitles.get(0); otherwise mNormalTitle is used.
                tv_title.setText((mTitles.size() == mFragments.size() && hidePosition >= 0) ?
                        mTitles.get(hidePosition) : mNormalTitle);
                // Entries are removed only after the transaction is built, since it still reads
                // the top fragment and the one below.
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
            }
        }
    }

    private void backToStart() {
        mCurrentPosition = -1;
        if (mFragments.size() > 0){
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = mFragments.size()-1; i >= 0; i--) {
                transaction.remove(mFragments.get(i));
            }
            transaction.show(mNormalFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(mNormalTitle);
            mFragments.clear();
            mTitles.clear();
        }
    }

    /**
     * Position of the last handled forward event, -1 when none; a repeated forward event with the
     * same position is ignored.
     */
    private int mCurrentPosition = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyFragmentEvent(VerifyFragmentChangeEvent event) {
        if (event.forward) {
            if (mCurrentPosition == event.position){
                return;
            }
            mCurrentPosition = event.position;
            Fragment fragment = null;
            String title = null;
            // Only position 1 with a String payload builds a page; any other forward event still
            // updates mCurrentPosition but pushes nothing.
            if (event.position == 1 && event.data instanceof String  ) {
                fragment = new VerifyCodeFragment();
                ((VerifyCodeFragment) fragment).setData((String) event.data, 3);
                title = titleVerifyAccount;
            }
            if (fragment != null) {
                // Fragment and title are appended together so the two stacks stay the same length.
                mFragments.add(fragment);
                mTitles.add(title);
                changeFragment(true);
            }
        } else {
            mCurrentPosition = -1;
           changeFragment(false);
        }
    }

    /**
     * Returns the instance made in initPayService; null before bindView has run.
     */
    public PayService getPayService() {
        return mPayService;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_account;
    }
}
