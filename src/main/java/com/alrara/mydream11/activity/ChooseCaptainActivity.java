/*
 * Lets the user pick a captain and a vice-captain from a squad that was already chosen, then save
 * the team. The member list comes in the launching intent and is ordered by position, with higher
 * points first inside each position. Taps on its rows move the C and VC flags, and mCaptainer and
 * mVCaptainer hold the row indexes of the flagged members, so they must be recomputed whenever the
 * list is re-sorted. Save is enabled only while both indexes are set. Saving either creates a new
 * team or updates an existing one, depending on the type extra, and hands a result code back to
 * the caller. While the screen is started, a countdown task shows the time left before the match
 * starts and shows a deadline dialog once that time has passed.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ChoiceCaptainAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.comparator.TeamMemberCSelectRateComparator;
import com.alrara.mydream11.comparator.TeamMemberPointsComparator;
import com.alrara.mydream11.comparator.TeamMemberPositionComparator;
import com.alrara.mydream11.comparator.TeamMemberVCSelectRateComparator;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.DialogUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.TimeKeepHelper;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Note:选择c和vc界面
 */
public class ChooseCaptainActivity extends BaseStatusBarActivity implements ChoiceCaptainAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_preview_team)
    Button btnPreview;
    @BindView(R.id.rb_sort_type)
    RadioButton rbType;
    @BindView(R.id.rb_sort_points)
    RadioButton rbPoints;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_question)
    ImageView iv_question;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_points)
    LinearLayout ll_points;
    @BindView(R.id.ll_c_by)
    LinearLayout ll_c_by;
    @BindView(R.id.ll_vc_by)
    LinearLayout ll_vc_by;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.iv_points)
    ImageView ivPoints;
    @BindView(R.id.iv_c_by)
    ImageView iv_c_by;
    @BindView(R.id.iv_vc_by)
    ImageView iv_vc_by;

    private PreviewDialog mPreviewDialog;
    private ChoiceCaptainAdapter mAdapter;
    /**
     * Starts empty but is replaced in initData by the list from the intent. The preview, the sorts
     * and the C/VC logic all work on this one list, and every sort reorders it in place.
     */
    private ArrayList<TeamMemberBean> mSelectedMembers = new ArrayList<>();
    private String mLeftTeamName;
    private String mRightTeamName;
    private int mMatchId;
    /**
     * Values 0 and 2 create a new team on save. Any other value updates the team mTeamId and also
     * reads the old team from the bundle.
     */
    private int mType;
    private int mTeamId;
    /**
     * Match start in seconds since the epoch, since task compares it with currentTimeMillis
     * divided by 1000.
     */
    private long mMatchStartTime;
    /**
     * Row index in mSelectedMembers of the captain, or -1 when there is none. It is an index, not
     * an id, so it goes stale after any re-sort until resetCaptain runs.
     */
    private int mCaptainer = -1;
    /**
     * Row index of the vice-captain, or -1; it follows the same rules as mCaptainer.
     */
    private int mVCaptainer = -1;
    private String mMatchKey;
    /**
     * 如果是编辑界面，原来存储的队伍
     */
    private ArrayList<TeamMemberBean> mOldMember;


    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color_contests_statusbar);
    }


    @Override
    protected void bindView() {
        // initData must run before the adapter is built because it replaces mSelectedMembers;
        // built earlier, the adapter would be given the empty initial list.
        initData();
        mPreviewDialog = new PreviewDialog(this);
        mAdapter = new ChoiceCaptainAdapter(mContext, mSelectedMembers, 0);
        mAdapter.setOnItemClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by back returns RESULT_CODE_NORMAL with no data, unlike the two save
                // paths.
                setResult(Constants.RESULT_CODE_NORMAL);
                finish();
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreviewDialog != null) {
                    // Passes the list in its current order, with the C/VC flags set so far.
                    mPreviewDialog.show("", mSelectedMembers, 0);
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTeam();
            }
        });

        iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GotoUtils.startWebViewActivity(ChooseCaptainActivity.this, getString(R.string.title_how_to_play), AppConfigs.url_how_to_play);
            }
        });

        // The four sort headers share onClick, which routes them to changeSort.
        ll_type.setOnClickListener(this);
        ll_points.setOnClickListener(this);
        ll_c_by.setOnClickListener(this);
        ll_vc_by.setOnClickListener(this);
    }

    private void initData() {
        mLeftTeamName = getIntent().getStringExtra("key_left_team_name");
        mRightTeamName = getIntent().getStringExtra("key_right_team_name");
        // Missing int and long extras default to 0, so an intent without key_type is treated as a
        // new team.
        mMatchId = getIntent().getIntExtra("key_match_id", 0);
        mType = getIntent().getIntExtra("key_type", 0);
        mTeamId = getIntent().getIntExtra("key_team_id", 0);
        mMatchStartTime = getIntent().getLongExtra("key_match_start_time", 0);
        mMatchKey = getIntent().getStringExtra("key_match_key");
        Bundle bundle = getIntent().getExtras();
        // The bundle must contain key_member_list, because the sorts below use the list directly.
        mSelectedMembers = bundle.getParcelableArrayList("key_member_list");
        if (mType != 0) {
            mOldMember = bundle.getParcelableArrayList("key_old_team");
        }
        // Collections.sort is stable, so sorting by points, reversing to make it descending, and
        // then sorting by position leaves each position group in descending points order. For
        // example, two players of one position with 40 and 55 points end up as 55 then 40.
        Collections.sort(mSelectedMembers, new TeamMemberPointsComparator());
        Collections.reverse(mSelectedMembers);
        Collections.sort(mSelectedMembers, new TeamMemberPositionComparator());

        // When editing, members may arrive already flagged, so the indexes and the Save state are
        // taken from those flags.
        initCAndVc();
    }

    /**
     * 初始化c和vc标记
     */
    private void initCAndVc() {
        // Scans every row; if more than one row carries the same flag, the last one wins.
        for (int i = 0; i < mSelectedMembers.size(); i++) {
            if (mSelectedMembers.get(i).isC()) {
                mCaptainer = i;
            }
            if (mSelectedMembers.get(i).isVc()) {
                mVCaptainer = i;
            }
        }
        if (mCaptainer > -1 && mVCaptainer > -1) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    /**
     * 保存球队信息，点击保存球队按钮调用
     */
    private void saveTeam() {
        // 点击保存按钮
        LoginServiceImpl.addDot(Dot.CLICK_SAVE_TEAM.getValue(), "", new NetworkSubscriber<>(false));
        // Converts the ordered list and its C/VC flags into the request payload. A null result
        // means the conversion failed, so a warning is shown and nothing is sent.
        Team.TeamMember convert = DataConvertUtils.convert2TeamMemberForCreateTeam(mSelectedMembers);
        if (convert == null) {
            // 提示错误
            TopSnackbarUtils.showWarningTSnack(this, getString(R.string.error_code_others));
            return;
        }
        // Types 0 and 2 add a new team; every other type updates mTeamId.
        if (mType == 0 || mType == 2) {
            // 新建队伍
            MatchServiceImpl.addTeam(mMatchId, UserInfoHelper.getToken(), UserInfoHelper.getUserId(), UserInfoHelper.getUserName(),
                    convert, new NetworkSubscriber<AddTeamResult>() {
                        @Override
                        public void onSuccess(AddTeamResult result) {
                            // Only a non-null result closes the screen, handing back the new team
                            // id with RESULT_CODE_SAVE; on null the screen stays open.
                            if (result != null) {
                                Intent intent = new Intent();
                                intent.putExtra("key_team_id", result.getTeam_id());
                                setResult(Constants.RESULT_CODE_SAVE, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors fall through to NetworkSubscriber's own handling, and the
                            // screen stays open.
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        } else {
            // 编辑队伍
            MatchServiceImpl.updateTeamMember(mMatchId, UserInfoHelper.getToken(), UserInfoHelper.getUserId(),
                    mTeamId, convert, new NetworkSubscriber<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult result) {
                            // A successful edit returns RESULT_CODE_EDIT with no data.
                            setResult(Constants.RESULT_CODE_EDIT);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

    }

    /**
     * 重置选中c和vc信息
     */
    private void resetCaptain() {
        // Recomputes both indexes from the flags after a sort has moved rows. It never resets them
        // to -1 first, so an index that was -1 stays -1, because no row carries that flag.
        // onItemClick never leaves one row with both flags, which the else-if depends on.
        for (int i = 0; i < mSelectedMembers.size(); i++) {
            if (mSelectedMembers.get(i).isC()) {
                mCaptainer = i;
            } else if (mSelectedMembers.get(i).isVc()) {
                mVCaptainer = i;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_captain;
    }

    @Override
    public void onItemClick(int position, boolean checked) {
        // checked is true for a tap in the captain column and false for the vice-captain column.
        // Positions outside the list are ignored.
        if (mSelectedMembers != null && position < mSelectedMembers.size()) {
            TeamMemberBean memberBean = mSelectedMembers.get(position);
            if (checked) {
                // c
                if (mCaptainer == position && memberBean.isC()) {
                    // 已经选中
                } else {
                    // 重新选中
                    if (mCaptainer > -1) {
                        // 取消原有选中状态
                        mSelectedMembers.get(mCaptainer).setC(false);
                    }
                    // Example: captain at row 2, vice-captain at row 5, and the user taps C on row
                    // 5. Row 2 loses C, mCaptainer becomes 5, mVCaptainer drops to -1 and row 5
                    // turns from VC into C, so Save stays disabled until a new vice-captain is
                    // picked.
                    mCaptainer = position;
                    // One member cannot hold both roles, so taking the captaincy also clears this
                    // row's vice-captain index.
                    if (mVCaptainer == position) {
                        mVCaptainer = -1;
                    }
                    memberBean.setVc(false);
                    memberBean.setC(true);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // vc
                if (mVCaptainer == position && memberBean.isVc()) {
                    // 已经选中
                } else {
                    // Mirrors the captain branch: the previous vice-captain loses its flag, and a
                    // captain on this row is demoted.
                    if (mVCaptainer > -1) {
                        // 取消原有选中状态
                        mSelectedMembers.get(mVCaptainer).setVc(false);
                    }

                    mVCaptainer = position;
                    if (mCaptainer == position) {
                        mCaptainer = -1;
                    }
                    memberBean.setVc(true);
                    memberBean.setC(false);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Re-checked after every tap, since either branch can clear the other index.
            if (mCaptainer > -1 && mVCaptainer > -1) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    }


    @Override
    public void onHeaderClick(int position, boolean checked) {
        // Opens the player details for the tapped row, passing the column flag, the match key and
        // the fixed value 1. position must be inside the list, because get is called without a
        // check.
        GotoUtils.startPlayerPersonActivityNew(this, mMatchId, position, checked, mSelectedMembers.get(position), 1, mMatchKey);
    }


    /**
     * Run through TimeKeepHelper while the activity is started. Example: with a start time of 5000
     * and a clock reading of 5001000 ms, 5001 is greater than 5000, so the deadline dialog is
     * shown and the timer keyed by this class is stopped. Before that moment, the title shows the
     * time remaining.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {

            if (mMatchStartTime < System.currentTimeMillis() / 1000) {
                DialogUtils.showDeadlineDialog(ChooseCaptainActivity.this);
                TimeKeepHelper.stopTimeKeep(ChooseCaptainActivity.class);
            } else {
                // tv_title is checked because the task may run after the views have been unbound.
                if (tv_title != null) {
                    tv_title.setText(DateUtils.getLeadTime(mMatchStartTime));
                }
            }
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here and starting in onStart keeps the countdown to the span between onStart
        // and onStop.
        TimeKeepHelper.stopTimeKeep(ChooseCaptainActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TimeKeepHelper.startTimeKeep(ChooseCaptainActivity.class, task);
    }


    /**
     * Values of mCurrentSortBy. The DES and AES values of one header alternate on repeated taps;
     * for points, DES is 1 and AES is 2.
     */
    public static final int SORT_BY_TYPE = 0;//按type排序
    public static final int SORT_BY_POINTS_AES = 2;//按points升序
    public static final int SORT_BY_POINTS_DES = 1;//按points降序
    public static final int SORT_BY_C_BY_DES = 3;//按c by
    public static final int SORT_BY_C_BY_AES = 4;
    public static final int SORT_BY_VC_BY_DES = 5;//按vc
    public static final int SORT_BY_VC_BY_AES = 6;
    /**
     * Starts at SORT_BY_TYPE, matching the position order that initData sets up.
     */
    private int mCurrentSortBy = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
            case R.id.ll_points:
            case R.id.ll_c_by:
            case R.id.ll_vc_by:
                changeSort(view);
                break;
        }
    }

    /**
     * Shows only the tapped header's arrow. Tapping a header that is already descending switches
     * it to ascending and rotates its arrow 180 degrees. Any other tap, including a first tap or a
     * tap on an ascending header, sets descending with rotation 0. The type header has no
     * direction. For example, tapping points three times gives DES, AES, DES.
     */
    private void changeSort(View view) {
        if (view == ll_type) {
            mCurrentSortBy = SORT_BY_TYPE;
            iv_type.setVisibility(View.VISIBLE);
            ivPoints.setVisibility(View.INVISIBLE);
            iv_c_by.setVisibility(View.INVISIBLE);
            iv_vc_by.setVisibility(View.INVISIBLE);
            iv_type.setRotation(0);
        }
        if (view == ll_points) {
            if (mCurrentSortBy == SORT_BY_POINTS_DES) {
                mCurrentSortBy = SORT_BY_POINTS_AES;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(180);
            } else {
                mCurrentSortBy = SORT_BY_POINTS_DES;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(0);
            }
        }
        if (view == ll_c_by) {
            if (mCurrentSortBy == SORT_BY_C_BY_DES) {
                mCurrentSortBy = SORT_BY_C_BY_AES;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.VISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                iv_c_by.setRotation(180);
            } else {
                mCurrentSortBy = SORT_BY_C_BY_DES;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.VISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                iv_c_by.setRotation(0);
            }
        }
        if (view == ll_vc_by) {
            if (mCurrentSortBy == SORT_BY_VC_BY_DES) {
                mCurrentSortBy = SORT_BY_VC_BY_AES;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.VISIBLE);
                iv_vc_by.setRotation(180);
            } else {
                mCurrentSortBy = SORT_BY_VC_BY_DES;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.VISIBLE);
                iv_vc_by.setRotation(0);
            }
        }
        // Re-sorts even when type is tapped again while already active.
        sort();

    }

    /**
     * Sorts in place, so resetCaptain must run after every sort, because the C and VC indexes
     * point at rows, not members. Each descending order is an ascending sort followed by a
     * reverse. The adapter gets 0 only for the position order and 1 for all the others.
     */
    private void sort() {
        switch (mCurrentSortBy) {
            case SORT_BY_TYPE:
                // Because the sort is stable, each position group keeps whatever order the
                // previous sort left, so the points order from initData is not restored.
                Collections.sort(mSelectedMembers, new TeamMemberPositionComparator());
                resetCaptain();
                mAdapter.setSort(0);
                break;
            case SORT_BY_POINTS_DES:
                Collections.sort(mSelectedMembers, new TeamMemberPointsComparator());
                Collections.reverse(mSelectedMembers);
                resetCaptain();
                mAdapter.setSort(1);
                break;
            case SORT_BY_POINTS_AES:
                Collections.sort(mSelectedMembers, new TeamMemberPointsComparator());
                resetCaptain();
                mAdapter.setSort(1);
                break;
            case SORT_BY_C_BY_DES:
                Collections.sort(mSelectedMembers, new TeamMemberCSelectRateComparator());
                Collections.reverse(mSelectedMembers);
                resetCaptain();
                mAdapter.setSort(1);
                break;
            case SORT_BY_C_BY_AES:
                Collections.sort(mSelectedMembers, new TeamMemberCSelectRateComparator());
                resetCaptain();
                mAdapter.setSort(1);
                break;
            case SORT_BY_VC_BY_DES:
                Collections.sort(mSelectedMembers, new TeamMemberVCSelectRateComparator());
                Collections.reverse(mSelectedMembers);
                resetCaptain();
                mAdapter.setSort(1);
                break;
            case SORT_BY_VC_BY_AES:
                Collections.sort(mSelectedMembers, new TeamMemberVCSelectRateComparator());
                resetCaptain();
                mAdapter.setSort(1);
                break;
        }
    }
}
