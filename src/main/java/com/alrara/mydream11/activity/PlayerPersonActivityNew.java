/*
 * Shows one player's profile for a match: header image, credits, points, batting and bowling
 * style, team, birthday, an announced-state badge and a date-sorted list of past match stats.
 * bindView reads the launch Intent into fields, sets up the list adapter and click listeners, and
 * draws a first pass with refreshUI. getData then fetches the profile by match key and player key.
 * Its callback fills mPersonBean and mDatas and schedules refreshUI again. The add/remove button
 * posts a TeamMemberAddEvent with the player's role and list position, then closes the screen.
 */
package com.alrara.mydream11.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.PlayerHistoryAdapterNew;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayerPersonInfoNew;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.comparator.PlayerDateComparatorNew;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.TeamMemberAddEvent;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerPersonActivityNew extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;
    @BindView(R.id.ll_anounced)
    LinearLayout ll_anounced;
    @BindView(R.id.view_anounced_point)
    View view_anounced_point;
    @BindView(R.id.tv_anounced)
    TextView tv_anounced;
    @BindView(R.id.tv_anounced_des2)
    TextView tv_anounced_des2;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_credits)
    TextView tv_credits;
    @BindView(R.id.tv_total_points)
    TextView tv_total_points;
    @BindView(R.id.tv_bats)
    TextView tv_bats;
    @BindView(R.id.tv_bowls)
    TextView tv_bowls;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_add_or_remove)
    TextView tv_add_or_remove;
    @BindView(R.id.rl_btn_container)
    RelativeLayout rl_btn_container;
    private PlayerHistoryAdapterNew mAdapter;
    /**
     * The list handed to mAdapter; getData clears and refills this same list instead of assigning
     * a new one.
     */
    private List<PlayerPersonInfoNew.PlayerPersonStats> mDatas = new ArrayList<>();
    private PlayerPersonInfoNew mPersonBean;
    /**
     * Announced state from the team member entry; refreshUI handles 0, 1 and 2 and leaves the
     * badge as laid out for any other value.
     */
    private int mStates;
    /**
     * 1 makes the button read remove; any other value makes it read add.
     */
    private int mSelected;
    private TeamMemberBean mTeamMemberBean;
    private int mFromType;
    private int mMatchId;
    private String mPlayerKey;
    private boolean isFull;
    private int mItemPosition;
    private String mHeaderUrl;
    private String mMatchKey;


    /**
     * Order matters: initData must run before refreshUI, which reads mStates, mSelected, mFromType
     * and mHeaderUrl, and mAdapter must exist before refreshUI calls setData on it. mPersonBean is
     * still null on this first pass, so only the badge, button and header image are set until
     * getData's callback redraws.
     */
    @Override
    protected void bindView() {
        // Sends the OPEN_PLAYER_INFO dot value with an empty second argument; no success handling
        // is attached.
        LoginServiceImpl.addDot(Dot.OPEN_PLAYER_INFO.getValue(), "", new NetworkSubscriber<>(false));
        initData();
        mAdapter = new PlayerHistoryAdapterNew(this, mDatas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        ivBack.setOnClickListener(this);
        tv_anounced_des2.setOnClickListener(this);
        tv_add_or_remove.setOnClickListener(this);
        refreshUI();
        getData();
    }

    /**
     * Missing extras fall back to 0, false or null. Without a key_player_member bean, mStates and
     * mSelected stay 0 and mPlayerKey and mHeaderUrl stay null, so the badge is hidden and getData
     * requests with a null player key.
     */
    private void initData() {
        mMatchId = getIntent().getIntExtra("key_match_id", 0);
        mItemPosition = getIntent().getIntExtra("key_member_position", 0);
        isFull = getIntent().getBooleanExtra("key_player_full", false);
        mTeamMemberBean = getIntent().getParcelableExtra("key_player_member");
        mFromType = getIntent().getIntExtra("key_type", 0);
        mMatchKey = getIntent().getStringExtra("key_match_key");
        if (mTeamMemberBean != null) {
            mStates = mTeamMemberBean.getState();
            mSelected = mTeamMemberBean.getChecked();
            mPlayerKey = mTeamMemberBean.getKey();
            mHeaderUrl = mTeamMemberBean.getUrl();
        }
    }

    private void getData() {
        MatchServiceImpl.getPlayerPersonInfoNew(mMatchKey, mPlayerKey, new NetworkSubscriber<PlayerPersonInfoNew>(true) {
            @Override
            public void onSuccess(PlayerPersonInfoNew ppin) {
                // A null response changes nothing and triggers no redraw.
                if (ppin != null) {
                    mPersonBean = ppin;
                    // credits and points shown are taken from the team member entry
                    if (mTeamMemberBean != null) {
                        mPersonBean.setCredits(mTeamMemberBean.getCredits());
                        mPersonBean.setTotal_points(mTeamMemberBean.getPoints());
                    }
                    // Clearing first keeps a repeat call from appending duplicates; with no
                    // history list the list stays empty.
                    mDatas.clear();
                    if (ppin.getHistoryList() != null) {
                        mDatas.addAll(ppin.getHistoryList());
                        // convertTime runs before the sort so every entry has start_time set when
                        // PlayerDateComparatorNew orders them.
                        convertTime();
                        Collections.sort(mDatas, new PlayerDateComparatorNew());
                    }

                    // Redraws 100 ms later through a Handler on the current thread's looper rather
                    // than immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshUI();
                        }
                    }, 100);

                }
            }
        });

    }

    /**
     * Stores DateUtils.utcDateToTimestamp of each entry's match time, divided by 1000, in
     * start_time; a result of 1700000000000 becomes 1700000000.
     */
    private void convertTime() {
        for (PlayerPersonInfoNew.PlayerPersonStats history : mDatas) {
            history.setStart_time(DateUtils.utcDateToTimestamp(history.getMatchTime()) / 1000);
        }
    }

    /**
     * Runs once before data arrives and once after the fetch; each call re-reads the fields, so
     * repeating it is harmless.
     */
    private void refreshUI() {
        switch (mStates) {
            case 0:
                ll_anounced.setVisibility(View.GONE);
                break;
            case 1:
                ll_anounced.setVisibility(View.VISIBLE);
                break;
            // State 2 keeps the row visible but switches the point to the red drawable and hides
            // tv_anounced.
            case 2:
                ll_anounced.setVisibility(View.VISIBLE);
                view_anounced_point.setBackgroundResource(R.drawable.shape_red_point_8);
                tv_anounced.setVisibility(View.GONE);
                break;
        }

        // no add/remove button for from-type 1, or when the team is full and this player is not selected
        if (mFromType == 1 || isFull && mSelected == 0) {
            rl_btn_container.setVisibility(View.GONE);
        } else {
            rl_btn_container.setVisibility(View.VISIBLE);
            tv_add_or_remove.setText(getString(mSelected == 1 ? R.string.player_person_bth_remove : R.string.player_person_bth_add));
        }

        mAdapter.setData(mDatas);

        if (!TextUtils.isEmpty(mHeaderUrl)) {
            GlideTools.loadImage(mContext, mHeaderUrl, iv_header);
        }

        // Style, team and birthday are written only when non-empty, so an empty value keeps the
        // view's existing text.
        if (mPersonBean != null) {
            tv_title.setText(mPersonBean.getName());
            tv_credits.setText(Num2StringUtils.toNumber(mPersonBean.getCredits()));
            tv_total_points.setText(Num2StringUtils.toNumber(mPersonBean.getTotal_points()));
            if (!TextUtils.isEmpty(mPersonBean.getBattingStyle())) {
                tv_bats.setText(mPersonBean.getBattingStyle());
            }
            if (!TextUtils.isEmpty(mPersonBean.getBowlingStyle())) {
                tv_bowls.setText(mPersonBean.getBowlingStyle());
            }
            if (!TextUtils.isEmpty(mPersonBean.getMajorTeam())) {
                tv_nationality.setText(mPersonBean.getMajorTeam());
            }
            if (!TextUtils.isEmpty(mPersonBean.getDateOfBirth())) {
                tv_birthday.setText(mPersonBean.getDateOfBirth());
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Posts the event only when a member bean exists but finishes either way; the event
            // carries the role and mItemPosition, not the player key.
            case R.id.tv_add_or_remove:
                if (mTeamMemberBean != null) {
                    EventBus.getDefault().post(new TeamMemberAddEvent(mTeamMemberBean.getRole(), mItemPosition));
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_person;
    }
}
