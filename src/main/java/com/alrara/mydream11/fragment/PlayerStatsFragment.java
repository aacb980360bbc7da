/*
 * Shows per-player statistics for one match in a sortable list and, for type 2, adds a button that
 * opens a dream-team preview fetched from the server. The host calls setData first to supply the
 * type and match id. checkRefresh then requests the stats, flags the user's own players through
 * setMyPlayer, orders mData through sort using mCurrentSortBy, and hands the list to the adapter.
 * Taps on the three header columns go through onClick to changeSort, which flips the sort code and
 * its arrow, re-sorts and refreshes. mData and mDtData are state shared by the adapter, the dialog
 * and the network callbacks.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.adapter.PalyerStatsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.bean.PlayerStats;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.comparator.TeamMemberPlayerComparator;
import com.alrara.mydream11.comparator.TeamMemberPointsComparator;
import com.alrara.mydream11.comparator.TeamMemberSelectByComparator;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerStatsFragment extends BaseVisibleRequestFragment implements View.OnClickListener, PalyerStatsAdapter.OnItemClickListener {
    /**
     * Sort codes come in pairs per column. The even code sorts with the column's comparator and
     * then reverses the list; the odd code keeps the comparator's own order. sort() leaves the
     * list unchanged for any other value.
     */
    public static final int SORT_BY_PLAYER_AES = 1;
    public static final int SORT_BY_PLAYER_DES = 0;
    public static final int SORT_BY_POINTS_AES = 3;
    public static final int SORT_BY_POINTS_DES = 2;
    public static final int SORT_BY_SELECT_BY_AES = 5;
    public static final int SORT_BY_SELECT_BY_DES = 4;
    @BindView(R.id.iv_player)
    ImageView ivPlayer;
    @BindView(R.id.iv_points)
    ImageView ivPoints;
    @BindView(R.id.iv_select_by)
    ImageView ivSelectBy;
    @BindView(R.id.ll_player)
    LinearLayout llPlayer;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.ll_select_by)
    LinearLayout llSelectBy;
    @BindView(R.id.ll_dt)
    LinearLayout ll_dt;
    /**
     * The adapter is built around mData itself, and every later setData call passes that same
     * list, so sorting mData reorders what the adapter shows.
     */
    private PalyerStatsAdapter mAdapter;
    private List<TeamMemberBean> mData = new ArrayList();
    private List<TeamMemberBean> mDtData = new ArrayList();
    private int mMatchId;
    /**
     * A value of 2 turns on the completed header, the dream-team button and the extra dream-team
     * request; any other value skips all three.
     */
    private int mType;
    private PreviewDialog mPreviewDialog;

    @BindView(R.id.rl_completed_header)
    RelativeLayout rlCompletedHeader;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Starts at 2, the points code that sorts with TeamMemberPointsComparator and then reverses,
     * so the first load uses that order.
     */
    private int mCurrentSortBy = 2;

    protected int getLayoutId() {
        return R.layout.fragment_player_stats;
    }

    protected void initView() {

        // Created once per view; showDtDialog reuses the same dialog for every tap.
        mPreviewDialog = new PreviewDialog(getActivity());

        this.mAdapter = new PalyerStatsAdapter(getActivity(), this.mData);
        this.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rv.setAdapter(this.mAdapter);
        RelativeLayout relativeLayout = this.rlCompletedHeader;
        // Uses whatever mType setData or refreshData stored before the views were built.
        relativeLayout.setVisibility(this.mType == 2 ? View.VISIBLE : View.GONE);
        ll_dt.setVisibility(this.mType == 2 ? View.VISIBLE : View.GONE);

        this.mAdapter.setOnItemClickListener(this);
        this.llPoints.setOnClickListener(this);
        this.llPlayer.setOnClickListener(this);
        this.llSelectBy.setOnClickListener(this);

        ll_dt.setOnClickListener(this);
    }

    /**
     * This may run before initView. The adapter and header are still null then, so only mType and
     * mData change, and initView later builds the adapter from the already filled list. The list
     * is kept in the order given; sort() is not applied here, and list must be non-null because
     * addAll throws on null.
     */
    public void refreshData(List<TeamMemberBean> list, int type) {
        this.mType = type;
        this.mData.clear();
        this.mData.addAll(list);
        PalyerStatsAdapter palyerStatsAdapter = this.mAdapter;
        if (palyerStatsAdapter != null) {
            palyerStatsAdapter.setData(this.mData);
        }

        RelativeLayout relativeLayout = this.rlCompletedHeader;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(this.mType == 2 ? View.VISIBLE : View.GONE);
        }
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Must be called before the first checkRefresh, because both requests read mMatchId and mType.
     */
    public void setData(int type, int matchId) {
        this.mType = type;
        this.mMatchId = matchId;
    }

    /**
     * position indexes mData directly, which matches the rows because the adapter shares that
     * list. The current sort code is passed on to the player info screen.
     */
    public void onItemClick(int position) {
        GotoUtils.startPlayerInfoActivityByMatchId(getActivity(), this.mMatchId, this.mData.get(position).getName(), this.mCurrentSortBy);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_points:
            case R.id.ll_player:
            case R.id.ll_select_by:
                changeSort(view);
                return;
            case R.id.ll_dt:
                showDtDialog();
                return;
            default:
                return;
        }
    }

    private void showDtDialog() {
        // Does nothing until getDreamTeam has filled mDtData. A tap before that response arrives,
        // or for a type other than 2, is ignored.
        if (mPreviewDialog != null && mDtData.size() > 0) {
            mPreviewDialog.show(mMatchId, 0, getString(R.string.preview_dream_team), mDtData, 8);
        }
    }

    public void checkRefresh() {
        super.checkRefresh();
        // rv is null until the views are bound, and no request is sent while the fragment is
        // hidden, so both conditions must hold. super is called first so the base class still runs
        // its own refresh handling.
        if (this.rv != null && isFragmentVisible()) {
            MatchServiceImpl.getPlayerStats(UserInfoHelper.getToken(), this.mMatchId, UserInfoHelper.getUserId(), this.mType, new NetworkSubscriber<PlayerStats>() {
                public void onComplete() {
                    super.onComplete();
                }

                public void onSuccess(PlayerStats stats) {
                    // A response without a player list leaves the current mData and its order as
                    // they were.
                    if (stats != null && stats.getPlayers() != null) {
                        mData.clear();
                        if (stats.getMyplayers() != null) {
                            // Players named in the response are flagged before sorting, so the
                            // flags move with their beans into the adapter.
                            mData.addAll(setMyPlayer(stats.getPlayers(), stats.getMyplayers()));
                        } else {
                            mData.addAll(stats.getPlayers());
                        }
                        // Re-sorts with the current code, so a refresh keeps the column and
                        // direction the user last chose.
                        sort();
                        mAdapter.setData(mData);
                    }

                }
            });
            // The two requests run independently. The dream-team list is converted to
            // TeamMemberBean form and only stored; it is shown when ll_dt is tapped.
            if (this.mType == 2) {
                MatchServiceImpl.getDreamTeam(this.mMatchId, new NetworkSubscriber<MyTeamInfo>() {
                    public void onSuccess(MyTeamInfo stats) {
                        if (stats != null && stats.getTeams() != null) {
                            mDtData.clear();
                            mDtData.addAll(DataConvertUtils.convert2TeamMemberBeans(stats.getTeams()));
                        }
                    }
                });
            }
        }
    }

    private void setDt(List<TeamMemberBean> data) {
        if (data != null) {
            mDtData.clear();
            for (TeamMemberBean bean : data) {
                if (bean.isDt()) {
                    mDtData.add(bean);
                    if (getActivity() != null) {
                        if (getActivity() instanceof MyContestsActivity) {
                            if (bean.getTeam_key() != null && bean.getTeam_key().equalsIgnoreCase(((MyContestsActivity) getActivity()).getLeftName())) {
                                bean.setIsLeftTeam(1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks in place each bean whose getKey equals one of the strings in myplayers, then returns
     * the same players list, or null when players is null. It compares every key against every
     * bean, so the cost grows with players times keys. Null keys are skipped, and a duplicate key
     * just sets the same flag again. Flags are only ever set to true here, never cleared.
     */
    private List<TeamMemberBean> setMyPlayer(List<TeamMemberBean> players, List<String> myplayers) {
        if (players != null) {
            if (myplayers != null) {
                for (String key : myplayers) {
                    if (key != null) {
                        for (TeamMemberBean bean : players) {
                            if (key.equals(bean.getKey())) {
                                bean.setMy(true);
                            }
                        }
                    }
                }
            }
        } else {
            return null;
        }
        return players;
    }

    /**
     * A tap shows only that column's arrow. Tapping the active column flips between its two codes;
     * tapping any other column starts at its even code. Example: at 2, tapping points gives 3 with
     * the arrow rotated 180°, and a second tap gives 2 at 0°. From 3, tapping player gives 0, not
     * 1.
     */
    private void changeSort(View view) {
        if (view == this.llPlayer) {
            this.ivPlayer.setVisibility(View.VISIBLE);
            this.ivPoints.setVisibility(View.INVISIBLE);
            this.ivSelectBy.setVisibility(View.INVISIBLE);
            if (this.mCurrentSortBy == 0) {
                this.mCurrentSortBy = 1;
                this.ivPlayer.setRotation(180.0f);
            } else {
                this.mCurrentSortBy = 0;
                this.ivPlayer.setRotation(0.0f);
            }
        }
        if (view == this.llPoints) {
            this.ivPlayer.setVisibility(View.INVISIBLE);
            this.ivPoints.setVisibility(View.VISIBLE);
            this.ivSelectBy.setVisibility(View.INVISIBLE);
            if (this.mCurrentSortBy == 2) {
                this.mCurrentSortBy = 3;
                this.ivPoints.setRotation(180.0f);
            } else {
                this.mCurrentSortBy = 2;
                this.ivPoints.setRotation(0.0f);
            }
        }
        if (view == this.llSelectBy) {
            this.ivPlayer.setVisibility(View.INVISIBLE);
            this.ivPoints.setVisibility(View.INVISIBLE);
            this.ivSelectBy.setVisibility(View.VISIBLE);
            if (this.mCurrentSortBy == 4) {
                this.mCurrentSortBy = 5;
                this.ivSelectBy.setRotation(180.0f);
            } else {
                this.mCurrentSortBy = 4;
                this.ivSelectBy.setRotation(0.0f);
            }
        }
        // Sorting and pushing run after all three checks, so the new code takes effect at once.
        sort();
        this.mAdapter.setData(this.mData);
    }

    /**
     * Maps mCurrentSortBy to a comparator and a direction. Codes 0, 2 and 4 sort by player, points
     * and selection respectively and then reverse; 1, 3 and 5 keep the comparator's plain order.
     * Collections.sort is stable, so ties keep their previous relative order, which the reverse
     * then flips.
     */
    private void sort() {
        int i = this.mCurrentSortBy;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                Collections.sort(this.mData, new TeamMemberSelectByComparator());
                                return;
                            }
                            return;
                        }
                        Collections.sort(this.mData, new TeamMemberSelectByComparator());
                        Collections.reverse(this.mData);
                        return;
                    }
                    Collections.sort(this.mData, new TeamMemberPointsComparator());
                    return;
                }
                Collections.sort(this.mData, new TeamMemberPointsComparator());
                Collections.reverse(this.mData);
                return;
            }
            Collections.sort(this.mData, new TeamMemberPlayerComparator());
            return;
        }
        Collections.sort(this.mData, new TeamMemberPlayerComparator());
        Collections.reverse(this.mData);
    }
}
