/*
 * Lists a player's scoring events, one row per event, showing the event name, actual value and
 * points. The adapter keeps its own ArrayList. The constructor and setData copy entries into it
 * from the caller's list, and clear empties it; each change redraws every row. Rows are inflated
 * from item_player_event, their views are bound through DataHolder, and every row except the last
 * shows a divider.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.PlayerBean;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerEventAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Created once and afterwards only cleared or refilled, so the adapter never holds the
     * caller's list itself.
     */
    private List<PlayerBean.Event> mDatas = new ArrayList<PlayerBean.Event>();

    public PlayerEventAdapter(Context context, List<PlayerBean.Event> datas) {
        this.mContext = context;
        // If datas is null, the list is left empty.
        this.mDatas.clear();
        if (datas != null) {
            this.mDatas.addAll(datas);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //解析item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_event, parent, false);
        //直接返回一个重写了的ViewHolder即可
        Log.e("zsg", "PlayerEventAdapter -- onCreateViewHolder : " + viewType);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataHolder dataHolder = (DataHolder) holder;
        PlayerBean.Event event = mDatas.get(position);
        // With 3 events, positions 0 and 1 show the divider and position 2 hides it. Both states
        // are set because holders are recycled.
        dataHolder.divider.setVisibility(position == mDatas.size() - 1  ? View.GONE : View.VISIBLE);
        dataHolder.tv_event.setText(event.getEvent());
        dataHolder.tv_actual.setText(event.getAct());
        dataHolder.tv_points.setText(Num2StringUtils.toNumber(event.getPoints()));

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Expects a non-null list. There is no null check here, unlike the constructor, and
     * ArrayList.addAll throws on null.
     */
    public void setData(List<PlayerBean.Event> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * The fields are public so that the binding class can set them and later null them.
     */
    class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_points)
        public TextView tv_points;
        @BindView(R.id.tv_actual)
        public TextView tv_actual;
        @BindView(R.id.tv_event)
        public TextView tv_event;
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
