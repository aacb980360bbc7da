/*
 * Shows a list of PrizeBean rows, each with its rank and its prize formatted through
 * Num2StringUtils.toMoney. The adapter holds the caller's list by reference; setData swaps in a
 * new list and redraws every row, and a null list yields zero rows. Each DataHolder binds its
 * views through ButterKnife in its constructor, so the fields are ready before onBindViewHolder
 * reads them.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.List;

/**
 * 奖金分配明细
 */
public class PrizeBreakupAdapter extends RecyclerView.Adapter {
    private List<PrizeBean> mDatas;

    private Context mContext;

    private OnItemClickListener mListener;


    public PrizeBreakupAdapter(Context context, List<PrizeBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params suited
        // to the RecyclerView while leaving the actual attaching to it.
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prize_breakup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // mDatas.get(position) relies on position staying below the list size, which holds while
        // the list is only replaced through setData.
        final PrizeBean bean = mDatas.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        // bottom_margin is hidden on every row, including the last; divider keeps whatever
        // visibility the layout gives it.
        dataHolder.bottom_margin.setVisibility(View.GONE);
        dataHolder.tvRank.setText(bean.getRank());
        dataHolder.tvPrize.setText(Num2StringUtils.toMoney(bean.getPrize()));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setData(List<PrizeBean> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean isSelected);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        public TextView tvRank;
        @BindView(R.id.tv_prize)
        public TextView tvPrize;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
