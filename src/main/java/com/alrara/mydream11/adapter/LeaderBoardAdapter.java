/*
 * Shows LeaderBoard rows in one of three modes held in mType: 0 MyMatch, 1 Season, 2 Result. For
 * each row, resetUI first hides the optional views and then shows those the mode needs.
 * onBindViewHolder then sets the name, highlights rows whose user id equals
 * UserInfoHelper.getUserId(), and wires three click callbacks that report the bound position.
 * mTotalSize, set through setTotalSize, decides whether a bottom spacer appears under the last
 * loaded row. The list is held by reference rather than copied.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.LeaderBoard;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.List;

/**
 * 一个通用的排行榜列表，用来显示 MyMatch、Season、Result
 */
public class LeaderBoardAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * This is the caller's own list reference, so changes to it show up only after a notify call.
     */
    private List<LeaderBoard> mDatas;
    /**
     * This defaults to 0, so the bottom spacer stays hidden until setTotalSize gives a larger
     * value.
     */
    private int mTotalSize;
    private int mType;//0是MyMatch    1是Season   2是Result
    private OnItemClickListener mListener;

    public LeaderBoardAdapter(Context context, List<LeaderBoard> datas) {
        mContext = context;
        this.mDatas = datas;
    }

    public LeaderBoardAdapter(Context context, List<LeaderBoard> datas, int type) {
        this.mType = type;
        mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_leaderboard, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LeaderBoard bean = mDatas.get(position);
        final DataHolder dataHolder = (DataHolder) holder;
        // resetUI must run before the owner check below, because that check overrides its
        // switch-icon visibility. Together they show the switch icon only on the current user's
        // row in mode 0.
        resetUI(dataHolder, position);
        dataHolder.tvTeamName.setText(bean.getName());

        // A matching user id gets the FFF4DD background; every other row is reset to white, so a
        // reused holder never keeps the highlight.
        if (bean.getUser_id() == UserInfoHelper.getUserId()) {
            if(mType==0){//我的比赛
                dataHolder.ivSwitchTeam.setVisibility(View.VISIBLE);
            }else{
                dataHolder.ivSwitchTeam.setVisibility(View.GONE);
            }
            dataHolder.flBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FFF4DD));
        } else {
            dataHolder.ivSwitchTeam.setVisibility(View.GONE);
            dataHolder.flBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        }

        // Each click listener captures the position from this bind and forwards it only if a
        // listener is set.
        dataHolder.ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onWatchPersonInfo(position);
                }
            }
        });


        dataHolder.ivSwitchTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onSwitchTeam(position);
                }
            }
        });

        dataHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onItemClick(position);
                }
            }
        });

    }

    /**
     * Every optional view is hidden first so that a reused holder carries nothing over from
     * another mode or row.
     */
    private void resetUI(DataHolder dataHolder, int position) {
        dataHolder.ivSwitchTeam.setVisibility(View.GONE);
        dataHolder.tv_point.setVisibility(View.GONE);
        dataHolder.bottom_margin.setVisibility(View.GONE);
        dataHolder.ll_rank.setVisibility(View.GONE);
        dataHolder.iv_status.setVisibility(View.GONE);
        dataHolder.ll_win.setVisibility(View.GONE);

        // The spacer shows only on the last loaded row while fewer rows are loaded than the total.
        // For example, 20 loaded of 50 shows it at position 19, while 20 of 20 hides it.
        dataHolder.bottom_margin.setVisibility(position == (mDatas.size() - 1) && mDatas.size() < mTotalSize ? View.VISIBLE : View.GONE);




        if(mType==0){
            dataHolder.ivSwitchTeam.setVisibility(View.VISIBLE);
        }else if(mType==1){//season
            dataHolder.tv_point.setVisibility(View.VISIBLE);
            dataHolder.ll_rank.setVisibility(View.VISIBLE);
            dataHolder.iv_status.setVisibility(View.VISIBLE);
            // Points and rank are formatted by Num2StringUtils.toNumber before display.
            dataHolder.tv_point.setText(Num2StringUtils.toNumber(mDatas.get(position).getPoints()));
            dataHolder.tv_team_ranking.setText(Num2StringUtils.toNumber(mDatas.get(position).getRank()));
            // An empty result hides the win strip; otherwise the result text is shown as it is.
            if(TextUtils.isEmpty(mDatas.get(position).getResult())){
                dataHolder.ll_win.setVisibility(View.GONE);
            }else{
                dataHolder.ll_win.setVisibility(View.VISIBLE);
                dataHolder.tv_win.setText(mDatas.get(position).getResult());
            }
            int state = mDatas.get(position).getState();
            // State 0, 1 and 2 pick the mid, up and down icons. Any other value leaves whatever
            // image the view already had.
            switch (state) {
                case 0:
                    dataHolder.iv_status.setImageResource(R.mipmap.ic_status_mid);
                    break;
                case 1:
                    dataHolder.iv_status.setImageResource(R.mipmap.ic_status_up);
                    break;
                case 2:
                    dataHolder.iv_status.setImageResource(R.mipmap.ic_status_down);
                    break;
            }

        }else if(mType==2){//Result
            dataHolder.tv_point.setVisibility(View.VISIBLE);
            dataHolder.ll_rank.setVisibility(View.VISIBLE);
            dataHolder.iv_status.setVisibility(View.GONE);
            dataHolder.tv_point.setText(Num2StringUtils.toNumber(mDatas.get(position).getPoints()));
            dataHolder.tv_team_ranking.setText(Num2StringUtils.toNumber(mDatas.get(position).getRank()));
            if(TextUtils.isEmpty(mDatas.get(position).getResult())){
                dataHolder.ll_win.setVisibility(View.GONE);
            }else{
                dataHolder.ll_win.setVisibility(View.VISIBLE);
                // In Result mode, the current user's own row prefixes the result with "YOU ".
                dataHolder.tv_win.setText(mDatas.get(position).getUser_id()==UserInfoHelper.getUserId()?"YOU "+mDatas.get(position).getResult():mDatas.get(position).getResult());
            }


        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * This overload keeps the current mode; the two-argument overload also changes mType before
     * refreshing.
     */
    public void setData(List<LeaderBoard> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setData(List<LeaderBoard> datas,int type) {
        mType=type;
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * This does not notify the adapter, so the new total only affects rows bound afterwards.
     */
    public void setTotalSize(int totalSize) {
        this.mTotalSize = totalSize;
    }

    /**
     * Holds one leaderboard row's views. ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_team_name)
        public TextView tvTeamName;
        @BindView(R.id.iv_header)
        public ImageView ivHeader;
        @BindView(R.id.iv_switch_team)
        public ImageView ivSwitchTeam;
        @BindView(R.id.ll_container)
        public LinearLayout llContainer;
        @BindView(R.id.fl_bg)
        public FrameLayout flBg;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.bottom_margin)
        public RelativeLayout bottom_margin;
        @BindView(R.id.ll_rank)
        public View ll_rank;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_team_ranking)
        public TextView tv_team_ranking;
        @BindView(R.id.iv_status)
        public ImageView iv_status;

        @BindView(R.id.ll_win)
        public LinearLayout ll_win;
        @BindView(R.id.tv_win)
        public TextView tv_win;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the adapter position that was bound when the tapped view was set up.
     */
    public interface OnItemClickListener {
        void onSwitchTeam(int position);
        void onItemClick(int position);
        void onWatchPersonInfo(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

}
