/*
 * Shows the options of one filter group as labels. Each label's selected state and colour are read
 * from its FilterBean at bind time: primary colour when set, grey otherwise. A tap changes the
 * bean object itself and rebinds only that row, so whoever holds the same list sees the choice
 * without a callback. refreshData swaps in a new list and redraws every row.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.FilterBean;

import java.util.List;

/**
 * One group of ContestsFilterDialog. A tap toggles the option's select flag in place; the dialog
 * records the flags on Apply.
 */
public class ContestFilterAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FilterBean> mDatas;

    public ContestFilterAdapter(Context context, List<FilterBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null parent drops the layout root's own layout params.
        return new DataHolder(View.inflate(mContext, R.layout.item_contest_filter, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FilterBean bean = mDatas.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_name.setText(bean.getName());
        dataHolder.tv_name.setSelected(bean.isSelect());
        dataHolder.tv_name.setTextColor(mContext.getResources().getColor(bean.isSelect() ? R.color.colorPrimary : R.color.color_808080));
        dataHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is the same object held in mDatas, so the change is visible through the
                // caller's list.
                bean.setSelect(!bean.isSelect());
                // Rebinding this one row reapplies the selected state and colour from the flipped
                // flag.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void refreshData(List<FilterBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
