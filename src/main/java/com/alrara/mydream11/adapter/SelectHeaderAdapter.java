/*
 * Shows avatar image URLs as rows and tracks one chosen index. mCurSelected starts at -1, meaning
 * nothing is chosen; tapping a row's container moves it to that row and refreshes both the old and
 * the new row. The chosen row is drawn with a 2dp border and the others with none. getSelectedItem
 * reports the index to callers, and setData replaces the list without resetting it.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.R;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.List;

/**
 * 选择头像
 */
public class SelectHeaderAdapter extends RecyclerView.Adapter {
    private List<String> mDatas;

    private Context mContext;
    private int mCurSelected;

    public SelectHeaderAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mCurSelected = -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the inflated root's own layout width and height attributes are not
        // applied; the RecyclerView supplies default layout params when it adds the row.
        View view = View.inflate(mContext, R.layout.item_select_header, null);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final DataHolder dataHolder = (DataHolder) holder;
        if (!TextUtils.isEmpty(mDatas.get(position))) {
            GlideTools.loadImage(mContext, mDatas.get(position), dataHolder.iv_header);
        } else {
            // Setting resource 0 clears the image so a recycled row does not keep the previous
            // avatar when this URL is null or empty; TextUtils.isEmpty treats null as empty.
            dataHolder.iv_header.setImageResource(0);
        }
        // Example: with mCurSelected 3, row 3 gets a border of dp2px(2) pixels and every other row
        // gets width 0, which also clears a border left on a recycled holder.
        dataHolder.iv_header.setBorderWidth(mCurSelected == position ? DensityUtils.dp2px(mContext, 2) : 0);
        dataHolder.rl_header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 更新选中的item
                int oldSelectedIndex = mCurSelected;
                mCurSelected = position;
                notifyItemChanged(oldSelectedIndex);
                notifyItemChanged(mCurSelected);
            }
        });
    }

    public void setData(List<String> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return mCurSelected;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        public RadiusImageView iv_header;
        @BindView(R.id.rl_header)
        public RelativeLayout rl_header;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
