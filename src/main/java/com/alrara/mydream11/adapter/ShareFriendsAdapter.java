/*
 * Lists invited friends, each row showing a name, an avatar, the earned and maximum reward, and a
 * bar of earned over maximum. The adapter keeps the caller's list by reference. setTotalSize tells
 * it how many friends exist in all, so the last loaded row can add bottom space while more remain.
 * Rows are inflated in onCreateViewHolder, their views bound through ButterKnife in DataHolder,
 * and filled in onBindViewHolder.
 */
package com.alrara.mydream11.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.InviteInfo;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.List;

public class ShareFriendsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<InviteInfo.FriendInfo> mDatas;
    /**
     * Total friend count known to the caller; it stays 0 until setTotalSize is called, which keeps
     * the bottom margin hidden.
     */
    private int mTotalSize;

    /**
     * Only stores the value; rows already on screen change only when they are bound again.
     */
    public void setTotalSize(int totalSize) {
        mTotalSize = totalSize;
    }

    public ShareFriendsAdapter(Context context, List<InviteInfo.FriendInfo> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
    }

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share_friends, viewGroup, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder DataHolder, @SuppressLint("RecyclerView") int position) {
        DataHolder dataHolder = (DataHolder) DataHolder;
        InviteInfo.FriendInfo friendInfo = mDatas.get(position);
        // The margin shows only on the final loaded row, and only while fewer rows are loaded than
        // the total: with 10 of 25 loaded, row 9 shows it; with 25 of 25, no row does.
        dataHolder.bottom_margin.setVisibility(position == mDatas.size() - 1 &&
                mDatas.size() < mTotalSize ? View.VISIBLE : View.GONE);
        // Empty names and missing avatars are cleared so that a recycled row does not keep the
        // previous friend's text or image.
        if (!TextUtils.isEmpty(friendInfo.getUser_name())) {
            dataHolder.tv_name.setText(friendInfo.getUser_name());
        } else {
            dataHolder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(friendInfo.getUser_headImg())) {
            GlideTools.loadImage(mContext,friendInfo.getUser_headImg(),dataHolder.iv_header);
        } else {
            dataHolder.iv_header.setImageDrawable(null);
        }
        dataHolder.tv_cur_money.setText(Num2StringUtils.toMoney(friendInfo.getReward_bonus()));
        dataHolder.tv_total_money.setText(Num2StringUtils.toMoney(friendInfo.getMaxBonus()));
        // A maximum of 0 shows a full bar; otherwise the ratio is truncated, so 30 earned of 80
        // gives 37.5 and the bar shows 37.
        dataHolder.pb_cur.setProgress(friendInfo.getMaxBonus() == 0 ? 100 :
                (int)(friendInfo.getReward_bonus() * 100.0 / friendInfo.getMaxBonus()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs against it.
        return mDatas == null ? 0 : mDatas.size();
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.pb_cur)
        public ProgressBar pb_cur;
        @BindView(R.id.tv_cur_money)
        public TextView tv_cur_money;
        @BindView(R.id.tv_total_money)
        public TextView tv_total_money;
        @BindView(R.id.bottom_margin)
        public RelativeLayout bottom_margin;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
