/*
 * Shows one player's profile: a status row, header facts and a list of stats. bindView reads the
 * player, match and flags from the intent and draws the parts that need only intent data through
 * refreshUI at once. getData then fetches the profile, sorts its stats with the date comparator
 * and redraws with the header text filled in. The add-or-remove button posts a TeamMemberAddEvent
 * with the player's role and list position and closes the screen, leaving the receiver to act on
 * it.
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
import com.alrara.mydream11.adapter.PlayerHistoryAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayerPersonInfo;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.comparator.PlayerDateComparator;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.TeamMemberAddEvent;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerPersonActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_credits)
    TextView tv_credits;
    @BindView(R.id.tv_total_points)
    TextView tv_total_points;
    @BindView(R.id.tv_add_or_remove)
    TextView tv_add_or_remove;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_bats)
    TextView tv_bats;
    @BindView(R.id.tv_bowls)
    TextView tv_bowls;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_anounced_des2)
    TextView tv_anounced_des2;
    @BindView(R.id.tv_anounced)
    TextView tv_anounced;
    @BindView(R.id.ll_anounced)
    LinearLayout ll_anounced;
    @BindView(R.id.rl_btn_container)
    RelativeLayout rl_btn_container;
    @BindView(R.id.view_anounced_point)
    View view_anounced_point;
    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;

    private PlayerHistoryAdapter mAdapter;

    /**
     * Shared with the adapter; cleared and refilled in place on each successful fetch.
     */
    private List<PlayerPersonInfo.PlayerPersonStats> mDatas = new ArrayList<>();

    /**
     * Checked flag copied from the intent bean; 1 gives the remove label, any other value the add
     * label.
     */
    private int mSelected;
    private int mMatchId;
    /**
     * List position from the intent, sent back unchanged in the event.
     */
    private int mItemPosition;
    private boolean isFull;

    private String mPlayerKey;
    private int mFromType;
    private TeamMemberBean mTeamMemberBean;
    private PlayerPersonInfo mPersonBean;
    private String mHeaderUrl;
    /**
     * State code from the intent bean; refreshUI maps 0, 1 and 2 onto the status row.
     */
    private int mStates;

    @Override
    protected void bindView() {
        LoginServiceImpl.addDot(Dot.OPEN_PLAYER_INFO.getValue(), "", new NetworkSubscriber<>(false));
        // Must run before refreshUI, which reads the state, the selection and the header url set
        // here.
        initData();
        mAdapter = new PlayerHistoryAdapter(this, mDatas);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        ivBack.setOnClickListener(this);
        tv_anounced_des2.setOnClickListener(this);
        tv_add_or_remove.setOnClickListener(this);
        // The first draw uses only intent data; mPersonBean is still null, so the header text
        // waits for the fetch.
        refreshUI();
        getData();
    }

    private void initData() {
        mTeamMemberBean = getIntent().getParcelableExtra("key_player_member");
        mMatchId = getIntent().getIntExtra("key_match_id", 0);
        mItemPosition = getIntent().getIntExtra("key_member_position", 0);
        isFull = getIntent().getBooleanExtra("key_player_full", false);
        mFromType = getIntent().getIntExtra("key_type", 0);
        // Without the bean every field set below keeps its default: state 0 hides the status row,
        // the button shows the add label, and the request goes out with a null key.
        if (mTeamMemberBean != null){
            mStates = mTeamMemberBean.getState();
            mSelected = mTeamMemberBean.getChecked();
            mPlayerKey = mTeamMemberBean.getKey();
            mHeaderUrl = mTeamMemberBean.getUrl();
        }
    }

    private void getData() {
        MatchServiceImpl.getPlayerPersonInfo(mMatchId, mPlayerKey, new NetworkSubscriber<PlayerPersonInfo>(true) {
            @Override
            public void onSuccess(PlayerPersonInfo playerPersonInfo) {
                // A null response changes nothing, so the first draw stays on screen.
                if (playerPersonInfo != null) {
                    mPersonBean = playerPersonInfo;
                    mDatas.clear();
                    // Without stats the list has still been cleared, so the adapter receives an
                    // empty list.
                    if (playerPersonInfo.getPlayer_stats() != null){
                        mDatas.addAll(playerPersonInfo.getPlayer_stats());
                        Collections.sort(mDatas, new PlayerDateComparator());
                    }
                    // The adapter sees the new list only when refreshUI runs after this 100 ms
                    // delay, even though mDatas has already been replaced.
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

    private void refreshUI() {
        // Codes other than 0, 1 and 2 leave the row as the layout defines it.
        switch (mStates){
            case 0:
                //未上场
                ll_anounced.setVisibility(View.GONE);
                break;
            case 1:
                //阵容未公布
                ll_anounced.setVisibility(View.VISIBLE);
                break;
            case 2:
                //阵容公布缺席
                ll_anounced.setVisibility(View.VISIBLE);
                // State 2 swaps the dot to the red shape and hides the status text; state 1 leaves
                // both untouched.
                view_anounced_point.setBackgroundResource(R.drawable.shape_red_point_8);
                tv_anounced.setVisibility(View.GONE);
                break;
        }
        // Example: a full team with an unselected player (0) hides the button, while the same team
        // with a selected player (1) shows it as remove.
        if ((mFromType == 1 || (isFull && mSelected == 0))){
            //不展示下面按钮
            rl_btn_container.setVisibility(View.GONE);
        }else {
            rl_btn_container.setVisibility(View.VISIBLE);
            //展示添加或者移除
            tv_add_or_remove.setText(getString(mSelected == 1 ? R.string.player_person_bth_remove: R.string.player_person_bth_add));
        }
        mAdapter.setData(mDatas);
        // The image comes from the intent url, not from the fetched profile, and is skipped when
        // that url is empty.
        if (!TextUtils.isEmpty(mHeaderUrl)){
            GlideTools.loadImage(mContext, mHeaderUrl, iv_header);
        }
        if (mPersonBean != null){
            //设置头部数据
            tv_title.setText(mPersonBean.getPlayer_name());
            tv_credits.setText(Num2StringUtils.toNumber(mPersonBean.getCredits()));
            tv_total_points.setText(Num2StringUtils.toNumber(mPersonBean.getTotal_points()));
            // Empty or null text fields keep whatever the layout shows instead of being blanked.
            if (!TextUtils.isEmpty(mPersonBean.getBats())){
                tv_bats.setText(mPersonBean.getBats());
            }
            if (!TextUtils.isEmpty(mPersonBean.getBowls())){
                tv_bowls.setText(mPersonBean.getBowls());
            }
            if (!TextUtils.isEmpty(mPersonBean.getNationality())){
                tv_nationality.setText(mPersonBean.getNationality());
            }
            if (!TextUtils.isEmpty(mPersonBean.getBir())){
                tv_birthday.setText(mPersonBean.getBir());
            }
        }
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
            case R.id.tv_add_or_remove:
                if (mTeamMemberBean != null){
                    // The same event is posted for both labels and carries only the role and
                    // position, so the receiver decides whether to add or remove.
                    EventBus.getDefault().post(new TeamMemberAddEvent(mTeamMemberBean.getRole(), mItemPosition));
                }
                // The screen closes even when no bean was passed and no event was posted.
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
        // The layout must contain every id bound above.
        return R.layout.activity_player_person;
    }
}
