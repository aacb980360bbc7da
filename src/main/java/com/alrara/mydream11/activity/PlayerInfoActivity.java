/*
 * Shows a horizontally paged list of player cards for a match, or for one team within that match
 * when a team id above zero is passed. bindView reads the intent extras, logs an open event, wires
 * the adapter and snap helper, then calls getData, which fills mDatas; every later step works on
 * that same list in place. For match lists of type 0, sort orders the list by the code in
 * mCurrentSortBy and then mergeName moves players who share a name next to each other. refreshUI
 * then hands the list to the adapter, scrolls to the card named in the intent and hides the
 * loading overlay.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.PlayerInfoAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayerBean;
import com.alrara.mydream11.bean.PlayerInfo;
import com.alrara.mydream11.comparator.PlayerNameComparator;
import com.alrara.mydream11.comparator.PlayerSelectByComparator;
import com.alrara.mydream11.comparator.PlayerTotalPointComparator;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerInfoActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;

    /**
     * Single list shared with the adapter; each fetch clears and refills it in place, and sort,
     * mergeName and calculateTotalPoints reorder or update its entries before refreshUI pushes it
     * to the adapter.
     */
    private List<PlayerBean> mDatas = new ArrayList<>();
    private PlayerInfoAdapter mAdapter;
    private int mTeamId;
    private int mMatchId;
    private int mType;
    /**
     * Sort code read from the intent, default 2; sort handles 0 to 5, and any other value leaves
     * the server order.
     */
    private int mCurrentSortBy;
    /**
     * Name of the player whose card the list scrolls to after loading; null or empty means the
     * list stays on the first card.
     */
    private String mName;

    private void initData() {

    }

    @Override
    protected void bindView() {
        // Every missing extra falls back to 0 except the sort code, which defaults to 2.
        mTeamId = getIntent().getIntExtra("key_team_id", 0);
        mMatchId = getIntent().getIntExtra("key_match_id", 0);
        mType = getIntent().getIntExtra("key_type", 0);
        mCurrentSortBy = getIntent().getIntExtra("key_sort_by", 2);
        // A positive team id selects the team endpoint in getData; both branches read the same
        // name extra and differ only in the event they log.
        if (mTeamId > 0) {
            mName = getIntent().getStringExtra("key_member_name");
            LoginServiceImpl.addDot(Dot.OPEN_TEAM_PLAYER_LIST.getValue(), "", new NetworkSubscriber<>(false));
        } else {
            mName = getIntent().getStringExtra("key_member_name");
            LoginServiceImpl.addDot(Dot.OPEN_MATCH_PLAYER_LIST.getValue(), "", new NetworkSubscriber<>(false));
        }
        mAdapter = new PlayerInfoAdapter(this, mDatas);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(mAdapter);
        // Snaps scrolling so that one card rests in view at a time, which suits the horizontal
        // layout set above.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        ivBack.setOnClickListener(this);
        // Called last, after the adapter is attached, so refreshUI always has an adapter to push
        // data into.
        getData();
    }

    /**
     * Orders mDatas in place by mCurrentSortBy, then regroups namesakes; codes 2 and 3 recompute
     * totals first because their comparator reads them, while codes 0 and 4 reuse the comparators
     * of 1 and 5 and reverse the result.
     */
    private void sort() {
        switch (mCurrentSortBy) {
            case 1:
                Collections.sort(mDatas, new PlayerNameComparator());// 根据名字首字母排序
                break;
            case 2:
                calculateTotalPoints();
                // 根据积分和名字首字母排序
                Collections.sort(mDatas, new PlayerTotalPointComparator(true));
                break;
            case 3:
                calculateTotalPoints();
                // 根据积分和名字首字母排序
                Collections.sort(mDatas, new PlayerTotalPointComparator(false));
                break;
            case 0:
                // 根据名字首字母排序
                Collections.sort(mDatas, new PlayerNameComparator());
                Collections.reverse(mDatas);
                break;
            case 5:
                //根据是否被选中排序不选中的在前
                Collections.sort(mDatas, new PlayerSelectByComparator());
                break;
            case 4:
                //根据是否被选中排序选中的在前
                Collections.sort(mDatas, new PlayerSelectByComparator());
                Collections.reverse(mDatas);
                break;
        }
        // Runs for every code, unknown ones included, so equal names end up next to each other
        // even when no sort happened.
        mergeName();
    }

    /**
     * For each position i whose next entry has a different name, searches from i + 2 for the first
     * later namesake and swaps it into i + 1. Example: names A, B, A become A, A, B at i = 0. A
     * null name at i throws when equals is called on it.
     */
    private void mergeName() {
        for (int i = 0; i < mDatas.size() - 1; i++) {
            String currentName = mDatas.get(i).getName();
            String nextName = mDatas.get(i + 1).getName();
            if (!currentName.equals(nextName)) {
                //查看是否有重名
                for (int j = i + 2; j < mDatas.size(); j++) {
                    if (mDatas.get(i).getName().equals(mDatas.get(j).getName())) {
                        //进行交换
                        PlayerBean temp = mDatas.get(i + 1);
                        mDatas.set(i + 1, mDatas.get(j));
                        mDatas.set(j, temp);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Entry i ends with its points plus those of the first later entry with the same name (10 and
     * 15 give 25), or just its points when no namesake follows. A single entry's total is just its
     * points.
     */
    private void calculateTotalPoints() {
        // Resets every total to the entry's own points, so an entry with no namesake shows its own
        // points rather than a leftover total.
        for (PlayerBean bean : mDatas) {
            bean.setTotalPoints(bean.getPoints());
        }
        for (int i = 0; i < mDatas.size() - 1; i++) {
            PlayerBean current = mDatas.get(i);
            for (int j = i + 1; j < mDatas.size(); j++) {
                PlayerBean other = mDatas.get(j);
                if (current.getName().equals(other.getName())) {
                    current.setTotalPoints(current.getPoints() + other.getPoints());
                    // The later namesake gets the same pair sum, so both entries carry equal
                    // totals when the points comparator orders them.
                    other.setTotalPoints(current.getPoints() + other.getPoints());
                    break;
                }
            }
        }
    }

    private void getData() {
        // Only refreshUI hides this overlay, and only when the list is non-empty; a null response,
        // a null player list or an empty list leaves it showing.
        fl_loading.setVisibility(View.VISIBLE);
        // Team lists keep the server order; only the match-endpoint path can call sort.
        if (mTeamId > 0) {
            MatchServiceImpl.getPlayerInfoByTeamId(UserInfoHelper.getToken(), mMatchId, mTeamId, new NetworkSubscriber<PlayerInfo>(false) {
                @Override
                public void onSuccess(PlayerInfo playerInfo) {
                    if (playerInfo != null && playerInfo.getPlayers() != null) {
                        mDatas.clear();
                        mDatas.addAll(playerInfo.getPlayers());
                        refreshUI();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        } else {
            MatchServiceImpl.getPlayerInfoByMatchId(UserInfoHelper.getToken(), mMatchId, mType, new NetworkSubscriber<PlayerInfo>(false) {
                @Override
                public void onSuccess(PlayerInfo playerInfo) {
                    if (playerInfo != null && playerInfo.getPlayers() != null) {
                        mDatas.clear();
                        mDatas.addAll(playerInfo.getPlayers());
                        // Any other type keeps the server order and also skips the grouping of
                        // namesakes.
                        if (mType == 0) {
                            //赛前
                            sort();
                        }
                        refreshUI();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }

    }

    /**
     * Example: if the named player is at index 4, the list jumps to card 3 at 300 ms, slides to
     * card 4 at 600 ms, and the overlay goes at 1000 ms.
     */
    private void refreshUI() {
        mAdapter.setData(mDatas);
        if (mDatas.size() > 0) {
            final int translationPosition = checkPosition();
            // Index 0 is already in view, and checkPosition also returns 0 when the name is not
            // found, so neither case scrolls.
            if (translationPosition > 0) {
                rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Jumping to the card before the target first keeps the smooth scroll to a
                        // single card, whatever the target index is.
                        rv.scrollToPosition(translationPosition - 1);
                        rv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rv.smoothScrollToPosition(translationPosition);
                            }
                        }, 300);
                    }
                }, 300);
            }
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The null check covers the delayed task running after the view bindings have
                    // been cleared.
                    if (fl_loading != null) {
                        fl_loading.setVisibility(View.GONE);
                    }
                }
            }, 1000);

        }
    }

    /**
     * Returns the index of the first player whose name equals mName exactly (case-sensitive), or 0
     * when mName is null, empty or not found.
     */
    private int checkPosition() {
        if (TextUtils.isEmpty(mName)) {
            return 0;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (mName.equals(mDatas.get(i).getName())) {
                Log.e("zsg", mName + ":" + i);
                return i;
            }
        }
        return 0;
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
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_info;
    }
}
