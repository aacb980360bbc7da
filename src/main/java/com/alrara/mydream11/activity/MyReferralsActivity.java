/*
 * Hosts the referrals screen as a base ShareCodeFragment plus a stack of fragments pushed on top
 * of it in the fl_content container. Pushes and pops arrive as MyReferralsFragmentChangeEvent
 * posts on the main thread, or come from the back button and the back arrow. The stack lives in
 * two parallel lists, mFragments and mTitles. Each push or pop adds or removes the top fragment,
 * hides or shows the one beneath, and updates the toolbar title and the info icon. The referral
 * code from the launching intent is kept for getCode().
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.event.MyReferralsFragmentChangeEvent;
import com.alrara.mydream11.fragment.ShareCodeFragment;
import com.alrara.mydream11.fragment.ShareFriendInfoFragment;
import com.alrara.mydream11.manager.facebook.FaceBookLoginManager;
import com.alrara.mydream11.utils.TopSnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyReferralsActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_des)
    ImageView iv_des;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindString(R.string.title_my_referrals)
    String titleMyReferrals;

    /**
     * The base fragment and its title are never stored in mFragments or mTitles; they act as the
     * bottom of the stack.
     */
    private String mNormalTitle;
    private ShareCodeFragment mNormalFragment;
    FragmentManager fm;

    private String mCode;
    /**
     * Parallel stacks: index i of mTitles is the title shown while mFragments[i] is on top.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_referrals;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super so the activity stops receiving events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindView() {
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // bindView running more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Null when the intent carries no "key_code" extra; getCode() returns it unchanged.
        mCode = getIntent().getStringExtra("key_code");
        initFragment();
        iv_back.setOnClickListener(this);
        iv_des.setOnClickListener(this);
    }

    public String getCode(){
        return mCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Hands the result to the Facebook manager before normal handling, so a Facebook login
        // flow started from this screen can complete.
        FaceBookLoginManager.getInstance().setOnActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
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
            default:
                break;
        }
    }

    /**
     * The base fragment is added without hiding anything, because the container is empty at this
     * point.
     */
    private void initFragment(){
        //首页
        mNormalFragment = new ShareCodeFragment();
        mNormalTitle = titleMyReferrals;
        tv_title.setText(mNormalTitle);
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_content, mNormalFragment);
        // Allows the commit even after the state has been saved. In that case the transaction may
        // be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Pops one pushed fragment per back press and only leaves the activity once the stack is
        // empty.
        if(mFragments.size() > 0){
            changeFragment(false,0);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * The position of the last forward push; -1 means none is pending, so the next push is
     * allowed.
     */
    private int mCurrentPosition = -1;

    /**
     * Expects the caller to have already appended the new fragment for a forward move. The
     * fragment beneath the top is at size-2, or is the base when size is 1. For example, with size
     * 1, fragmentIndex stays -1 and the base is hidden; with size 2, mFragments[0] is hidden.
     */
    private void changeFragment(boolean isForward,int position){
        int fragmentIndex = -1;
        Fragment currentFragment;

        if(isForward){
            if(mFragments.size() > 1){
                fragmentIndex = mFragments.size() - 2;
            }
            currentFragment = fragmentIndex >= 0 ? mFragments.get(fragmentIndex) : mNormalFragment;
            FragmentTransaction transaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            transaction.add(R.id.fl_content,mFragments.get(mFragments.size() - 1))
                    .hide(currentFragment).commitAllowingStateLoss();
            tv_title.setText(mTitles.get(mTitles.size() - 1));
        }else{
            mCurrentPosition = -1;
            if(mFragments.size() > 0){
                if(mFragments.size() > 1){
                    fragmentIndex = mFragments.size() - 2;
                }
                currentFragment = fragmentIndex >= 0 ? mFragments.get(fragmentIndex) : mNormalFragment;
                FragmentTransaction transaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                transaction.remove(mFragments.get(mFragments.size() - 1))
                        .show(currentFragment).commitAllowingStateLoss();
                // Falls back to the base title if the two lists ever differ in length. Otherwise
                // it shows the title of the fragment that becomes the new top.
                tv_title.setText(mTitles.size() == mFragments.size() ? (fragmentIndex>=0 ? mTitles.get(fragmentIndex) : mNormalTitle) : mNormalTitle);
                // Both lists are trimmed only after the transaction is built, because the removal
                // targets the current last element.
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
            }
        }
        // The info icon is shown only while a ShareFriendInfoFragment is on top.
        if(mFragments.size() > 0 && mFragments.get(mFragments.size() - 1) instanceof ShareFriendInfoFragment){
            iv_des.setVisibility(View.VISIBLE);
        }else{
            iv_des.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every pushed fragment in one transaction, top first, shows the base again and resets
     * the title and both lists. It does nothing when the stack is already empty.
     */
    private void backToStart(){
        mCurrentPosition = -1;
        if(mFragments.size() > 0){
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);

            for(int i = mFragments.size() - 1;i >= 0;i--){
                transaction.remove(mFragments.get(i));
            }
            transaction.show(mNormalFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(titleMyReferrals);
            mFragments.clear();
            mTitles.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyReferralsFragmentChangeEvent(MyReferralsFragmentChangeEvent event){
        Fragment timeRankingFragment = null;
        String title = null;

        if(event.forward){
            if(mCurrentPosition == event.position) return;//防止快速点击打开多个同一Fragment
            mCurrentPosition = event.position;
            // Only position 1 maps to a fragment. For any other position nothing is pushed, yet
            // mCurrentPosition still records that position.
            if (event.position == 1){
                timeRankingFragment = new ShareFriendInfoFragment();
                title = titleMyReferrals;

            }

            if (timeRankingFragment != null) {
                mFragments.add(timeRankingFragment);
                mTitles.add(title);
                changeFragment(true, event.position);
            }
        }else{
            // Any back event re-enables forward pushes, including a repeat of the same position.
            mCurrentPosition = -1;
            changeFragment(false,event.position);
        }
    }

}
