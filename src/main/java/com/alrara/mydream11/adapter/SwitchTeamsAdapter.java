/*
 * Lists the user's teams for switching, showing each team's name, captain, vice-captain, an
 * already-joined tag and a selected or unselected style. The adapter copies the given list into
 * its own ArrayList, and refreshData replaces that content and redraws every row. Taps on a row or
 * on its preview area go to the listener set through setOnItemClickListener, together with the row
 * position; with no listener set, taps do nothing.
 */
package com.alrara.mydream11.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.TeamBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchTeamsAdapter extends RecyclerView.Adapter {
    public static final String TAG = "SwitchTeamsAdapter";
    private Context mContext;
    /**
     * Owned by the adapter and never null, so getItemCount needs no null check; later changes to
     * the caller's list are not seen until refreshData.
     */
    private List<TeamBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public SwitchTeamsAdapter(Context context, List<TeamBean> list) {
        mContext = context;
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            mData.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_switch_teams, viewGroup, false);
        return new DataHolder(view);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TeamBean bean = mData.get(position);

        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_team_name.setText(bean.getTeamName());
        // A missing captain or vice-captain clears the text, so a recycled row does not show the
        // previous team's names.
        if (bean.getcBean() != null) {
            dataHolder.tv_captain.setText(bean.getcBean().getName());
        } else {
            dataHolder.tv_captain.setText("");
        }
        if (bean.getVcBean() != null) {
            dataHolder.tv_vice_captain.setText(bean.getVcBean().getName());
        } else {
            dataHolder.tv_vice_captain.setText("");
        }

        dataHolder.tv_already_add.setVisibility(bean.getAlreadyJoin() == 1 ? View.VISIBLE : View.GONE);
        // Only the last row gets the extra bottom space; with 3 teams, only position 2 shows it.
        dataHolder.bottom_margin.setVisibility(position == mData.size() - 1 ? View.VISIBLE : View.GONE);
        // A check value of 0 means unselected; any other value gives the selected background and
        // the tick icon.
        dataHolder.ll_root.setBackground(bean.getCheck() == 0 ?
                (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.shape_bg_dialog) :
                (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.shape_switch_team_selected));
        dataHolder.iv_select.setBackgroundResource(bean.getCheck() == 0 ? R.drawable.ic_unselect_team2 : R.drawable.ic_select_team);


        // Preview and row taps are reported separately, so the caller can tell previewing apart
        // from choosing, and each listener passes the position this row was bound at.
        dataHolder.ll_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemPreviewTeam(position);
                }
            }
        });
        dataHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the default type, so every row uses the one item_switch_teams layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * teamBeans must not be null, because addAll throws on null; clearing first makes the adapter
     * show exactly the new list.
     */
    public void refreshData(List<TeamBean> teamBeans) {
        mData.clear();
        mData.addAll(teamBeans);
        notifyDataSetChanged();
    }

    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_preview)
        LinearLayout ll_preview;
        @BindView(R.id.bottom_margin)
        View bottom_margin;
        @BindView(R.id.tv_vice_captain)
        TextView tv_vice_captain;
        @BindView(R.id.tv_captain)
        TextView tv_captain;
        @BindView(R.id.tv_already_add)
        TextView tv_already_add;
        @BindView(R.id.tv_team_name)
        TextView tv_team_name;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks receive the position of the tapped row as it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemPreviewTeam(int position);
    }
}
