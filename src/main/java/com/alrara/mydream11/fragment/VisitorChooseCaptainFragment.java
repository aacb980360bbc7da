/*
 * Lets a visitor pick a captain and a vice-captain from an already chosen squad, re-sort that
 * squad four ways, preview it and save it locally. setData supplies the match details and squad
 * before initView, which sorts the list, finds any captain or vice-captain already marked and
 * hands the same list to the adapter. Adapter taps come back through onItemClick, which moves the
 * C and VC flags between members and keeps two index fields pointing at them; every re-sort
 * recomputes those indexes. Save stays disabled until both indexes are set, and saving writes a
 * VisitorTeam through UserInfoHelper and posts an event carrying the bean.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.ChoiceCaptainAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.comparator.TeamMemberCSelectRateComparator;
import com.alrara.mydream11.comparator.TeamMemberPointsComparator;
import com.alrara.mydream11.comparator.TeamMemberPositionComparator;
import com.alrara.mydream11.comparator.TeamMemberVCSelectRateComparator;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.GuideViewHelper;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class VisitorChooseCaptainFragment extends BaseVisibleRequestFragment implements ChoiceCaptainAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Sort modes held in mCurrentSortBy; each header toggles between its descending and ascending
     * pair, while type has a single order.
     */
    public static final int SORT_BY_TYPE = 0;  //按队员的位置排序
    public static final int SORT_BY_POINTS_DES = 1;  //按分数降序排
    public static final int SORT_BY_POINTS_AES = 2;  //按分数升序排
    public static final int SORT_BY_C_BY_DES = 3;  //按被选作C的比率降序排
    public static final int SORT_BY_C_BY_AES = 4;  //按被选作C的比率升序排
    public static final int SORT_BY_VC_BY_DES = 5;  //按被选作VC的比率降序排
    public static final int SORT_BY_VC_BY_AES = 6;  //按被选作VC的比率升序排

    /**
     * Match data from setData; saveTeam reads it without a null check, so setData must have
     * received a non-null bean first.
     */
    private VisitorFragmentChangeEvent.Bean mBean;
    @BindView(R.id.tv_preview_team)
    Button btnPreview;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rb_sort_type)
    RadioButton rbType;
    @BindView(R.id.rb_sort_points)
    RadioButton rbPoints;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Passed to the adapter and the preview dialog; sorting and flag changes happen in place on
     * this list.
     */
    private ArrayList<TeamMemberBean> mSelectedMembers = new ArrayList<>();

    /**
     * Both indexes are positions in mSelectedMembers, with -1 meaning none, so they go stale
     * whenever the list is reordered and are recomputed after each sort.
     */
    private int mCaptainer = -1; // 队长队员在选择界面的矩阵中的位置
    private int mVCaptainer = -1; // 副队长队员在选择界面的矩阵中的位置

    private ChoiceCaptainAdapter mAdapter;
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
    @BindView(R.id.view_guide)
    View view_guide;

    private int mMatchId;
    private String mMatchKey;
    private String mLeftTeamName;
    private String mRightTeamName;

    /**
     * Starts at type order, matching the position sort that initData applies.
     */
    private int mCurrentSortBy = SORT_BY_TYPE;

    private PreviewDialog mPreviewDialog;

    /**
     * Copies the bean's fields; a bean without members keeps whatever list was loaded before, and
     * a null bean changes nothing.
     */
    public void setData(VisitorFragmentChangeEvent.Bean bean) {
        if (bean != null) {
            mBean = bean;
            mLeftTeamName = bean.leftName;
            mRightTeamName = bean.rightName;
            mMatchId = bean.matchId;
            mMatchKey = bean.matchKey;
            if (bean.memberBeans != null) {
                mSelectedMembers.clear();
                mSelectedMembers.addAll(bean.memberBeans);
            }
        }
    }

    @Override
    protected void initView() {
        initData();
        mPreviewDialog = new PreviewDialog(getActivity());
        // The adapter gets the list after initData has sorted it, so its first layout already
        // shows position order.
        mAdapter = new ChoiceCaptainAdapter(mContext, mSelectedMembers, 0);
        mAdapter.setOnItemClickListener(VisitorChooseCaptainFragment.this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreviewDialog != null) {
                    mPreviewDialog.show("", mSelectedMembers, 0);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTeam();
            }
        });
        ll_type.setOnClickListener(VisitorChooseCaptainFragment.this);
        ll_points.setOnClickListener(VisitorChooseCaptainFragment.this);
        ll_c_by.setOnClickListener(VisitorChooseCaptainFragment.this);
        ll_vc_by.setOnClickListener(VisitorChooseCaptainFragment.this);

        // The captain guide appears only while the helper reports it has not been shown.
        if (!GuideViewHelper.getInstance().hasChooseCShow()) {
            GuideViewHelper.getInstance().showChooseC(getActivity(), view_guide);
        }
    }

    /**
     * Points sort plus reverse puts the highest points first. The position sort that follows is
     * stable, as Collections.sort is, so players sharing a position keep that order: two batsmen
     * with 30 and 50 points end up 50 then 30.
     */
    private void initData() {
        Collections.sort(mSelectedMembers, new TeamMemberPointsComparator());
        Collections.reverse(mSelectedMembers);
        Collections.sort(mSelectedMembers, new TeamMemberPositionComparator());
        initCAndVc();
    }

    /**
     * Scans for members already flagged C or VC; if several carry the same flag, the last one
     * wins. It touches btnSave, so it needs the views bound, which is why it runs from initView.
     */
    private void initCAndVc() {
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
     * 保存队伍
     */
    private void saveTeam(){
        // Records the save click with the click-dot value and an empty payload, then builds the
        // saved team from the converted members and the bean's match details.
        LoginServiceImpl.addDot(Dot.CLICK_SAVE_TEAM.getValue(), "", new NetworkSubscriber<>(false));
        Team.TeamMember teamMember = DataConvertUtils.convert2TeamMemberForCreateTeam(mSelectedMembers);
        VisitorTeam mTeam = new VisitorTeam();
        mTeam.setMatchId(mMatchId);
        mTeam.setTeams(teamMember);
        mTeam.setStartTime(mBean.startTime);
        mTeam.setLeftName(mBean.leftName);
        mTeam.setRightName(mBean.rightName);
        mTeam.setMatchName(mBean.matchName);
        mTeam.setLeftImg(mBean.leftImg);
        mTeam.setRightImg(mBean.rightImg);
        // 保存数据
        UserInfoHelper.setVisitorTeam(mTeam);
        // After the local save, the bean is posted in a VisitorFragmentChangeEvent with type 3 for
        // the container to act on.
        VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 3);
        event.data = mBean;
        EventBus.getDefault().post(event);
    }

    /**
     * 重新设置 队长，副队长的位置
     */
    private void resetCaptain() {
        // Uses else-if, so a member flagged C is never taken as VC; indexes are only overwritten
        // here, never reset to -1.
        for (int i = 0; i < mSelectedMembers.size(); i++) {
            if (mSelectedMembers.get(i).isC()) {
                mCaptainer = i;
            } else if (mSelectedMembers.get(i).isVc()) {
                mVCaptainer = i;
            }
        }
    }


    /**
     * 选择队长或副队长
     */
    @Override
    public void onItemClick(int position, boolean isCaptain) {
        // Ignores positions past the end of the list.
        if (mSelectedMembers == null || position >= mSelectedMembers.size()) return;
        TeamMemberBean teamMember = mSelectedMembers.get(position);
        if (isCaptain) {
            // Skips work when the tapped member already is the captain. Otherwise the old captain
            // is cleared, and if the new captain was the VC that slot empties: with C at 2 and VC
            // at 5, tapping captain on 5 leaves C at 5, VC at -1 and Save disabled.
            if (mCaptainer != position || !teamMember.isC()) {
                if (mCaptainer > -1) {
                    mSelectedMembers.get(mCaptainer).setC(false);
                }
                mCaptainer = position;
                if (mVCaptainer == position)
                    mVCaptainer = -1;
                teamMember.setVc(false);
                teamMember.setC(true);
                mAdapter.notifyDataSetChanged();
            }

        } else {
            // Mirrors the captain branch: picking the current captain as VC empties the captain
            // slot.
            if (mVCaptainer != position || !teamMember.isVc()) {
                if (mVCaptainer > -1) {
                    mSelectedMembers.get(mVCaptainer).setVc(false);
                }
                mVCaptainer = position;
                if (mCaptainer == position)
                    mCaptainer = -1;
                teamMember.setVc(true);
                teamMember.setC(false);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Save is enabled only while both a captain index and a vice-captain index are set.
        if (mCaptainer > -1 && mVCaptainer > -1) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }



    /**
     * Opens the player detail page for the member at position in the current sorted list, passing
     * the match id and key.
     */
    @Override
    public void onHeaderClick(int position, boolean isLeftTeam) {
        // 跳转到球员详情页面
        GotoUtils.startPlayerPersonActivityNew(getActivity(), mMatchId, position, isLeftTeam, mSelectedMembers.get(position), 1, mMatchKey);

    }

    @Override
    public void onClick(View v) {
        // All four sort headers share one handler, and the clicked view decides the new mode.
        switch (v.getId()) {
            case R.id.ll_c_by:
            case R.id.ll_points:
            case R.id.ll_type:
            case R.id.ll_vc_by:
                changeSort(v);
                break;
        }
    }

    /**
     * Each header selects its descending mode, or its ascending one if descending is already
     * active, and shows only its own arrow, turned 0 degrees for descending and 180 for ascending.
     * Three taps on points give descending, ascending, descending; tapping C-by in between
     * restarts points at descending. Type always resets to position order.
     */
    private void changeSort(View v) {
        if (v == ll_type) {
            mCurrentSortBy = SORT_BY_TYPE;
            iv_type.setVisibility(View.VISIBLE);
            ivPoints.setVisibility(View.INVISIBLE);
            iv_c_by.setVisibility(View.INVISIBLE);
            iv_vc_by.setVisibility(View.INVISIBLE);
            iv_type.setRotation(0);
        }
        if (v == ll_points) {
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
        if (v == ll_c_by) {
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
        if (v == ll_vc_by) {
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
        sort();
    }

    /**
     * Each case sorts in place, reverses for descending orders, then calls resetCaptain before the
     * adapter redraws, because the captain indexes refer to list positions. Every mode except type
     * passes SORT_BY_POINTS_DES to the adapter.
     */
    private void sort() {
        switch (mCurrentSortBy) {
            case SORT_BY_TYPE:
                Collections.sort(mSelectedMembers, new TeamMemberPositionComparator());
                resetCaptain();
                mAdapter.setSort(SORT_BY_TYPE);
                break;
            case SORT_BY_POINTS_DES:
                Collections.sort(mSelectedMembers, new TeamMemberPointsComparator());
                Collections.reverse(mSelectedMembers);
                resetCaptain();
                mAdapter.setSort(SORT_BY_POINTS_DES);
                break;
            case SORT_BY_POINTS_AES:
                Collections.sort(mSelectedMembers, new TeamMemberPointsComparator());
                resetCaptain();
                mAdapter.setSort(SORT_BY_POINTS_DES);
                break;
            case SORT_BY_C_BY_DES:
                Collections.sort(mSelectedMembers, new TeamMemberCSelectRateComparator());
                Collections.reverse(mSelectedMembers);
                resetCaptain();
                mAdapter.setSort(SORT_BY_POINTS_DES);
                break;
            case SORT_BY_C_BY_AES:
                Collections.sort(mSelectedMembers, new TeamMemberCSelectRateComparator());
                resetCaptain();
                mAdapter.setSort(SORT_BY_POINTS_DES);
                break;
            case SORT_BY_VC_BY_DES:
                Collections.sort(mSelectedMembers, new TeamMemberVCSelectRateComparator());
                Collections.reverse(mSelectedMembers);
                resetCaptain();
                mAdapter.setSort(SORT_BY_POINTS_DES);
                break;
            case SORT_BY_VC_BY_AES:
                Collections.sort(mSelectedMembers, new TeamMemberVCSelectRateComparator());
                resetCaptain();
                mAdapter.setSort(SORT_BY_POINTS_DES);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_captain;
    }
}
