/*
 * Lists a player's past matches, one row each, showing match name, start date, points and
 * selected-by percentage. The constructor and setData copy entries into an ArrayList owned by the
 * adapter, and clear empties it; each change redraws every row. Rows come from item_player_history
 * and are bound through DataHolder. The divider is hidden only on the last row, and a missing
 * start time is shown as "--".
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
import com.alrara.mydream11.bean.PlayerPersonInfo;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerHistoryAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Created once and only cleared or refilled, so the caller's list is never held directly.
     */
    private List<PlayerPersonInfo.PlayerPersonStats> mDatas = new ArrayList<PlayerPersonInfo.PlayerPersonStats>();

    public PlayerHistoryAdapter(Context context, List<PlayerPersonInfo.PlayerPersonStats> datas) {
        this.mContext = context;
        this.mDatas.clear();
        // If datas is null, the adapter starts with no rows.
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //解析item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_history, parent, false);
        //直接返回一个重写了的ViewHolder即可
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        PlayerPersonInfo.PlayerPersonStats event = mDatas.get(position);
        // With 4 matches, only position 3 hides its divider. Both states are set because recycled
        // holders keep old visibility.
        dataHolder.divider.setVisibility(position == mDatas.size() - 1  ? View.GONE : View.VISIBLE);
        dataHolder.tv_title.setText(event.getMatch());
        dataHolder.tv_point.setText(Num2StringUtils.toNumber(event.getPoints()));
        // The selected-by value is formatted by Num2StringUtils and then a percent sign is
        // appended.
        dataHolder.tv_selcted_by.setText(Num2StringUtils.toNumber(event.getSelected_by()) + "%");
        // A start_time above zero is formatted by DateUtils.changeYMDtoLocal. Zero or a negative
        // value shows "--". Setting text on both branches stops a recycled row from showing an old
        // date.
        if (event.getStart_time() > 0) {
            dataHolder.tv_date.setText(DateUtils.changeYMDtoLocal(event.getStart_time()));
        } else {
            dataHolder.tv_date.setText("--");
        }
    }
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Expects a non-null list, because ArrayList.addAll throws on null and there is no check here.
     */
    public void setData(List<PlayerPersonInfo.PlayerPersonStats> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * The fields are public so that the binding class can assign them and later clear them.
     */
    class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_selcted_by)
        public TextView tv_selcted_by;
        @BindView(R.id.divider)
        public View divider;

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
