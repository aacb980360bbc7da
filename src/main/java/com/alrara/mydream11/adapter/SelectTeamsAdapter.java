/*
 * Renders TeamBean rows as cards showing the team name, counts for the left and right sides and
 * for four roles, and the captain and vice-captain names and images. The adapter copies the given
 * list into its own mData, so later changes to the caller's list appear only after refreshData.
 * Tapping the check image flips the bean's check flag in place, tells the listener and redraws all
 * rows; tapping the card only reports the position. isSingle, set through the two-argument
 * refreshData, switches the check icons and shows a top spacer on the first row.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.manager.MatchDataCache;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamsAdapter extends RecyclerView.Adapter {
    public final static String TAG = "SelectTeamsAdapter";
    private Context mContext;
    /**
     * Never null, so getItemCount needs no null check; addAll copies references, so the TeamBean
     * objects are shared with the caller, and refreshData with a null list throws from addAll.
     */
    private List<TeamBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;
    private RecyclerView mRv;
    /**
     * False unless refreshData(data, true) sets it; it stays in effect for later one-argument
     * refreshes.
     */
    private boolean isSingle;
    private int mMatchId;
    /**
     * 0 means not yet known: each bind retries MatchDataCache.getOpInfoCache(mMatchId) while it is
     * 0, and once set it is never read again, even if the cache changes.
     */
    private int opTeamId;

    public SelectTeamsAdapter(Context context, List<TeamBean> list, RecyclerView rv,int matchId) {
        this.mContext = context;
        mRv = rv;
        mMatchId = matchId;
        // A null list leaves the adapter empty rather than failing.
        if (list != null)
            mData.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_teams, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TeamBean bean = mData.get(position);
        final DataHolder dataHolder = (DataHolder) holder;
        if (opTeamId == 0) {
            OpInfo cache = MatchDataCache.getOpInfoCache(mMatchId);
            if (cache != null) {
                opTeamId = cache.getTeamId();
            }
        }
        // Example: if the cache holds team id 7, only rows whose bean has team id 7 show iv_op.
        dataHolder.iv_op.setVisibility(bean.getTeamId() == opTeamId ? View.VISIBLE : View.GONE);

        // 第一个item一定不是头显示
        if (position > 0 && mData.get(position - 1).getAlreadyJoin() == 0 && bean.getAlreadyJoin() == 1) {
            // The header appears only where a row with alreadyJoin 0 is followed by one with 1;
            // flags 0,0,1,1 show it on index 2 only, so it marks a single boundary only if the
            // list keeps all unjoined teams before joined ones.
            dataHolder.ll_title_container.setVisibility(View.VISIBLE);
        } else {
            dataHolder.ll_title_container.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the checkbox's space on joined rows, so the card layout
        // does not shift between joined and unjoined teams.
        dataHolder.cb.setVisibility(bean.getAlreadyJoin() == 1 ? View.INVISIBLE : View.VISIBLE);
        dataHolder.tv_team_name.setText(bean.getTeamName());
        // toUpperCase is called directly, so both side names must be non-null.
        dataHolder.tv_left_team_name.setText(bean.getLeftTeamName().toUpperCase());
        dataHolder.tv_left_members_count.setText(String.valueOf(bean.getLeftCount()));
        dataHolder.tv_right_team_name.setText(bean.getRightTeamName().toUpperCase());
        dataHolder.tv_right_members_count.setText(String.valueOf(bean.getRightCount()));
        dataHolder.tv_wk_count.setText(String.valueOf(bean.getWkCount()));
        dataHolder.tv_bat_count.setText(String.valueOf(bean.getBatCount()));
        dataHolder.tv_ar_count.setText(String.valueOf(bean.getArCount()));
        dataHolder.tv_bowl_count.setText(String.valueOf(bean.getBowlCount()));
        // Clearing text and image first stops a recycled holder from showing the previous team's
        // captain when this bean has none; the vice-captain block below does the same.
        dataHolder.tv_c.setText("");
        dataHolder.iv_header_c.setImageDrawable(null);
        if (bean.getcBean() != null) {
            final TeamMemberBean cBean = bean.getcBean();
            // The chip background follows the member's side: isLeftTeam 1 picks shape_team_c_name,
            // any other value shape_team_vc_name, for captain and vice-captain alike.
            dataHolder.tv_c.setBackgroundResource(cBean.getIsLeftTeam() == 1 ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_c.setText(cBean.getName());
            // With an empty URL the image stays cleared from the setImageDrawable(null) call
            // above.
            if (!TextUtils.isEmpty(cBean.getUrl())) {
                GlideTools.loadHeadImage(mContext, cBean.getUrl(), dataHolder.iv_header_c);
            }
        }

        dataHolder.tv_vc.setText("");
        dataHolder.iv_header_vc.setImageDrawable(null);
        if (bean.getVcBean() != null) {
            final TeamMemberBean vcBean = bean.getVcBean();
            dataHolder.tv_vc.setBackgroundResource(vcBean.getIsLeftTeam() == 1 ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_vc.setText(vcBean.getName());
            if (!TextUtils.isEmpty(vcBean.getUrl())) {
                GlideTools.loadHeadImage(mContext, vcBean.getUrl(), dataHolder.iv_header_vc);
            }
        }

        // With isSingle true a one-item list shows both spacers, since row 0 is also the last row.
        dataHolder.top_margin.setVisibility(isSingle && position == 0 ? View.VISIBLE : View.GONE);

        dataHolder.bottom_margin.setVisibility(position == mData.size() - 1 ? View.VISIBLE : View.GONE);

        // Edit, copy and share buttons are hidden on every row.
        dataHolder.ivCopy.setVisibility(View.GONE);
        dataHolder.ivEdit.setVisibility(View.GONE);
        dataHolder.ivShare.setVisibility(View.GONE);
        // Check 1 means selected; for example, isSingle with check 1 shows
        // ic_choose_winner_select, while check 0 without isSingle shows ic_unselect_team.
        if (bean.getCheck() == 1) {
            dataHolder.cb.setImageResource(isSingle ? R.drawable.ic_choose_winner_select : R.drawable.ic_select_team);
        } else {
            dataHolder.cb.setImageResource(isSingle ? R.drawable.ic_unselect_team2 : R.drawable.ic_unselect_team);
        }
        dataHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler captures the position from this bind; calling
                // notifyDataSetChanged after every toggle rebinds all rows, so the handlers are
                // recreated with current positions and icons.
                bean.setCheck(bean.getCheck() == 1 ? 0 : 1);
                if (mListener != null) {
                    mListener.onItemCheckChange(position, bean.getCheck() == 1);
                }
                notifyDataSetChanged();
            }
        });

        // A card tap changes no state; it only reports the position to the listener.
        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Returns the default type, so every row shares one view type and the one layout inflated
        // in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    public void refreshData(List<TeamBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void refreshData(List<TeamBean> data, boolean isSingle) {
        this.isSingle = isSingle;
        refreshData(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * onItemCheckChange receives the checked state after the flip; onItemClick is raised for card
     * taps.
     */
    public interface OnItemClickListener {
        void onItemCheckChange(int position, boolean isSelected);

        void onItemClick(int position);
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.bottom_margin)
        View bottom_margin;
        @BindView(R.id.top_margin)
        View top_margin;
        @BindView(R.id.cb)
        ImageView cb;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.iv_copy)
        ImageView ivCopy;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.ll_title_container)
        LinearLayout ll_title_container;
        @BindView(R.id.tv_team_name)
        TextView tv_team_name;
        @BindView(R.id.tv_left_team_name)
        TextView tv_left_team_name;
        @BindView(R.id.tv_left_members_count)
        TextView tv_left_members_count;
        @BindView(R.id.tv_right_team_name)
        TextView tv_right_team_name;
        @BindView(R.id.tv_right_members_count)
        TextView tv_right_members_count;
        // 队长信息
        @BindView(R.id.tv_c)
        TextView tv_c;
        @BindView(R.id.iv_header_c)
        ImageView iv_header_c;
        @BindView(R.id.red_dot_c)
        View red_dot_c;
        // 副队长信息
        @BindView(R.id.tv_vc)
        TextView tv_vc;
        @BindView(R.id.iv_header_vc)
        ImageView iv_header_vc;
        @BindView(R.id.red_dot_vc)
        View red_dot_vc;
        @BindView(R.id.tv_wk_count)
        TextView tv_wk_count;
        @BindView(R.id.tv_bat_count)
        TextView tv_bat_count;
        @BindView(R.id.tv_ar_count)
        TextView tv_ar_count;
        @BindView(R.id.tv_bowl_count)
        TextView tv_bowl_count;
        // 操盘手
        @BindView(R.id.iv_op)
        ImageView iv_op;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
