/*
 * Hosts a base SettingFragment in fl_content and keeps a back stack of further fragments pushed on
 * top of it. mFragments and mTitles are parallel stacks: changeFragment(true) shows their last
 * entries, and changeFragment(false) removes the top entry and returns to the one below it. The
 * back key and the back icon pop this stack one step at a time and leave the activity only when it
 * is empty. backToStart() drops the whole stack in one transaction and restores the base title.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.fragment.MyBalanceFragment;
import com.alrara.mydream11.fragment.SettingFragment;
import com.alrara.mydream11.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInfoSettingActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindString(R.string.title_my_info_setting)
    String title_my_info_setting;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Parallel stacks of pushed fragments and their titles; index i of mTitles is the title for
     * index i of mFragments, and an empty mFragments means only the base fragment is on screen.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();
    /**
     * The bottom fragment; it is hidden under the first pushed fragment and shown again when the
     * stack empties.
     */
    Fragment mNormalFragment;
    FragmentManager fm;

    @Override
    protected void bindView() {
        initFragment();
        ivBack.setOnClickListener(this);
    }

    private void initFragment() {
        mNormalFragment = new SettingFragment();

        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fl_content, mNormalFragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost of it not being restored with that state.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed before either popping a fragment or finishing the activity.
        KeyBoardUtils.forceCloseKayBoard(MyInfoSettingActivity.this);
        if (mFragments.size() != 0) {
            changeFragment(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With isOffer true, the caller must already have appended the new fragment and its title,
     * because the method reads the last entries of both lists.
     */
    public void changeFragment(boolean isOffer) {
        if (isOffer) {
            int lastIndex = -1;
            // The fragment to hide is the one just below the new top: with 3 entries lastIndex is
            // 1, and with 1 entry lastIndex stays -1 so the base fragment is hidden.
            if (mFragments.size() > 1) {
                lastIndex = mFragments.size() - 2;
            }

            FragmentTransaction transaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_right_in,
                    R.anim.slide_left_out);
            transaction.add(R.id.fl_content, mFragments.get(mFragments.size() - 1)).hide(lastIndex >= 0 ?
                    mFragments.get(lastIndex) : mNormalFragment).commitAllowingStateLoss();
            tv_title.setText(mTitles.get(mTitles.size() - 1));

        } else {
            // Popping an empty stack does nothing.
            if (mFragments.size() > 0) {
                int lastOne = -1;
                if (mFragments.size() > 1) {
                    lastOne = mFragments.size() - 2;
                }

                FragmentTransaction transaction = fm.beginTransaction().setCustomAnimations(R.anim.slide_left_in,
                        R.anim.slide_right_out);
                transaction.remove(mFragments.get(mFragments.size() - 1)).show(lastOne >= 0 ?
                        mFragments.get(lastOne) : mNormalFragment).commitAllowingStateLoss();

                // With 2 entries, lastOne is 0 and the title becomes mTitles.get(0); with 1 entry,
                // or when the two lists differ in length, the base title is used.
                tv_title.setText(mTitles.size() == mFragments.size() && lastOne >= 0 ? mTitles.get(lastOne) :
                        title_my_info_setting);
                // Entries are removed only after the transaction and title have read them, so the
                // indices computed above stay valid.
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
                // When the pop leaves only the base fragment and that fragment is a
                // MyBalanceFragment, its balance is requested again.
                if (mFragments.size() == 0 && mNormalFragment instanceof MyBalanceFragment) {
                    ((MyBalanceFragment) mNormalFragment).getMyBalance();
                }
            }
        }
    }

    public void backToStart() {
        if (mFragments.size() > 0) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            // Every pushed fragment is removed in one transaction, so only one slide animation
            // runs back to the base fragment.
            for (int i = mFragments.size() - 1; i >= 0; i--) {
                ft.remove(mFragments.get(i));
            }
            ft.show(mNormalFragment);
            ft.commitAllowingStateLoss();
            tv_title.setText(title_my_info_setting);
            mFragments.clear();
            mTitles.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info_setting;
    }

}
