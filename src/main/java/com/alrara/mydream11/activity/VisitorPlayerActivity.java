/*
 * Runs a visitor flow: a home fragment stays at the base, and team-creation, captain, join and
 * contest pages are pushed above it by VisitorFragmentChangeEvent posts, while back presses pop
 * them. mFragments and mTitles act as parallel stacks, and each change updates the title, swaps
 * title and logo, and sets a progress image from the stack depth. While the top page is team
 * creation or captain choice, a timer task shows a countdown to the match start time. Once that
 * time has passed, it shows a deadline dialog whose confirm resets the flow and clears the visitor
 * team. Login events close the activity, and server update events restart the app from its launch
 * intent.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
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
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.dialog.DeadlineDialog;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.ServerUpdateEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.fragment.AllContestsFragment;
import com.alrara.mydream11.fragment.ContestsDetailFragment;
import com.alrara.mydream11.fragment.ContestsFragment;
import com.alrara.mydream11.fragment.VisitorChooseCaptainFragment;
import com.alrara.mydream11.fragment.VisitorCreateTeamFragment;
import com.alrara.mydream11.fragment.VisitorHomeFragment;
import com.alrara.mydream11.fragment.VisitorReadyJoinFragment;
import com.alrara.mydream11.manager.AppManager;
import com.alrara.mydream11.manager.UpdateManager;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.DialogUtils;
import com.alrara.mydream11.utils.GuideViewHelper;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.TimeKeepHelper;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorPlayerActivity extends BaseStatusBarActivity implements View.OnClickListener {
    public static final String TAG = "VisitorPlayerActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_pb)
    ImageView iv_pb;

    @BindString(R.string.title_log_in)
    String title_log_in;
    @BindString(R.string.title_register)
    String title_register;
    @BindString(R.string.title_contests)
    String title_contests;
    @BindString(R.string.title_contest)
    String title_contest;

    /**
     * Pages pushed above the home fragment, visible one last; mTitles holds one title per entry.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> mTitles = new ArrayList<>();

    FragmentManager fm;
    /**
     * Never removed; hidden when the first page is pushed and shown again when the stack empties.
     */
    private VisitorHomeFragment mNormalFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void bindView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFragment();
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_back:
                // The keyboard is closed only for the toolbar back icon; a hardware back goes
                // straight to onBackPressed.
                KeyBoardUtils.forceCloseKayBoard(this);
                onBackPressed();
                break;
        }
    }

    private void initFragment() {
        mNormalFragment = new VisitorHomeFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_content, mNormalFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When the guide helper reports true, the back press is consumed here and the stack is
        // left unchanged.
        if (GuideViewHelper.getInstance().shouldDismiss()){
            return;
        }
        if (mFragments.size() > 0) {
            // The team-creation page is asked first; if its doBack returns true it handled the
            // press and nothing is popped.
            if (mFragments.get(mFragments.size() - 1) instanceof VisitorCreateTeamFragment) {
                if (((VisitorCreateTeamFragment) mFragments.get(mFragments.size() - 1)).doBack()) {
                    return;
                }
            }
            changeFragment(false, 0);
        } else {
            super.onBackPressed();
            // Leaving from the home fragment also clears the stored visitor team.
            UserInfoHelper.clearVisitorTeam();
        }
    }

    /**
     * Same stack logic for both directions: forward adds the last appended fragment and hides the
     * one at size-2 or the home fragment; back removes the top and shows the one below. Afterwards
     * the title/logo swap and the progress image follow the new depth.
     */
    private void changeFragment(boolean forward, int position) {
        int hidePosition = -1;
        if (forward) {
            if (mFragments.size() > 1) {
                hidePosition = mFragments.size() - 2;
            }
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, mFragments.get(mFragments.size() - 1))
                    .hide(hidePosition >= 0 ? mFragments.get(hidePosition) : mNormalFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(mTitles.get(mTitles.size() - 1));
            tv_title.setVisibility(View.VISIBLE);
            iv_logo.setVisibility(View.GONE);
        } else {
            mCurrentPosition = -1;
            if (mFragments.size() > 0) {
                if (mFragments.size() > 1) {
                    hidePosition = mFragments.size() - 2;
                }
                Fragment show = (hidePosition >= 0 ? mFragments.get(hidePosition) : mNormalFragment);
                fm.beginTransaction()
                        .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .remove(mFragments.get(mFragments.size() - 1))
                        .show(show)
                        .commitAllowingStateLoss();
                // Empty text when popping to the home fragment, where the title is hidden and the
                // logo shown instead.
                tv_title.setText((mTitles.size() == mFragments.size() && hidePosition >= 0) ? mTitles.get(hidePosition) : "");
                mFragments.remove(mFragments.size() - 1);
                mTitles.remove(mTitles.size() - 1);
                // Checked after removal, so popping the last page brings back the logo.
                if (mFragments.size() == 0) {
                    tv_title.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                }
            }
        }
        // Runs for both directions so the progress image always matches the new stack size.
        changePbUI();
    }

    /**
     * Maps stack depth to a progress image: 0 gives the first step, 1 or 2 the second, 3 the
     * third, 4 or more the fourth. For example, after create team (1) and captain (2) the image
     * stays on the second step.
     */
    private void changePbUI(){
        int size = mFragments.size();
        switch (size){
            default:
                iv_pb.setImageResource(R.mipmap.ic_visitor_status4);
                break;
            case 0:
                iv_pb.setImageResource(R.mipmap.ic_visitor_status1);
                break;
            case 1:
            case 2:
                iv_pb.setImageResource(R.mipmap.ic_visitor_status2);
                break;
            case 3:
                iv_pb.setImageResource(R.mipmap.ic_visitor_status3);
                break;
            case 4:
                iv_pb.setImageResource(R.mipmap.ic_visitor_status4);
                break;
        }
    }

    /**
     * Removes every pushed page top-first in a single transaction, shows the home fragment and
     * empties both stacks; does nothing when none are pushed.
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
            // The text is set but hidden right after, since the logo replaces it at the base.
            tv_title.setText(title_log_in);
            mFragments.clear();
            mTitles.clear();
            tv_title.setVisibility(View.GONE);
            iv_logo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position of the last handled forward event, -1 when none; a repeated forward event with the
     * same position is dropped so a page is not pushed twice.
     */
    private int mCurrentPosition = -1;
    /**
     * Match start time, compared in task against the current time in seconds.
     */
    private long mMatchStartTime;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorFragmentChangeEvent(VisitorFragmentChangeEvent event) {
        if (event.forward) {
            if (mCurrentPosition == event.position) {
                return;
            }
            mCurrentPosition = event.position;
            Fragment fragment = null;
            String title = null;
            // Positions 1 to 4 need a Bean payload. Each stores its start time, and positions 1 to
            // 3 show the remaining lead time as their title.
            if (event.position == 1 && event.data instanceof VisitorFragmentChangeEvent.Bean) {//创建队伍
                fragment = new VisitorCreateTeamFragment();
                ((VisitorCreateTeamFragment) fragment).setData(event.data);
                mMatchStartTime = event.data.startTime;
                title = DateUtils.getLeadTime(mMatchStartTime);
            } else if (event.position == 2 && event.data instanceof VisitorFragmentChangeEvent.Bean) {//选择队长
                fragment = new VisitorChooseCaptainFragment();
                ((VisitorChooseCaptainFragment) fragment).setData(event.data);
                mMatchStartTime = event.data.startTime;
                title = DateUtils.getLeadTime(mMatchStartTime);
            } else if (event.position == 3 && event.data instanceof VisitorFragmentChangeEvent.Bean) {//准备加入
                fragment = new VisitorReadyJoinFragment();
                ((VisitorReadyJoinFragment) fragment).setData(event.data);
                mMatchStartTime = event.data.startTime;
                title = DateUtils.getLeadTime(mMatchStartTime);
            } else if (event.position == 4 && event.data instanceof VisitorFragmentChangeEvent.Bean) {//联盟
                fragment = new ContestsFragment();
                ((ContestsFragment) fragment).setData(event.data);
                mMatchStartTime = event.data.startTime;
                title = title_contests;
            } else if (event.position == 5) {//联盟详情
                if (UserInfoHelper.getVisitorTeam() != null){
                    fragment = new ContestsDetailFragment();
                    ((ContestsDetailFragment) fragment).refreshData(UserInfoHelper.getVisitorTeam().getContestId(),
                            UserInfoHelper.getVisitorTeam().getContestType());
                    title = title_contest;
                }
            } else if (event.position == 6 && UserInfoHelper.getVisitorTeam() != null) {//所有联盟
                fragment = new AllContestsFragment();
                // allType 0 filters by the team's contest type, 1 passes its filter beans, 2
                // passes its sort order; any other value leaves the page without filter data.
                switch (event.allType){
                    case 0:
                        ContestBean contestBean = new ContestBean();
                        contestBean.setType(UserInfoHelper.getVisitorTeam().getContestType());
                        contestBean.setTypeName(UserInfoHelper.getVisitorTeam().getCotestTypeName());
                        ((AllContestsFragment) fragment).setFilterData(null,0,contestBean);
                        break;
                    case 1:
                        ((AllContestsFragment) fragment).setFilterData(UserInfoHelper.getVisitorTeam().getFilterBeans(),0);
                        break;
                    case 2:
                        ((AllContestsFragment) fragment).setFilterData(null,UserInfoHelper.getVisitorTeam().getSortBy());
                        break;
                }
                title = title_contests;
            }
            if (fragment != null) {
                mFragments.add(fragment);
                mTitles.add(title);
                changeFragment(true, event.position);
            }
        } else {
            mCurrentPosition = -1;
            changeFragment(false, event.position);
        }
        // Re-evaluated after every event so the timer runs only while the new top page is team
        // creation or captain choice.
        startTimeKeep();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerUpdateEvent(ServerUpdateEvent event) {
        // Closes every tracked activity, then starts the launcher entry again with CLEAR_TOP.
        AppManager.getInstance().finishAllActivity();
        final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Once the current time in seconds reaches the start time, the deadline dialog is
            // shown and the timer is stopped before returning. Before that, the title shows the
            // remaining lead time on each tick.
            if (mMatchStartTime <= System.currentTimeMillis()/1000) {
                DialogUtils.showDeadlineDialog(VisitorPlayerActivity.this, new DeadlineDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirm dismisses the guide, pops all pages, clears the visitor team and
                        // asks the home fragment to refresh.
                        GuideViewHelper.getInstance().dismissDeleteQueue();
                        GuideViewHelper.getInstance().shouldDismiss();
                        backToStart();
                        UserInfoHelper.clearVisitorTeam();
                        mNormalFragment.checkRefresh();
                    }
                });
                stopTimeKeep();
                return;
            }
            if (tv_title != null)
                tv_title.setText(DateUtils.getLeadTime(mMatchStartTime));
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is tied to visibility: it stops here and onStart restarts it if the top page
        // still qualifies.
        stopTimeKeep();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTimeKeep();
        UpdateManager.getInstance().checkUpdate(this);
    }

    private void startTimeKeep() {
        if (mFragments.size() > 0 &&
                (mFragments.get(mFragments.size() - 1) instanceof VisitorCreateTeamFragment
                        || mFragments.get(mFragments.size() - 1) instanceof VisitorChooseCaptainFragment)) {
            // Keyed by CreateTeamActivity.class; stopTimeKeep uses the same key, so both must
            // change together.
            TimeKeepHelper.startTimeKeep(CreateTeamActivity.class, task);
        } else {
            stopTimeKeep();
        }
    }

    private void stopTimeKeep() {
        TimeKeepHelper.stopTimeKeep(CreateTeamActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_player;
    }
}
