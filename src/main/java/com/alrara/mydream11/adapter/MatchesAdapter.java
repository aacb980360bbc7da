/*
 * Binds match cards: two teams' short names and logos, the match format, and a time line whose
 * content depends on mType. Rows are recycled, so every bind writes every view, clearing names and
 * logos when team data is missing. The card tap is forwarded as a position to a listener the host
 * sets. The countdown is worked out once per bind, so it moves only when the host rebinds rows;
 * refreshData replaces the list and rebinds all.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.List;

/**
 * Match cards. mType: 0 home, 1 my upcoming, 2 my live, 3 my completed. Upcoming cards (0, 1)
 * show the time left to the start, which the hosts redraw every second; live and completed cards
 * show the match status.
 */
public class MatchesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<MatchBean> mDatas;
    /**
     * Fixed at construction; only whether it is at most 1 matters in this adapter.
     */
    private int mType;
    private OnItemClickListener mListener;

    public MatchesAdapter(Context context, List<MatchBean> datas, int type) {
        this.mContext = context;
        this.mDatas = datas;
        this.mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_matches, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MatchBean bean = mDatas.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_match_name.setText(bean.getFormat());
        // Both sides need their team object; if either is missing, both sides are cleared rather
        // than showing one team.
        if (bean.getTeams() != null && bean.getTeams().getA() != null && bean.getTeams().getB() != null) {
            dataHolder.tv_left_name.setText(bean.getTeams().getA().getShort_name());
            dataHolder.tv_right_name.setText(bean.getTeams().getB().getShort_name());
            loadImage(bean.getTeams().getA().getUrl(), dataHolder.iv_left_img);
            loadImage(bean.getTeams().getB().getUrl(), dataHolder.iv_right_img);
        } else {
            // Clearing matters because a recycled holder still shows the previous match's names.
            dataHolder.tv_left_name.setText("");
            dataHolder.tv_right_name.setText("");
            loadImage(null, dataHolder.iv_left_img);
            loadImage(null, dataHolder.iv_right_img);
        }
        // Types 0 and 1 take the countdown branch; e.g. type 2 falls to the else branch and shows
        // the status text.
        if (mType <= 1) {
            // The lead time comes from start_time at the moment of binding and does not tick by
            // itself.
            dataHolder.tv_time.setText(DateUtils.getLeadTime(bean.getStart_time()));
        } else {
            dataHolder.tv_time.setText(bean.getStatus());
        }
        // A new listener is set on every bind; it reports the position captured at that bind.
        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Without a listener set, taps are ignored.
                    mListener.onItemClick(position);
                }
            }
        });
    }

    private void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            GlideTools.loadMatchImage(mContext, url, imageView);
        } else {
            // Resource 0 clears the view, so a recycled row does not keep the last match's logo.
            imageView.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void refreshData(List<MatchBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class DataHolder extends RecyclerView.ViewHolder {
        View cv;
        TextView tv_match_name;
        TextView tv_left_name;
        TextView tv_right_name;
        ImageView iv_left_img;
        ImageView iv_right_img;
        TextView tv_time;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tv_match_name = itemView.findViewById(R.id.tv_match_name);
            tv_left_name = itemView.findViewById(R.id.tv_left_name);
            tv_right_name = itemView.findViewById(R.id.tv_right_name);
            iv_left_img = itemView.findViewById(R.id.iv_left_img);
            iv_right_img = itemView.findViewById(R.id.iv_right_img);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
