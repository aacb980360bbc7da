/*
 * Shows one match's contests. MyContestsAllFragment, set up from the intent's match id and state,
 * sits in fl_content as the base. ContestsFragmentChangeEvent pushes a MyContestsDetailFragment
 * for a chosen ContestBean, or pops back. The header shows uppercased team names and a state label
 * (in progress, completed or abandoned) derived from mType and isAbandoned; resetStatus lets
 * fragments update that state from a match-state string. mFragments and mTitles form a parallel
 * stack kept in step by changeFragment, and fragments read match data through getLeftName and
 * getMatchId.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ContestsContentFragmentAdapter;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.fragment.MyContestsAllFragment;
import com.alrara.mydream11.fragment.MyContestsDetailFragment;
import com.alrara.mydream11.utils.GotoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyContestsActivity extends BaseStatusBarActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindString(R.string.title_contests)
    String titleContests;
    @BindString(R.string.title_contest)
    String titleContest;
    @BindString(R.string.title_private_contest)
    String titlePrivateContest;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView tvBack;
    @BindView(R.id.iv_pts)
    ImageView iv_pts;
    @BindView(R.id.tv_left_match_name)
    TextView tv_left_match_name;
    @BindView(R.id.tv_right_match_name)
    TextView tv_right_match_name;
    @BindView(R.id.tv_inprogress)
    TextView tvInprogress;
    @BindView(R.id.tv_abandoned)
    TextView tvAbandoned;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Base fragment, never in mFragments; hidden while a detail is pushed and shown again on the
     * last pop.
     */
    MyContestsAllFragment mNormalFragment;
    MyContestsDetailFragment mDetailFragment;
    ContestsContentFragmentAdapter mContentAdapter;
    /**
     * Stack of pushed fragments, top at the end, with mTitles holding the toolbar title at each
     * matching index.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<Integer> mItems = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private int mType;//比赛状态0未开始1进行中2已结束
    private String mLeftName;
    private String mRightName;
    private int mMatchId;
    private boolean isAbandoned;

    public String getLeftName() {
        return mLeftName;
    }

    /**
     * Gives this screen its own status bar color instead of the base activity's.
     */
    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color_contests_statusbar);
    }

    @Override
    protected void bindView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData must run first, since initFragment passes mType and mMatchId to the base
        // fragment.
        initData();
        initFragment();
        tvBack.setOnClickListener(this);
        iv_pts.setOnClickListener(this);
    }

    private void initFragment() {//这里只是添加全部比赛的fragment
        mNormalFragment = new MyContestsAllFragment();
        // The data is set before the fragment is added, so the fragment receives it before its
        // view exists.
        mNormalFragment.setData(mType, mMatchId);
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_content, mNormalFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Example: "abandoned" sets mType 2 and isAbandoned true, so only the abandoned label shows.
     * Any unmatched string, null included, gives mType 1 and the in-progress label. Detail
     * fragments created afterwards get the new mType.
     */
    public void resetStatus(String matchState) {//completed或abandoned时为已结束，其余为进行中
        if("completed".equals(matchState)){
            mType = 2;
            isAbandoned = false;
        }else if("abandoned".equals(matchState)){
            mType = 2;
            isAbandoned = true;
        }else{//未开始or进行中
            mType = 1;
            isAbandoned = false;
        }

        //更新UI
        tvInprogress.setVisibility(mType == 1?View.VISIBLE:View.GONE);
        // At most one label is visible: in progress for type 1, completed or abandoned for type 2,
        // none otherwise.
        if(mType == 2){
            tvAbandoned.setVisibility(isAbandoned?View.VISIBLE:View.GONE);
            tvCompleted.setVisibility(isAbandoned?View.GONE:View.VISIBLE);
        }else{
            tvAbandoned.setVisibility(View.GONE);
            tvCompleted.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Without extras, the match id is 0 and the type is 1, so the screen starts as in
        // progress.
        mMatchId = getIntent().getIntExtra("key_match_id", 0);
        mType = getIntent().getIntExtra("key_type", 1);
        mLeftName = getIntent().getStringExtra("key_left_team_name");
        mRightName = getIntent().getStringExtra("key_right_team_name");
        isAbandoned = getIntent().getBooleanExtra("key_is_abandoned",false);
        // Empty or null names leave the header text as the layout set it.
        if(!TextUtils.isEmpty(mLeftName)){
            tv_left_match_name.setText(mLeftName.toUpperCase());
        }

        if(!TextUtils.isEmpty(mRightName)){
            tv_right_match_name.setText(mRightName.toUpperCase());
        }
        tvInprogress.setVisibility(mType == 1?View.VISIBLE:View.GONE);
        if(mType == 2){
            tvAbandoned.setVisibility(isAbandoned?View.VISIBLE:View.GONE);
            tvCompleted.setVisibility(isAbandoned?View.GONE:View.VISIBLE);
        }else{
            tvAbandoned.setVisibility(View.GONE);
            tvCompleted.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycontests;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_pts:
                // Opens the point-system page in the in-app web view.
                GotoUtils.startWebViewActivity(this, getResources().getString(R.string.title_point_system), AppConfigs.url_point_system );

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Set in initFragment; changeFragment relies on it.
     */
    private FragmentManager fm;

    @Override
    public void onBackPressed() {
        // Back pops the open detail, or leaves the activity when nothing is pushed.
        if (mFragments.size() > 0) {
            changeFragment(false,0);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContestsContentFragmentChangeEvent(ContestsFragmentChangeEvent event) {
        if (event.forward) {
            // A second forward event for position 1 is ignored while a detail is open; a pop
            // resets mCurrentPosition.
            if (mCurrentPosition == event.position) {
                return;
            }
            mCurrentPosition = event.position;
            Fragment fragment = null;
            String title = null;
            if (event.position == 1 && event.data instanceof ContestBean) {
                ContestBean bean = (ContestBean) event.data;
                // Contest type 100 gets the private-contest title; any other type gets the plain
                // contest title.
                title = bean.getType() == 100 ? titlePrivateContest : titleContest;
                fragment = new MyContestsDetailFragment();
                ((MyContestsDetailFragment) fragment).setData(mType, mMatchId, bean);
            }
            if (fragment != null) {
                mFragments.add(fragment);
                mTitles.add(title);
                changeFragment(true,0);
            }
        } else {
            mCurrentPosition = -1;
            changeFragment(false,0);
        }
    }

    /**
     * Last pushed position, -1 when nothing was pushed since the last pop.
     */
    private int mCurrentPosition = -1;
    /**
     *
     * @param forward  是否往前走
     * @param type 当前未使用
     */
    private void changeFragment(boolean forward,int type) {
        // Forward expects the new fragment and title already appended. index is the fragment under
        // the top, or -1 for the base: with one pushed, the base is hidden; with two, element 0
        // is.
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
            tvTitle.setText(mTitles.get(mTitles.size() - 1));
        } else {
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
                // index comes from the size before removal: a size of 2 gives mTitles.get(0), a
                // size of 1 gives the contests title, as do lists of unequal size.
                tvTitle.setText(mTitles.size() != mFragments.size() || index < 0 ? titleContests : mTitles.get(index));
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
            }
        }
    }

    public int getMatchId() {
        return mMatchId;
    }
}
