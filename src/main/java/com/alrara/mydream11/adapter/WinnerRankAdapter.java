/*
 * Shows the rank rows of one prize split as a flat list: rank, share of the pool as a percentage,
 * and prize amount, with a divider between rows. The adapter reads and edits the list object
 * passed in.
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
import com.alrara.mydream11.bean.WinnerBean;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WinnerRankAdapter extends RecyclerView.Adapter {

    private List<WinnerBean.RankBean> mData = new ArrayList<>();
    private Context mContext;

    public WinnerRankAdapter(Context context, List<WinnerBean.RankBean> data) {
        mContext = context;
        // No copy is made, so refreshData and clear empty and refill this same list object and the
        // caller's list changes with them.
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_winner_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WinnerBean.RankBean dataBean = mData.get(position);
        DataHolder dataHolder = (DataHolder) holder;

        dataHolder.tv_percent.setText(Num2StringUtils.toNumber(dataBean.getPercent()) + "%");
        dataHolder.tv_prize.setText(Num2StringUtils.toMoney(dataBean.getPrize()));
        dataHolder.tv_rank.setText(dataBean.getRank());
        // The divider is hidden only under the last row. With four ranks, rows 0 to 2 show it and
        // row 3 does not.
        dataHolder.divider.setVisibility(position == mData.size() - 1? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mData == null? 0 : mData.size();
    }

    public void refreshData(List<WinnerBean.RankBean> data) {
        // A null list is ignored and leaves the current rows in place.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list, and with it the caller's list, then redraws with zero rows.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.tv_percent)
        TextView tv_percent;
        @BindView(R.id.tv_prize)
        TextView tv_prize;
        @BindView(R.id.divider)
        View divider;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
