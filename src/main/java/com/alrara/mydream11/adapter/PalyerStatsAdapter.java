/*
 * Shows one RecyclerView row per team member: name, team key with role, avatar, points, pick
 * percentage, a highlight for the user's own entry and a marker image. The adapter reads directly
 * from the list the caller passes in, without copying it. setData swaps that reference and redraws
 * every row. Each row is inflated from item_player_stats, and ButterKnife binds its views inside
 * DataHolder. A tap on a row's container passes that row's position to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.utils.ColorAndSizeTextUtil;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.List;

/**
 * 团队信息
 */
public class PalyerStatsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * This may be null; getItemCount then reports zero rows, so onBindViewHolder is never called.
     */
    private List<TeamMemberBean> mDatas;
    private OnItemClickListener mListener;

    public PalyerStatsAdapter(Context context, List<TeamMemberBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DataHolder dataHolder = new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_player_stats, parent, false));

        return dataHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeamMemberBean data = mDatas.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_name.setText(data.getName());
        // For example, team key "ind" with role 1 gives "IND  -  " followed by the tab_bat string.
        String teamInfo = data.getTeam_key().toUpperCase() + "  -  " + getPositionName(mDatas.get(position).getRole());
        // The original team key is passed as the part of the text to style, along with the view's
        // current text size, a flag and the color_999999 resource.
        ColorAndSizeTextUtil.setSubTextSize(dataHolder.tv_team_info, teamInfo, new String[]{data.getTeam_key()},
                dataHolder.tv_team_info.getTextSize(), true,
                mContext.getResources().getColor(R.color.color_999999));

        // TextUtils.isEmpty treats null as empty, so rows with no URL get the bundled ic_header
        // image. Setting an image on both branches stops a recycled holder from keeping the avatar
        // of an earlier row.
        if (TextUtils.isEmpty(data.getUrl())) {
            dataHolder.iv_header.setImageResource(R.mipmap.ic_header);
        } else {
            GlideTools.loadImage(mContext, data.getUrl(), dataHolder.iv_header);
        }

        // The value is formatted by Num2StringUtils and then a percent sign is appended.
        dataHolder.tv_select_by.setText(Num2StringUtils.toNumber(data.getSelected_by()) + "%");
        dataHolder.tv_point.setText(Num2StringUtils.toNumber(data.getPoints()));
        // Both branches set a color, so a recycled row that was highlighted goes back to white.
        dataHolder.itemView.setBackgroundColor(data.isMy() ? mContext.getResources().getColor(R.color.color_FFF4DD) : Color.WHITE);
        dataHolder.iv_dt.setVisibility(data.isDt() ? View.VISIBLE : View.GONE);
        // mListener is read when the click happens, so a listener set after binding still gets the
        // call. The position passed is the one captured when this row was bound.
        dataHolder.ll_container.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });

    }

    /**
     * Maps role codes 0 to 3 to localized labels. Any other code returns null, which the
     * concatenation in onBindViewHolder prints as the text null.
     */
    private String getPositionName(int role) {
        String roleName = null;
        switch (role) {
            case 0:
                roleName = mContext.getString(R.string.tab_wk);
                break;

            case 1:
                roleName = mContext.getString(R.string.tab_bat);
                break;

            case 2:
                roleName = mContext.getString(R.string.tab_ar);
                break;

            case 3:
                roleName = mContext.getString(R.string.tab_bowl);
                break;
        }
        return roleName;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear on the next bind. Passing null
     * shows an empty list.
     */
    public void setData(List<TeamMemberBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * The fields are public so that the binding class can assign them and clear them.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_container)
        public LinearLayout ll_container;
        @BindView(R.id.iv_header)
        public RadiusImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_team_info)
        public TextView tv_team_info;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_select_by)
        public TextView tv_select_by;
        @BindView(R.id.iv_dt)
        public ImageView iv_dt;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
