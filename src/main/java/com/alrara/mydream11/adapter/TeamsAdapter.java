/*
 * Shows the saved teams for one match in a RecyclerView, one card per team, and reports taps on a
 * card or on its edit, copy and share icons to one listener as row positions. The adapter keeps
 * its own list of teams, filled in the constructor and replaced as a whole by refreshData. While
 * binding, it reads the team id from the match's op info cache once, keeps it, and shows the op
 * icon on the row with that team id. Once the list reaches the configured maximum team count, the
 * copy icon of every row is greyed and stops responding.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.manager.MatchDataCache;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter {

    public static final String TAG = "TeamsAdapter";

    private OnItemClickListener mListener;
    /**
     * Owned list. The constructor and refreshData copy entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<TeamBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Team id to mark with the op icon; 0 means it has not yet been read from the cache.
     */
    private int opTeamId;
    private int mMatchId;

    public TeamsAdapter(Context context, List<TeamBean> data, int matchId) {
        mContext = context;
        mMatchId = matchId;
        // A null list leaves the adapter empty instead of failing.
        if (data != null) {
            mData.addAll(data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_teams, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is captured at bind time, and the click handlers below report this value,
        // not a position looked up at click time.
        final int pos = position;
        final TeamBean dataBean = mData.get(position);
        DataHolder dataHolder = (DataHolder) holder;

        // Lazy lookup: the cache is read only while opTeamId is still 0, so once a nonzero id is
        // found, later rows reuse it. If the cache has no entry, the lookup is tried again on each
        // bind.
        if (opTeamId == 0) {
            OpInfo opInfoCache = MatchDataCache.getOpInfoCache(mMatchId);
            if (opInfoCache != null) opTeamId = opInfoCache.getTeamId();
        }
        dataHolder.iv_op.setVisibility(dataBean.getTeamId() == opTeamId ? View.VISIBLE : View.GONE);

        dataHolder.tv_team_name.setText(dataBean.getTeamName());
        dataHolder.tv_left_team_name.setText(dataBean.getLeftTeamName().toUpperCase());
        dataHolder.tv_left_members_count.setText(String.valueOf(dataBean.getLeftCount()));
        dataHolder.tv_right_team_name.setText(dataBean.getRightTeamName().toUpperCase());
        dataHolder.tv_right_members_count.setText(String.valueOf(dataBean.getRightCount()));

        dataHolder.tv_wk_count.setText(String.valueOf(dataBean.getWkCount()));
        dataHolder.tv_bat_count.setText(String.valueOf(dataBean.getBatCount()));
        dataHolder.tv_ar_count.setText(String.valueOf(dataBean.getArCount()));
        dataHolder.tv_bowl_count.setText(String.valueOf(dataBean.getBowlCount()));

        if (dataBean.getcBean() != null) {
            TeamMemberBean cBean = dataBean.getcBean();
            // The captain label background depends on the player's side. A getIsLeftTeam() of 1
            // picks the c shape and any other value picks the vc shape. The vice-captain below
            // follows the same rule.
            dataHolder.tv_c.setBackgroundResource(cBean.getIsLeftTeam() == 1 ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_c.setText(cBean.getName());
            if (!TextUtils.isEmpty(cBean.getUrl())) {
                GlideTools.loadHeadImage(mContext, cBean.getUrl(), dataHolder.iv_header_c);
            } else {
                // With no image url the default head is shown, which also replaces any image a
                // recycled holder still carries.
                dataHolder.iv_header_c.setImageResource(R.mipmap.ic_default_cicle_head);
            }
        } else {
            // Without a captain every part of the slot is reset, because a recycled holder may
            // still show the previous team's captain.
            dataHolder.tv_c.setBackgroundResource(0);
            dataHolder.tv_c.setText("");
            dataHolder.iv_header_c.setImageResource(R.mipmap.ic_default_cicle_head);
        }
        if (dataBean.getVcBean() != null) {
            TeamMemberBean vcBean = dataBean.getVcBean();
            dataHolder.tv_vc.setBackgroundResource(vcBean.getIsLeftTeam() == 1 ? R.drawable.shape_team_c_name : R.drawable.shape_team_vc_name);
            dataHolder.tv_vc.setText(vcBean.getName());
            if (!TextUtils.isEmpty(vcBean.getUrl())) {
                GlideTools.loadHeadImage(mContext, vcBean.getUrl(), dataHolder.iv_header_vc);
            } else {
                dataHolder.iv_header_vc.setImageResource(R.mipmap.ic_default_cicle_head);
            }
        } else {
            dataHolder.tv_vc.setBackgroundResource(0);
            dataHolder.tv_vc.setText("");
            dataHolder.iv_header_vc.setImageResource(R.mipmap.ic_default_cicle_head);
        }

        // Spacers appear only at the list ends. With three teams, row 0 shows the top spacer and
        // row 2 the bottom one; a single team shows both.
        dataHolder.top_margin.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        dataHolder.bottom_margin.setVisibility(pos == mData.size() - 1 ? View.VISIBLE : View.GONE);

        // 已达到最大数，图标变灰，且不可点击
        dataHolder.ivCopy.setImageResource(mData.size() >= AppConfigs.getMaxTeamNum()? R.mipmap.ic_copy_full : R.mipmap.ic_copy);
        // At or above the limit the listener is removed, not only the icon changed, because a
        // recycled holder may still carry a copy listener from an earlier bind.
        if (mData.size() >= AppConfigs.getMaxTeamNum()) {
            dataHolder.ivCopy.setOnClickListener(null);
        } else {
            dataHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onCopyTeam(pos);
                    }
                }
            });
        }
        // Edit, share and card clicks are wired on every bind; each does nothing while no listener
        // is set.
        dataHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onEditTeam(pos);
                }
            }
        });
        dataHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onShareTeam(pos);
                }
            }
        });
        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * All rows use one layout, so the default view type is kept.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Resets opTeamId so the next bind reads the cache again, then replaces the whole list and
     * redraws every row. data must not be null, since addAll is called on it.
     */
    public void refreshData(List<TeamBean> data) {
        opTeamId = 0;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Row holder whose annotated fields are filled by the matching _ViewBinding class when
     * ButterKnife.bind runs in the constructor.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv)
        CardView cv;
        @BindView(R.id.iv_edit)
        ImageView ivEdit;
        @BindView(R.id.iv_copy)
        ImageView ivCopy;
        @BindView(R.id.iv_share)
        ImageView ivShare;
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
        @BindView(R.id.tv_c)
        TextView tv_c;
        @BindView(R.id.iv_header_c)
        ImageView iv_header_c;
        @BindView(R.id.red_dot_c)
        View red_dot_c;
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

        @BindView(R.id.bottom_margin)
        View bottom_margin;
        @BindView(R.id.top_margin)
        View top_margin;

        @BindView(R.id.iv_op)
        ImageView iv_op;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks receive the row position captured during bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onEditTeam(int position);
        void onCopyTeam(int position);
        void onShareTeam(int position);
    }
}
