/*
 * Lists prize split options as selectable cards. Each card shows a winner count, a selected or
 * unselected look, and a stack of rank cards built inside the row at bind time. The adapter keeps
 * the list object it is given and replaces it in refreshData. It forwards row taps as positions to
 * one listener, which decides how the selection changes; the adapter only draws each entry's
 * select flag.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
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

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.WinnerBean;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mListener;
    private List<WinnerBean> mData = new ArrayList<>();
    private Context mContext;

    public WinnerAdapter(Context context, List<WinnerBean> data) {
        mContext = context;
        // The caller's list is kept as is, not copied, and may be null, in which case getItemCount
        // reports zero rows.
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_winner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        WinnerBean dataBean = mData.get(position);
        DataHolder dataHolder = (DataHolder) holder;

        // A select value of 1 draws the selected background and tick; any other value draws the
        // unselected pair.
        dataHolder.ll_root.setBackgroundResource(dataBean.getSelect() == 1 ? R.drawable.shape_bg_choose_winner : R.drawable.shape_bg_choose_winner_unselect);
        dataHolder.iv_select.setImageResource(dataBean.getSelect() == 1 ? R.mipmap.ic_choose_winner_select : R.mipmap.ic_choose_winner_unselect);
        dataHolder.tv_winner_count.setText(dataBean.getWinner() + mContext.getString(R.string.choose_winner_winners));
        // Only the first option is labelled as recommended.
        dataHolder.tv_recommended.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Rank cards are rebuilt on each bind. Without this clearing, a recycled row would keep
        // the previous option's cards and append the new ones after them.
        dataHolder.ll_container.removeAllViews();
        for (int i = 0; i < dataBean.getPrize_info().size(); i++) {
            WinnerBean.RankBean dataRankBean = dataBean.getPrize_info().get(i);

            // Inflated with no parent, the card has no layout params from its root, so explicit
            // full-width, wrap-height params are passed when it is added below.
            View view = View.inflate(mContext, R.layout.item_choose_rank_card, null);
            ((TextView)view.findViewById(R.id.tv_percent)).setText(Num2StringUtils.toNumber(dataRankBean.getPercent()) + "%");
            ((TextView)view.findViewById(R.id.tv_prize)).setText(Num2StringUtils.toMoney(dataRankBean.getPrize()));
            ((TextView)view.findViewById(R.id.tv_rank)).setText(dataRankBean.getRank());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            dataHolder.ll_container.addView(view, layoutParams);
        }

        // Tapping anywhere on the row reports the position captured at bind time.
        dataHolder.ll_root.setOnClickListener(new View.OnClickListener() {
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
        return mData == null? 0 : mData.size();
    }

    /**
     * Swaps in the new list object and redraws every row; null is accepted and shows an empty
     * list.
     */
    public void refreshData(List<WinnerBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.tv_winner_count)
        TextView tv_winner_count;
        @BindView(R.id.tv_recommended)
        TextView tv_recommended;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.ll_container)
        LinearLayout ll_container;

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
