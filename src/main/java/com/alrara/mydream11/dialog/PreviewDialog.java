/*
 * Bottom-sheet preview of a team: each TeamMemberBean becomes a player card placed in the WK, BAT,
 * AR or BOWL row, and a display type decides the card labels, whether the total counts points or
 * credits, and which header buttons appear. The show overloads store the name, data, type and
 * optional match and team ids, then all end in show(), which clears the rows and rebuilds them
 * through releaseView and refreshView. The refresh button reloads the team from the network with
 * the stored ids and rebuilds the same way, while dismiss clears the rows and zeroes the ids. Edit
 * and add/copy actions are reported through OnDialogClickListener.
 */
package com.alrara.mydream11.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.List;

public class PreviewDialog extends BottomSheetDialog {

    /**
     * Display types passed to the show overloads; refreshView switches on them to choose card
     * labels, the total and which header controls are visible.
     */
    public final static int TYPE_CREATE = 0; //create
    public final static int TYPE_MY_TEAM = 1;//myteam 查看当前队伍
    public final static int TYPE_SWITCH_TEAM = 2;//myteam 切换队伍
    public final static int TYPE_LB_UPCOMING = 3;//LB-upcoming
    public final static int TYPE_LB_LIVE = 4;//LB-live
    public final static int TYPE_LB_COMPLETE = 5;//LB-complete
    public final static int TYPE_MYCONTEST_LIVE = 6;//myContest-live
    public final static int TYPE_MYCONTEST_COMPLETE = 7;//myContest-complete
    public final static int TYPE_DT = 8;//dream team
    public final static int TYPE_OP = 9;

    private LinearLayout llWkContainer;
    private LinearLayout llBatContainer;
    private LinearLayout ll_bat_container_2;
    private LinearLayout llArContainer;
    private LinearLayout llBowlContainer;
    private LinearLayout ll_bowl_container_2;
    private ImageView ivClose;
    private ImageView ivRefresh;
    private ImageView ivEdit;
    private TextView tvStartTeam;
    private TextView tvTeamName;
    private ImageView ivPts;

    private RelativeLayout rlEmpty;

    private RelativeLayout rlTopPoints;
    private TextView tvTopPoints;
    private LinearLayout llTopPlayers;
    private View redPoint;
    private TextView tv_add_op;
    private TextView tv_copy_op_des;

    /**
     * Holds the caller's list itself, not a copy; refreshTeamMember clears and refills it in
     * place, so the caller's list changes too.
     */
    private List<TeamMemberBean> mData;//视图的数据源
    /**
     * Persists between shows; overloads without a type argument reuse whatever type was last set.
     */
    private int mType = TYPE_CREATE;//默认

    private BottomSheetBehavior<View> mBehavior;

    /**
     * Both stay 0 unless the five-argument show is used; refreshTeamMember returns at once while
     * either is 0, and dismiss resets them.
     */
    private int mMatchId;
    private int mCurrentTeamId;
    private View rootView;
    private TextView tv_top_points_des;
    private View bottomMargin;

    Context mContext;
    /**
     * Set by the show overloads that take a name; refreshView shows "Team -1" when it is null or
     * empty.
     */
    private String mTeamName;
    private OnDialogClickListener mListener;
    /**
     * Set only by show(OpInfo); its team id decides between the add and copy button labels in
     * TYPE_OP.
     */
    private OpInfo mOpInfo;

    public PreviewDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public PreviewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected PreviewDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preview_team);//加载布局
        setCanceledOnTouchOutside(false);//点击外部不取消
        //设置窗口大小及背景：
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_44000000)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // initView looks up every view from the layout set just above, so it must run after
        // setContentView.
        initView();
    }

    private void initView() {

        rootView = findViewById(R.id.rl_root);
        tvTeamName = findViewById(R.id.tv_team_name);
        ivClose = findViewById(R.id.iv_close);
        ivRefresh = findViewById(R.id.iv_refresh);
        ivEdit = findViewById(R.id.iv_edit);
        llWkContainer = findViewById(R.id.ll_wk_container);
        llBatContainer = findViewById(R.id.ll_bat_container);
        ll_bat_container_2 = findViewById(R.id.ll_bat_container_2);
        llArContainer = findViewById(R.id.ll_ar_container);
        llBowlContainer = findViewById(R.id.ll_bowl_container);
        ll_bowl_container_2 = findViewById(R.id.ll_bowl_container_2);
        tvStartTeam = findViewById(R.id.iv_start);
        redPoint = findViewById(R.id.red_point);
        rlEmpty = findViewById(R.id.rl_empty);
        rlTopPoints = findViewById(R.id.rl_top_points);
        tvTopPoints = findViewById(R.id.tv_top_points);
        ivPts = findViewById(R.id.iv_pts);
        llTopPlayers = findViewById(R.id.ll_top_players);
        bottomMargin = findViewById(R.id.bottom_margin);
        tv_top_points_des = findViewById(R.id.tv_top_points_des);
        tv_add_op = findViewById(R.id.tv_add_op);
        tv_copy_op_des = findViewById(R.id.tv_copy_op_des);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // Dismisses before notifying the listener, so the rows are already cleared and the ids
        // zeroed by the time onEditClick runs.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
                if (mListener != null)
                    mListener.onEditClick();
            }
        });

        // The button stays hidden while the request is out; onComplete shows it again.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshTeamMember();
                ivRefresh.setVisibility(View.GONE);
            }
        });

        tvStartTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivPts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoUtils.startWebViewActivity(mContext, mContext.getResources().getString(R.string.title_point_system), AppConfigs.url_point_system);
            }
        });

        tv_add_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the edit button, this notifies the listener before the dialog is
                // dismissed.
                if (mListener != null)
                    mListener.onOpClick();

                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }

    public void refreshTeamMember() {
        // Both ids come only from the five-argument show; after a dismiss they are 0, so a refresh
        // does nothing.
        if (mMatchId <= 0 || mCurrentTeamId <= 0) {
            return;
        }
        MatchServiceImpl.getTeamByTeamId(UserInfoHelper.getToken(), mMatchId, mCurrentTeamId, new NetworkSubscriber<MyTeamInfo>() {


            @Override
            public void onSuccess(MyTeamInfo myTeamInfo) {
                // A null response or a null team list leaves the current cards untouched.
                if (myTeamInfo != null && myTeamInfo.getTeams() != null) {
                    if (mData != null) {
                        mData.clear();
                        mData.addAll(DataConvertUtils.convert2TeamMemberBeans(myTeamInfo.getTeams()));
                    } else {
                        mData = DataConvertUtils.convert2TeamMemberBeans(myTeamInfo.getTeams());
                    }

                    // Old cards are removed before rebuilding; without this each refresh would
                    // append a second copy of every player to the rows.
                    releaseView();
                    refreshView();
                }
            }


            @Override
            public void onComplete() {
                super.onComplete();
                // Brings back the refresh button that the click handler hid.
                ivRefresh.setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshView() {
        // Create mode has no team name header.
        tvTeamName.setVisibility(mType == TYPE_CREATE ? View.GONE : View.VISIBLE);
        tvTeamName.setText(TextUtils.isEmpty(mTeamName) ? "Team -1" : mTeamName);
        // The empty placeholder is used only in TYPE_CREATE; an empty list in any other type goes
        // on to set up the header with no cards.
        if (mData == null || mData.size() == 0) {
            if (mType == TYPE_CREATE) {
                rlEmpty.setVisibility(View.VISIBLE);
                return;
            }
        }

        rlEmpty.setVisibility(View.GONE);

        double points = 0;
        for (TeamMemberBean bean : mData) {
            // The total sums credits in TYPE_OP and points in every other type; for example two
            // players with 8.5 and 9 credits give 17.5 under TYPE_OP.
            points += mType == TYPE_OP ? bean.getCredits() : bean.getPoints();
            View itemView = View.inflate(mContext, R.layout.item_preview_person_info, null);
            // Zero width with weight 1 splits each row equally among its cards.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.weight = 1;

            ImageView ivTop = itemView.findViewById(R.id.iv_top);
            if (bean.isTop_player()) {
                // The top-player badge appears only on completed leaderboard teams.
                ivTop.setVisibility(TYPE_LB_COMPLETE == mType ? View.VISIBLE : View.GONE);
            } else {
                ivTop.setVisibility(View.GONE);
            }

            TextView tvC = itemView.findViewById(R.id.tv_c);
            if (bean.isC() || bean.isVc()) {
                tvC.setVisibility(View.VISIBLE);
                // Captain wins when both flags are set.
                tvC.setText(bean.isC() ? "C" : "VC");
            } else {
                tvC.setVisibility(View.GONE);
            }
            TextView tvName = itemView.findViewById(R.id.tv_name);
            tvName.setText(bean.getName());
            GradientDrawable drawable = (GradientDrawable) tvName.getBackground();
            // The name background is tinted by side: isLeftTeam equal to 1 picks one team color,
            // any other value the other.
            drawable.setColor(bean.getIsLeftTeam() == 1 ? ContextCompat.getColor(mContext, R.color.color_3759A5) : ContextCompat.getColor(mContext, R.color.color_C61D23));

            TextView tvCredits = itemView.findViewById(R.id.tv_credits);
            // Dream team, leaderboard and my-contest types label each card with points; create, my
            // team, switch team and op types label it with credits.
            if (mType == TYPE_DT || mType == TYPE_LB_UPCOMING || mType == TYPE_LB_LIVE || mType == TYPE_LB_COMPLETE || mType == TYPE_MYCONTEST_LIVE || mType == TYPE_MYCONTEST_COMPLETE) {
                tvCredits.setText(Num2StringUtils.toNumber(bean.getPoints()) + " Pts");
            } else {
                tvCredits.setText(Num2StringUtils.toNumber(bean.getCredits()) + " Cr");
            }

            ImageView ivHeader = itemView.findViewById(R.id.iv_header);
            if (!TextUtils.isEmpty(bean.getUrl())) {
                GlideTools.loadImage(mContext, bean.getUrl(), ivHeader);
            } else {
                ivHeader.setImageResource(R.mipmap.ic_header_preview);
            }

            // 0 = WK, 1 = BAT, 2 = AR, 3 = BOWL
            switch (bean.getRole()) {
                case 0:
                    llWkContainer.addView(itemView, params1);
                    break;
                case 1:
                    // The first BAT and BOWL rows hold four cards each and later ones go to the
                    // second row; six batters give four in the first row and two in the second.
                    // Adds to the first row hide the second row, which appears only once overflow
                    // starts.
                    if (llBatContainer.getChildCount() == 4) {
                        ll_bat_container_2.setVisibility(View.VISIBLE);
                        ll_bat_container_2.addView(itemView, params1);
                    } else {
                        ll_bat_container_2.setVisibility(View.GONE);
                        llBatContainer.addView(itemView, params1);
                    }
                    break;
                case 2:
                    llArContainer.addView(itemView, params1);
                    break;
                case 3:
                    if (llBowlContainer.getChildCount() == 4) {
                        ll_bowl_container_2.setVisibility(View.VISIBLE);
                        ll_bowl_container_2.addView(itemView, params1);
                    } else {
                        ll_bowl_container_2.setVisibility(View.GONE);
                        llBowlContainer.addView(itemView, params1);
                    }
                    break;
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType != TYPE_OP) {
                        // Either id being positive is enough; the player screen gets the player's
                        // name and a flag of 1 for dream team, 0 otherwise.
                        if (mCurrentTeamId > 0 || mMatchId > 0) {
                            GotoUtils.startPlayerInfoActivityByTeamId(mContext, mMatchId, mCurrentTeamId, bean.getName(), mType == TYPE_DT ? 1 : 0);
                        }
                    }
                }
            });
        }

        // Every optional header part is reset first so each type below turns on only what it needs
        // and nothing carries over from the previous type.
        rlTopPoints.setVisibility(View.GONE);
        llTopPlayers.setVisibility(View.GONE);
        ivEdit.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        bottomMargin.setVisibility(View.VISIBLE);
        tv_top_points_des.setText(mContext.getString(R.string.preview_total_points));
        tv_add_op.setVisibility(View.GONE);
        tv_copy_op_des.setVisibility(View.GONE);

        switch (mType) {
            case TYPE_CREATE: {
                break;
            }
            case TYPE_MY_TEAM: {

                break;
            }
            case TYPE_SWITCH_TEAM: {
                ivEdit.setVisibility(View.VISIBLE);
                break;
            }
            case TYPE_LB_UPCOMING: {
                rlTopPoints.setVisibility(View.VISIBLE);
                bottomMargin.setVisibility(View.GONE);
                ivEdit.setVisibility(View.VISIBLE);
                tvTopPoints.setText(Num2StringUtils.toNumber(points));
                break;
            }
            case TYPE_LB_LIVE: {
                rlTopPoints.setVisibility(View.VISIBLE);
                bottomMargin.setVisibility(View.GONE);
                tvTopPoints.setVisibility(View.VISIBLE);
                ivRefresh.setVisibility(View.VISIBLE);
                tvTopPoints.setText(Num2StringUtils.toNumber(points));
                break;
            }
            case TYPE_LB_COMPLETE: {
                rlTopPoints.setVisibility(View.VISIBLE);
                bottomMargin.setVisibility(View.GONE);
                llTopPlayers.setVisibility(View.VISIBLE);
                tvTopPoints.setVisibility(View.VISIBLE);
                tvTopPoints.setText(Num2StringUtils.toNumber(points));
                break;
            }
            case TYPE_MYCONTEST_LIVE: {
                rlTopPoints.setVisibility(View.VISIBLE);
                bottomMargin.setVisibility(View.GONE);
                tvTopPoints.setVisibility(View.VISIBLE);
                ivRefresh.setVisibility(View.VISIBLE);
                tvTopPoints.setText(Num2StringUtils.toNumber(points));
                break;
            }
            case TYPE_MYCONTEST_COMPLETE: {
                rlTopPoints.setVisibility(View.VISIBLE);
                bottomMargin.setVisibility(View.GONE);
                llTopPlayers.setVisibility(View.VISIBLE);
                tvTopPoints.setVisibility(View.VISIBLE);
                tvTopPoints.setText(Num2StringUtils.toNumber(points));
                break;
            }
            case TYPE_DT: {
                rlTopPoints.setVisibility(View.VISIBLE);
                bottomMargin.setVisibility(View.GONE);
                tvTopPoints.setVisibility(View.VISIBLE);
                tvTopPoints.setText(Num2StringUtils.toNumber(points));
                break;
            }
            case TYPE_OP: {
                rlTopPoints.setVisibility(View.VISIBLE);
                bottomMargin.setVisibility(View.GONE);
                tvTopPoints.setVisibility(View.VISIBLE);
                tv_add_op.setVisibility(View.VISIBLE);

                // A positive team id in the op info switches the button to the copy label and
                // shows its explanation; otherwise the button reads add.
                if (mOpInfo != null && mOpInfo.getTeamId() > 0) {
                    tv_add_op.setText(mContext.getString(R.string.preview_copy_op));
                    tv_copy_op_des.setVisibility(View.VISIBLE);
                } else {
                    tv_add_op.setText(mContext.getString(R.string.preview_add_op));
                }
                tvTopPoints.setText(Num2StringUtils.toNumber(points));
                // In this type the total is of credits, so its caption changes too.
                tv_top_points_des.setText(mContext.getString(R.string.preview_total_credits));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 释放一下资源
     */
    private void releaseView() {
        // Clears all six role rows; runs before each rebuild and on dismiss.
        llWkContainer.removeAllViews();
        llBatContainer.removeAllViews();
        ll_bat_container_2.removeAllViews();
        llArContainer.removeAllViews();
        llBowlContainer.removeAllViews();
        ll_bowl_container_2.removeAllViews();
    }

    /**
     * Stores the list and leaves building to show().
     */
    public void show(List<TeamMemberBean> datas) {
        this.mData = datas;
        show();
    }

    public void show(String teamName, List<TeamMemberBean> datas) {
        this.mTeamName = teamName;
        // mType must already be set, which is why the typed overloads assign it first. For my team
        // and switch team, the name must contain "(" before a later ")", or substring throws. Only
        // the text inside the last pair is kept, uppercased, and every "T" becomes "Team ", so
        // "abc(t2)" becomes "Team 2".
        if (mType == TYPE_MY_TEAM || mType == TYPE_SWITCH_TEAM) {
            mTeamName = mTeamName.substring(mTeamName.lastIndexOf("(") + 1, mTeamName.lastIndexOf(")"));
            mTeamName = mTeamName.toUpperCase();
            mTeamName = mTeamName.replace("T", "Team ");
        }
        show(datas);
    }

    public void show(String teamName, List<TeamMemberBean> datas, int type) {
        this.mType = type;
        show(teamName, datas);
    }

    public void show(OpInfo opInfo) {
        this.mType = TYPE_OP;
        this.mOpInfo = opInfo;
        // A null op info shows nothing, though mType has already become TYPE_OP.
        if (this.mOpInfo != null) {
            show(mContext.getString(R.string.preview_title_op), DataConvertUtils.convert2TeamMemberBeans(mOpInfo.getTeams()));
        }
    }

    public void show(int mMatchId, int mCurrentTeamId, String teamName, List<TeamMemberBean> datas, int type) {
        this.mMatchId = mMatchId;
        this.mCurrentTeamId = mCurrentTeamId;
        this.mType = type;
        show(teamName, datas);
    }

    //显示BottomSheetDialog及初始化视图
    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first show, so rootView exists here; its parent is the
        // bottom sheet view the behavior is taken from. A peek height equal to the screen height
        // makes even the collapsed sheet show at full height.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());//抽屉行为
        mBehavior.setPeekHeight(DensityUtils.getScreenHeight(mContext));
        releaseView();
        refreshView();
    }

    //取消BottomSheetDialog及释放资源
    @Override
    public void dismiss() {
        // Zeroed ids turn off refresh and player clicks until the five-argument show supplies new
        // ones.
        super.dismiss();
        releaseView();
        mCurrentTeamId = 0;
        mMatchId = 0;
    }

    public void setOnClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Edit is offered in switch team and upcoming leaderboard types, the add/copy op button only
     * in TYPE_OP.
     */
    public interface OnDialogClickListener {
        void onEditClick();

        void onOpClick();
    }

}
