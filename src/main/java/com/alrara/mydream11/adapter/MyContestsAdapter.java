/*
 * Shows a list of contests as cards in a RecyclerView, each with prize, entry fee, spot counts,
 * small labels and a stacked list of the user's teams. The adapter copies contests into its own
 * list at construction, and refreshData replaces them along with mType, which decides whether
 * rank-change icons appear. For each row, onBindViewHolder picks one of three content panels
 * (dynamic, normal or practice) and rebuilds the team rows from scratch. Taps on a card or on a
 * team row go to the single OnItemClickListener, if one is set, with the bound position and the
 * team index.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyContestsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Owned by the adapter: filled only by copying from the lists passed in, so later changes to a
     * caller's list do not reach it.
     */
    private List<ContestBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * Display mode. A value of 1 shows a rank-change icon on each team row; any other value hides
     * it.
     */
    private int mType;

    /**
     * A null data list leaves the adapter empty (zero items) rather than failing.
     */
    public MyContestsAdapter(Context context, List<ContestBean> data,int type) {
        mContext = context;
        mType = type;
        if (data != null) {
            mData.addAll(data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,int viewType) {
        // Every view type gets this same layout and a DataHolder, whatever getItemViewType
        // returned.
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mycontests, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,final int position) {
        DataHolder holder = (DataHolder) viewHolder;
        final ContestBean bean = mData.get(position);
        // Only the first row gets the top spacer and only the last gets the bottom one. With 3
        // items, row 0 shows top only and row 2 shows bottom only; with a single item, row 0 shows
        // both.
        holder.top_margin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.bottom_margin.setVisibility(position == mData.size()-1 ? View.VISIBLE : View.GONE);
        // A dynamic contest hides the normal, practice and private panels. It shows the current
        // prize from getD_prize beside the maximum from getPrize. Spots filled are total minus
        // left: 100 spots with 30 left shows 70.
        if (bean.isD()) { // 动态赛事
            holder.ll_dynamic_container.setVisibility(View.VISIBLE);
            holder.rl_content_normal.setVisibility(View.GONE);
            holder.rl_content_practice.setVisibility(View.GONE);
            holder.ll_private.setVisibility(View.GONE);
            holder.tv_cur_prize.setText(Num2StringUtils.toMoney(bean.getD_prize()));
            holder.tv_cur_entry.setText(Num2StringUtils.toMoney(bean.getEntry()));
            holder.tv_max_prize.setText(Num2StringUtils.toMoney(bean.getPrize()));
            holder.tv_max_spots.setText(Num2StringUtils.toNumber(bean.getSpots()));
            holder.tv_cur_spots.setText(Num2StringUtils.toNumber(bean.getSpots() - bean.getLeft_spots()));
        } else {
            holder.ll_dynamic_container.setVisibility(View.GONE);
            // Type 9 is treated as practice, which shows only the filled-spot count. Every other
            // non-dynamic type gets the normal panel with entry fee, total prize and filled spots.
            if (bean.getType() != 9) { // 正常赛事
                holder.rl_content_normal.setVisibility(View.VISIBLE);
                holder.rl_content_practice.setVisibility(View.GONE);
                holder.tv_per_prize.setText(Num2StringUtils.toMoney(bean.getEntry()));
                holder.tv_total_prize.setText(Num2StringUtils.toMoney(bean.getPrize()));
                holder.tv_spots.setText(Num2StringUtils.toNumber(bean.getSpots() - bean.getLeft_spots()));
            } else { // 练习赛事
                holder.rl_content_normal.setVisibility(View.GONE);
                holder.rl_content_practice.setVisibility(View.VISIBLE);
                holder.tv_practice_spots.setText(Num2StringUtils.toNumber(bean.getSpots() -bean.getLeft_spots()));
            }
            // 私人赛事
            if (bean.getType() == 100) {
                // Type 100 is not 9, so a private contest shows the normal panel plus this banner.
                // An empty or null name falls back to the private_contest string.
                holder.ll_private.setVisibility(View.VISIBLE);
                holder.tv_private_name.setText(TextUtils.isEmpty(bean.getName()) ? mContext.getResources().getString(R.string.private_contest) : bean.getName());
            } else {
                holder.ll_private.setVisibility(View.GONE);
            }
        }
        // c, s, m and min labels
        holder.tv_c.setVisibility(bean.isC() ? View.VISIBLE : View.GONE);
        // tv_s and tv_m are mutually exclusive: exactly one of them shows, depending on isM. tv_c
        // is set on its own from isC.
        holder.tv_s.setVisibility(bean.isM() ? View.GONE : View.VISIBLE);
        holder.tv_m.setVisibility(bean.isM() ? View.VISIBLE : View.GONE);
        // The minimum-users label appears only for a dynamic contest that is not flagged C.
        if (!bean.isC() && bean.isD()) { // 动态
            holder.tv_min.setVisibility(View.VISIBLE);
            holder.tv_min.setText(mContext.getString(R.string.dynamic_min)+" "+bean.getMin_user());
        } else {
            holder.tv_min.setVisibility(View.GONE);
        }
        // 第一名奖品
        if (bean.getFirst() == 0) {
            // A first prize of 0 shows fixed text instead of an amount. INVISIBLE, rather than
            // GONE, keeps the ratio and cup spaces so the layout does not shift.
            holder.tv_first_prize.setText(mContext.getResources().getString(R.string.first_zero));
            holder.tv_winner_ratio.setVisibility(View.INVISIBLE);
            holder.iv_cup.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_first_prize.setText(Num2StringUtils.toMoney(bean.getFirst()));
            holder.tv_winner_ratio.setText(bean.getWin_percent()+mContext.getString(R.string.contest_teams_win));
            holder.tv_winner_ratio.setVisibility(View.VISIBLE);
            holder.iv_cup.setVisibility(View.VISIBLE);
        }
        // 战队
        holder.ll_root.removeAllViews();
        List<ContestBean.Team> teams = bean.getTeams();
        // ll_root was emptied just above because holders are reused; without that, team rows from
        // an earlier contest would pile up. A null team list leaves the area empty.
        if (teams != null) {
            for (int i = 0; i < teams.size(); i++) {
                ContestBean.Team team = teams.get(i);
                // The row is inflated with no parent and then added with explicit full-width,
                // wrap-height params, because it has no parent to supply layout params.
                View teamView = View.inflate(mContext, R.layout.item_mycontest_card_foot_team, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.ll_root.addView(teamView, params);
                // The loop index is copied into a final local so the click listener below can
                // capture it.
                final int finalI = i;
                TextView tvPoint = teamView.findViewById(R.id.tv_point);
                tvPoint.setText(Num2StringUtils.toNumber(team.getPoints()));
                TextView tvRank = teamView.findViewById(R.id.tv_team_ranking);
                tvRank.setText(Num2StringUtils.toNumber(team.getRank()));
                TextView tvName = teamView.findViewById(R.id.tv_team_name);
                tvName.setText(team.getName());
                String result = team.getResult();
                LinearLayout linearLayout = teamView.findViewById(R.id.ll_win);
                // A null or empty result hides the whole win row instead of showing a blank label.
                if (!TextUtils.isEmpty(result)) {
                    TextView tvResult = teamView.findViewById(R.id.tv_win);
                    tvResult.setText(result);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                // 排名状态icon
                ImageView iv = teamView.findViewById(R.id.iv_status);
                // State 0, 1 and 2 map to the mid, up and down icons. Any other state sets no
                // image, so the freshly inflated icon keeps whatever its layout provides.
                if (mType == 1) {
                    iv.setVisibility(View.VISIBLE);
                    switch (team.getState()) {
                        case 0: // 中间
                            iv.setImageResource(R.mipmap.ic_status_mid);
                            break;
                        case 1: // 上升
                            iv.setImageResource(R.mipmap.ic_status_up);
                            break;
                        case 2: // 下降
                            iv.setImageResource(R.mipmap.ic_status_down);
                            break;
                    }
                } else {
                    iv.setVisibility(View.GONE);
                }

                LinearLayout teamContent = teamView.findViewById(R.id.ll_root_team_content);
                // Reports the card position and the team's index in getTeams(), for example (2, 0)
                // for the first team of the third card.
                teamContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemTeamClick(position, finalI);
                        }
                    }
                });
            }
        }

        // 卡片点击事件
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row had when it was bound, since the listener captures
                // the final position parameter.
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the contest's own type code, such as 9 or 100; onCreateViewHolder does not
        // branch on it.
        return mData.get(position).getType();
    }

    /**
     * Replaces the whole list and the display mode together. notifyDataSetChanged then rebinds
     * every visible row, so a new mType takes effect on rows already on screen.
     */
    public void refreshData(List<ContestBean> newData, int type) {
        mType = type;
        mData.clear();
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * onItemTeamClick receives the card position first and the team's index within that card
     * second.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
        void onItemTeamClick(int pos, int teamPos);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its fields are filled from itemView by ButterKnife.bind in the constructor, so they can be
     * used as soon as the holder is created.
     */
    class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.top_margin)
        public View top_margin;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.cv)
        public CardView cv;

        @BindView(R.id.rl_content_normal)
        public RelativeLayout rl_content_normal;
        @BindView(R.id.rl_content_practice)
        public RelativeLayout rl_content_practice;
        @BindView(R.id.rl_foot_team)
        public RelativeLayout rl_foot_team;
        @BindView(R.id.ll_root)
        public LinearLayout ll_root;

        @BindView(R.id.ll_private)
        public LinearLayout ll_private;
        @BindView(R.id.tv_contest_name)
        public TextView tv_private_name;
        @BindView(R.id.tv_s)
        public TextView tv_s;
        @BindView(R.id.tv_c)
        public TextView tv_c;
        @BindView(R.id.tv_m)
        public TextView tv_m;

        @BindView(R.id.tv_first_prize)
        public TextView tv_first_prize;
        @BindView(R.id.tv_winner_ratio)
        public TextView tv_winner_ratio;
        @BindView(R.id.iv_cup)
        public ImageView iv_cup;

        @BindView(R.id.tv_total_prize)
        public TextView tv_total_prize;
        @BindView(R.id.tv_per_prize)
        public TextView tv_per_prize;
        @BindView(R.id.tv_spots)
        public TextView tv_spots;
        @BindView(R.id.tv_practice_spots)
        public TextView tv_practice_spots;

        @BindView(R.id.ll_dynamic_container)
        public LinearLayout ll_dynamic_container;
        @BindView(R.id.tv_max_prize)
        public TextView tv_max_prize;
        @BindView(R.id.tv_max_spots)
        public TextView tv_max_spots;
        @BindView(R.id.tv_cur_prize)
        public TextView tv_cur_prize;
        @BindView(R.id.tv_cur_entry)
        public TextView tv_cur_entry;
        @BindView(R.id.tv_cur_spots)
        public TextView tv_cur_spots;
        @BindView(R.id.tv_min)
        public TextView tv_min;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
