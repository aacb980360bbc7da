/*
 * Hosts the balance screens. A base fragment is chosen from the launching intent (the low-balance
 * view or the regular balance view) and sits in fl_content. CashFragmentChangeEvent posts push
 * further screens on top of it or pop them: add cash, recent transactions, statement period and
 * email sent. mFragments and mTitles form a parallel stack, and changeFragment and backToStart
 * keep the fragment transactions, the toolbar title and the email icon in step with it. The
 * activity also owns a PayService whose listener turns payment outcomes into RechargeEvent codes;
 * fragments reach the service through getPayService, and it is released in onDestroy.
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
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.event.RechargeEvent;
import com.alrara.mydream11.fragment.AddCashFragment;
import com.alrara.mydream11.fragment.ChooseTransationEmailPeriodFragment;
import com.alrara.mydream11.fragment.EmailSuccessFragment;
import com.alrara.mydream11.fragment.LowBalanceFragment;
import com.alrara.mydream11.fragment.MyBalanceFragment;
import com.alrara.mydream11.fragment.RecentTransationsFragment;
import com.alrara.mydream11.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBalanceActivity extends BaseStatusBarActivity implements View.OnClickListener{
    @BindString(R.string.title_add_cash)
    String titleAddCash;
    @BindString(R.string.title_my_balance)
    String titleMyBalance;
    @BindString(R.string.title_recent_transactions)
    String title_recent_transactions;
    @BindString(R.string.title_transaction_statement)
    String title_transaction_statement;

    /**
     * Base fragment, added once in initFragment and never put into mFragments; it is hidden while
     * something is pushed and shown again when the stack empties.
     */
    Fragment mNormalFragment;
    FragmentManager fm;
    /**
     * Stack of pushed fragments with the top at the end; mTitles holds the matching toolbar title
     * at each index, so both lists must grow and shrink together.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    /**
     * Values of the "key_type" extra; any value other than TYPE_LOWBALANCE takes the regular
     * balance branch in initFragment.
     */
    public static final int TYPE_NORMAL = 0;//去我的余额--正常入口
    public static final int TYPE_LOWBALANCE = 1;//去我的余额--低余额入口

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_email)
    ImageView iv_email;
    private int mType;//0正常入口1低余额入口
    private LowBalanceBean mLowBalanceBean;
    private PayService mPayService;

    @Override
    protected void bindView() {
        // EventBus throws if an already registered subscriber registers again, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be read before initFragment, which picks the base fragment and its data from mType
        // and mLowBalanceBean.
        mType = getIntent().getIntExtra("key_type",TYPE_NORMAL);
        if(mType == TYPE_LOWBALANCE){
            mLowBalanceBean = getIntent().getParcelableExtra("key_low_balance_bean");
        }

        // The pay service is created before the base fragment is committed, so getPayService
        // already returns it when fragments attach.
        initPayService();
        initFragment();
        ivBack.setOnClickListener(this);
        iv_email.setOnClickListener(this);
        // Starts hidden; changeFragment shows it only while RecentTransationsFragment is on top of
        // the stack.
        iv_email.setVisibility(View.GONE);
    }

   /**
    * mPayServiceListener is a field initializer, so it is already set when bindView reaches here
    * and the config gets a non-null listener.
    */
   private void initPayService() {
        PayConfig config = new PayConfig.Builder()
                .setDebug(false)
                .setPayServiceListener(mPayServiceListener)
                .build();
        mPayService = new PayService(this,config);
        mPayService.setDebugMode(false);
    }


    /**
     * Turns each payment outcome into a RechargeEvent code for subscribers: 0 success, 1 error, 2
     * cancelled, 3 pending. Error, cancel and success are also reported with the order id through
     * LoginServiceImpl.addDot; pending is only posted.
     */
    private PayServiceListener mPayServiceListener = new PayServiceListener() {
        /*充值失败或错误*/
        @Override
        public void onPayError(String orderId, PayError error) {
            Log.e("zsg","PayServiceListener -- onPayError : "+orderId+"---"+error.getCode()+","+error.getMsg());
            EventBus.getDefault().post(new RechargeEvent(1));
            LoginServiceImpl.addDot(Dot.RECHARGE_SDK_ERROR.getValue(),orderId,new NetworkSubscriber<>(false));
        }

        /*取消充值*/
        @Override
        public void onBackPressedCancel(String orderId) {
            Log.e("zsg","PayServiceListener -- onBackPressedCancel : "+orderId);
            EventBus.getDefault().post(new RechargeEvent(2));
            LoginServiceImpl.addDot(Dot.RECHARGE_SDK_CANCEL.getValue(),orderId,new NetworkSubscriber<>(false));
        }

        /*待充值*/
        @Override
        public void onTranPending(String orderId, String transID) {
            Log.e("zsg","PayServiceListener -- onTranPending : "+orderId+"---"+transID);
            EventBus.getDefault().post(new RechargeEvent(3));
        }

        /*充值成功*/
        @Override
        public void onPaySuccess(String orderId) {
            Log.e("zsg","PayServiceListener -- onPaySuccess : "+orderId);
            EventBus.getDefault().post(new RechargeEvent(0));
            LoginServiceImpl.addDot(Dot.RECHARGE_SDK_SUCCESS.getValue(),orderId,new NetworkSubscriber<>(false));
        }
    };

    /**
     * Nulling the field makes a repeated call harmless and makes onActivityResult skip the
     * released service.
     */
    private void destroyPay(){
        if(mPayService != null){
            mPayService.destroy();
            mPayService = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the pay service so it can see results of screens it launched; this
        // is skipped once destroyPay has cleared it.
        if(mPayService != null){
            mPayService.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void initFragment(){
       // The low-balance data is handed over before the fragment is added, so the fragment has to
       // accept it before its view exists.
       if(mType == TYPE_LOWBALANCE){
           mNormalFragment = new LowBalanceFragment();
           ((LowBalanceFragment)mNormalFragment).refreshData(mLowBalanceBean);
       }else{
           mNormalFragment  = new MyBalanceFragment();
       }

        fm =  getSupportFragmentManager();
        FragmentTransaction transaction =  fm.beginTransaction();
        transaction.add(R.id.fl_content, mNormalFragment);
        // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
        // of the change possibly not surviving a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyPay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_email:
                // The email icon pushes the statement-period screen (position 3) through the same
                // handler used for bus events.
                onCashChangeEvent(new CashFragmentChangeEvent(true,3));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        KeyBoardUtils.forceCloseKayBoard(this);
        // With nothing pushed, back leaves the activity; on the email-sent screen it unwinds the
        // whole stack to the base fragment; otherwise it pops one level.
        if (mFragments.size() == 0){
            super.onBackPressed();
        }else {
            if (mFragments.get(mFragments.size() - 1) instanceof EmailSuccessFragment){
                backToStart();
            }else {
                changeFragment(false);
            }
        }
    }

    /**
     * @param forward 是否往前走
     */
    public void changeFragment(boolean forward) {
        // Forward expects the new fragment and its title to be appended already. index is the
        // fragment under the top, or -1 for the base: with two pushed, index is 0, so element 1 is
        // added and element 0 is hidden.
        int index = -1;
        if (forward) {
            if (mFragments.size() > 1) {
                index = mFragments.size() - 2;
            }
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, mFragments.get(mFragments.size() - 1))
                    .hide(index >= 0 ? mFragments.get(index) : mNormalFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(mTitles.get(mTitles.size() - 1));
        } else {
           // Resetting the last position lets the same screen be pushed again after going back.
           mCurrentPosition = -1;
            if (mFragments.size() > 0) {
                if (mFragments.size() > 1) {
                    index = mFragments.size() - 2;
                }
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .remove(mFragments.get(mFragments.size() - 1))
                        .show(index >= 0 ? mFragments.get(index) : mNormalFragment)
                        .commitAllowingStateLoss();
                // index is taken from the size before the removal below. For example, a size of 2
                // gives index 0, so the title becomes mTitles.get(0). Popping to the base, or
                // having lists of unequal size, falls back to the balance title.
                tv_title.setText(mTitles.size() != mFragments.size() || index < 0 ? titleMyBalance : mTitles.get(index));
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);

                // Back on the regular balance screen with an empty stack, the balance is fetched
                // again.
                if(mFragments.size() == 0 && mNormalFragment instanceof MyBalanceFragment){
                    ((MyBalanceFragment)mNormalFragment).getMyBalance();
                }
            }
        }
        // Runs after either branch so the email icon follows whatever is now on top.
        if (mFragments.size() > 0 && mFragments.get(mFragments.size() - 1) instanceof RecentTransationsFragment) {
            iv_email.setVisibility(View.VISIBLE);
        }else{
            iv_email.setVisibility(View.GONE);
        }

    }


    /**
     * Removes every pushed fragment in one transaction, top first, then shows the base. With an
     * empty stack only mCurrentPosition is reset.
     */
    public void backToStart() {
        mCurrentPosition = -1;
        if (mFragments.size() > 0) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = mFragments.size() - 1; i >= 0; i--) {
                transaction.remove(mFragments.get(i));
            }
            transaction.show(mNormalFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(titleMyBalance);
            mFragments.clear();
            mTitles.clear();
        }
    }

    /**
     * Last pushed position. A forward event for the same position is dropped as a duplicate until
     * a pop resets this to -1.
     */
    private int mCurrentPosition = -1;
    /*
    * @param position 位置 1:添加现金。2:最近交易 3：输入邮箱 4：邮件发送成功
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashChangeEvent(CashFragmentChangeEvent event) {
        // Position 1 needs Double data and 4 needs String data. Wrong data or an unknown position
        // builds no fragment and pushes nothing, though mCurrentPosition is already updated.
        if (event.forward) {
            if(mCurrentPosition == event.position){
                return;
            }
            mCurrentPosition = event.position;
            Fragment fragment = null;
            String title = null;
            if (event.position == 1 && event.data instanceof Double) {
                title = titleAddCash;
                fragment = new AddCashFragment();
                ((AddCashFragment) fragment).setData((Double) event.data);
            } else if (event.position == 2) {
                title = title_recent_transactions;
                fragment = new RecentTransationsFragment();
            } else if (event.position == 3) {
                title = title_transaction_statement;
                fragment = new ChooseTransationEmailPeriodFragment();
            } else if (event.position == 4 && event.data instanceof String) {
                title = title_transaction_statement;
                fragment = new EmailSuccessFragment();
                ((EmailSuccessFragment) fragment).setData((String) event.data);
            }
            if (fragment != null) {
                mFragments.add(fragment);
                mTitles.add(title);
                changeFragment(true);
            }
        } else {
            mCurrentPosition = -1;
            // A backward event follows the same rule as the back key: the email-sent screen
            // unwinds everything, any other screen pops one level.
            if (mFragments.size() > 0 && mFragments.get(mFragments.size() - 1) instanceof EmailSuccessFragment){
                backToStart();
            }else {
                changeFragment(false);
            }
        }
    }


    /**
     * Returns null once onDestroy has run destroyPay.
     */
    public PayService getPayService() {
        return mPayService;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state refreshes the balance when the base is the regular
        // balance fragment.
        if(mNormalFragment instanceof MyBalanceFragment){
            ((MyBalanceFragment)mNormalFragment).getMyBalance();
        }
    }
}
