/*
 * Shows the signed-in user's profile: avatar, name, current level, the tasks still needed to reach
 * the next level, and contest history counts. Each onStart re-requests the user info, the playing
 * history and the level info. Each response fills its own views when it arrives and skips the
 * update when the data, or the view it checks, is null. Taps open web pages, the avatar dialog or
 * the name editor. A collapsing app bar cross-fades the level label and the experience block.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.LevelInfo;
import com.alrara.mydream11.bean.PlayingHistory;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.SelectHeaderDialog;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.utils.glide.GlideTools;
import com.alrara.mydream11.widget.AppBarStateChangeListener;

public class MyPersonalInfoActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_edit_name)
    ImageView iv_edit_name;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_offer_detail)
    TextView tv_offer_detail;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.fl_header)
    FrameLayout fl_header;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.rl_empirical)
    RelativeLayout rl_empirical;
    @BindView(R.id.rl_task_double)
    RelativeLayout rl_task_double;
    @BindView(R.id.tv_level_left)
    TextView tv_level_left;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_level_right)
    TextView tv_level_right;
    @BindView(R.id.tv_next_level)
    TextView tv_next_level;
    @BindView(R.id.iv_next_des)
    ImageView iv_next_des;
    @BindView(R.id.tv_task_single)
    TextView tv_task_single;
    @BindView(R.id.tv_player_for)
    TextView tv_player_for;
    @BindView(R.id.tv_player_for_money)
    TextView tv_player_for_money;
    @BindView(R.id.iv_completed_play)
    ImageView iv_completed_play;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    @BindView(R.id.tv_join_more)
    TextView tv_join_more;
    @BindView(R.id.iv_completed_join)
    ImageView iv_completed_join;
    @BindView(R.id.tv_and_or)
    TextView tv_and_or;
    @BindView(R.id.tv_unlocks_level)
    TextView tv_unlocks_level;
    @BindView(R.id.tv_bonus)
    TextView tv_bonus;
    @BindView(R.id.tv_his_contest_count)
    TextView tv_his_contest_count;
    @BindView(R.id.tv_his_wins_count)
    TextView tv_his_wins_count;
    @BindView(R.id.tv_his_matches_count)
    TextView tv_his_matches_count;
    @BindView(R.id.tv_his_series_count)
    TextView tv_his_series_count;
    @BindView(R.id.tv_level_unit_right)
    TextView tv_level_unit_right;
    @BindView(R.id.rl_level_root)
    RelativeLayout rl_level_root;

    /**
     * Created on the first avatar tap and reused afterwards, so its save listener is attached only
     * once.
     */
    private SelectHeaderDialog mHeaderDialog;

    @Override
    protected void bindView() {
        // Reports a profile-opened event through the login service before the listeners are set
        // up.
        LoginServiceImpl.addDot(Dot.OPEN_MY_PROFILE.getValue(), "", new NetworkSubscriber<>(false));
        iv_back.setOnClickListener(this);
        tv_offer_detail.setOnClickListener(this);
        iv_next_des.setOnClickListener(this);
        fl_header.setOnClickListener(this);
        iv_edit_name.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        // As the bar collapses, tv_level fades in while rl_empirical fades out by the same amount,
        // so their alphas always add up to 1.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Once fully collapsed, the end values are set explicitly rather than left to the
                // last offset callback.
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    tv_level.setAlpha(1);
                    rl_empirical.setAlpha(0);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, float alpha) {
                tv_level.setAlpha(alpha);
                rl_empirical.setAlpha(1 - alpha);
            }
        });
    }

    private void showHeaderDialog() {
        if (mHeaderDialog == null) {
            mHeaderDialog = new SelectHeaderDialog(this);
            mHeaderDialog.setOnClickListener(new SelectHeaderDialog.OnDialogClickListener() {
                @Override
                public void onSaveSuccess() {
                    // After a save the UI is redrawn from the user info held by UserInfoHelper
                    // rather than by making a new request.
                    refreshPersonalUI(UserInfoHelper.getUserInfo());
                }
            });
        }

        mHeaderDialog.show();
    }

    /**
     * Loading in onStart rather than at bind time means a return from the name editor or a web
     * page shows fresh data.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    /**
     * The three requests are independent and may complete in any order, because each one updates
     * only its own views.
     */
    private void initData() {
        getUserInfo();
        getPlayingHistory();
        getLevelInfo();
    }

    private void getLevelInfo() {
        UserServiceImpl.getLevelInfo(new NetworkSubscriber<LevelInfo>() {
            @Override
            public void onSuccess(LevelInfo data) {
                if (data != null) {
                    refreshLevelUi(data);
                }
            }
        });
    }

    private void getPlayingHistory() {
        UserServiceImpl.getPlayingHistory(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), new NetworkSubscriber<PlayingHistory>() {
            @Override
            public void onSuccess(PlayingHistory data) {
                // The null check on a view field skips the update when the views are no longer
                // bound.
                if (data != null && tv_his_wins_count != null) {
                    tv_his_contest_count.setText(String.valueOf(data.getBets_counts()));
                    tv_his_matches_count.setText(String.valueOf(data.getMatch_counts()));
                    tv_his_series_count.setText(String.valueOf(data.getSeason_counts()));
                    tv_his_wins_count.setText(String.valueOf(data.getWin_counts()));

                }
            }
        });
    }

    private void getUserInfo() {
        UserServiceImpl.getUserInfo(new NetworkSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    // The fetched user is stored in UserInfoHelper first, so the avatar dialog's
                    // later refresh sees the same data.
                    UserInfoHelper.setUserInfo(data);
                    refreshPersonalUI(data);
                }
            }
        });
    }


    private void refreshPersonalUI(UserInfo userInfo) {
        // Returns early when the views are not bound, because the callbacks may arrive after the
        // views are cleared.
        if (userInfo == null || iv_header == null) return;

        String userHeadImg = userInfo.getUser_headImg();
        if (!TextUtils.isEmpty(userHeadImg)) {
            GlideTools.loadImage(this, userInfo.getUser_headImg(), iv_header);
        }

        if (userInfo.getUser_name() != null) {
            tv_name.setText(userInfo.getUser_name());
        }
        int updateCounts = userInfo.getUpdate_counts();
        // The name-edit icon is shown only while the update count is zero or below; after one or
        // more updates it is removed from the layout.
        if (updateCounts <= 0) {
            iv_edit_name.setVisibility(View.VISIBLE);
        } else {
            iv_edit_name.setVisibility(View.GONE);
        }
        tv_level.setVisibility(View.VISIBLE);
        tv_level.setText(getString(R.string.profile_level) + " " + userInfo.getUser_level());
    }

    public void refreshLevelUi(LevelInfo data) {
        if (data == null || tv_level_left == null) {
            return;
        }
        int cur_level = data.getCur_level();
        int maxLevel = AppConfigs.getMaxLevel();
        // At or above the configured maximum level there is no next level, so the next-level views
        // are hidden and the bar is shown full.
        if (cur_level >= maxLevel) {
            tv_level_left.setText(String.valueOf(data.getCur_level()));
            tv_level_unit_right.setVisibility(View.GONE);
            tv_level_right.setVisibility(View.GONE);
            rl_level_root.setVisibility(View.GONE);
            progressBar.setProgress(100);
            return;
        }
        int nextLevel = data.getCur_level() + 1;
        tv_level_left.setText(String.valueOf(data.getCur_level()));
        tv_level_right.setText(String.valueOf(nextLevel));
        tv_next_level.setText(String.format(getString(R.string.personal_next_level), nextLevel));
        tv_unlocks_level.setText(String.format(getString(R.string.personal_unlock_level), data.getBonus_level()));

        tv_bonus.setText(Num2StringUtils.toMoney(data.getBonus()));

        // Levels 0 to 2 show a single task text and an empty bar; level 3 and above show the
        // two-part played-for and joined task.
        switch (data.getCur_level()) {
            case 0: // Level 0
                tv_task_single.setVisibility(View.VISIBLE);
                rl_task_double.setVisibility(View.GONE);
                tv_task_single.setText(getString(R.string.task_level0));
                progressBar.setProgress(0);
                break;
            case 1: // Level 1
                tv_task_single.setVisibility(View.VISIBLE);
                rl_task_double.setVisibility(View.GONE);

                tv_task_single.setText(getString(R.string.task_level1));
                progressBar.setProgress(0);
                break;
            case 2:
                tv_task_single.setVisibility(View.VISIBLE);
                rl_task_double.setVisibility(View.GONE);

                tv_task_single.setText(getString(R.string.task_level2));

                progressBar.setProgress(0);
                break;
            default: // Level 3 .... N
                tv_task_single.setVisibility(View.GONE);
                rl_task_double.setVisibility(View.VISIBLE);

                // Condition 2 shows the "and" text; every other value shows "or".
                tv_and_or.setText(getString(data.getCondition() == 2 ? R.string.personal_and : R.string.personal_or));

                // Once the goal is met, the amount shows the full target with the texts disabled;
                // otherwise it shows what remains, for example 100 - 30 = 70.
                if (data.getCur_played_for() >= data.getMax_played_for()) {
                    iv_completed_play.setVisibility(View.VISIBLE);
                    tv_player_for_money.setEnabled(false);
                    tv_player_for.setEnabled(false);
                    tv_player_for_money.setText(Num2StringUtils.toMoney(data.getMax_played_for()));
                } else {
                    iv_completed_play.setVisibility(View.GONE);
                    tv_player_for_money.setEnabled(true);
                    tv_player_for.setEnabled(true);
                    tv_player_for_money.setText(Num2StringUtils.toMoney(data.getMax_played_for() - data.getCur_played_for()));
                }

                if (data.getCur_joined() >= data.getMax_joined()) {
                    iv_completed_join.setVisibility(View.VISIBLE);
                    tv_join.setEnabled(false);
                    tv_join_count.setEnabled(false);
                    tv_join_more.setEnabled(false);
                    tv_join_count.setText(Num2StringUtils.toNumber(data.getMax_joined()));
                } else {
                    iv_completed_join.setVisibility(View.GONE);
                    tv_join.setEnabled(true);
                    tv_join_count.setEnabled(true);
                    tv_join_more.setEnabled(true);
                    tv_join_count.setText(Num2StringUtils.toNumber(data.getMax_joined() - data.getCur_joined()));
                }

                int progress;
                // With condition 2 both goals count, and each one gives up to 50 points: played 30
                // of 100 gives 15 and joined 5 of 5 gives 50, for 65.
                if (data.getCondition() == 2) {
                    // A zero target counts as already met, which also avoids dividing by zero.
                    int p1 = data.getMax_played_for() == 0.0 ? 50 : (int) (50.0 * data.getCur_played_for() / data.getMax_played_for());
                    int p2 = data.getMax_joined() == 0 ? 50 : (int) (50.0 * data.getCur_joined() / data.getMax_joined());
                    progress = (p1 > 50 ? 50 : p1) + (p2 > 50 ? 50 : p2);
                } else {
                    // With any other condition either goal is enough, so the larger percentage
                    // wins: 30 of 100 played and 2 of 5 joined give 30 and 40, so 40; these values
                    // are not capped at 100 here.
                    int p1 = data.getMax_played_for() == 0.0 ? 100 : (int) (100.0 * data.getCur_played_for() / data.getMax_played_for());
                    int p2 = data.getMax_joined() == 0 ? 100 : (int) (100.0 * data.getCur_joined() / data.getMax_joined());
                    progress = p1 > p2 ? p1 : p2;
                }

                progressBar.setProgress(progress);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_offer_detail:
                // Opens a web view with a localized title and the URL configured in AppConfigs.
                GotoUtils.startWebViewActivity(this, getResources().getString(R.string.title_offer_detail), AppConfigs.url_offer_details);
                break;
            case R.id.iv_next_des:
                GotoUtils.startWebViewActivity(this, getResources().getString(R.string.title_champions), AppConfigs.url_champions);

                break;
            case R.id.fl_header:
                // Opens the avatar dialog, which is created only on the first tap.
                showHeaderDialog();
                break;
            case R.id.iv_edit_name:
                GotoUtils.startSelectTeamNameActivity(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mypersonal_info;
    }
}
