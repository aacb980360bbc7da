/*
 * Lists team members so the user can pick a captain and a vice-captain, showing each member's
 * name, points, photo, pick rates and a team-and-role label. Rows are bound from the
 * TeamMemberBean list and the current sort mode, and that mode only changes spacing: when sorting
 * by position, an extra gap ends each role group. Clicks on the two badges and on the photo reach
 * an OnItemClickListener with the row position. setData and setSort replace the list or the mode
 * and rebind every row.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.List;

public class ChoiceCaptainAdapter extends RecyclerView.Adapter {

    /**
     * Only SORT_BY_POSITION changes the layout; any other value is handled the same as
     * SORT_BY_OTHERS.
     */
    public static final int SORT_BY_OTHERS = 1;
    public static final int SORT_BY_POSITION = 0;

    private Context mContext;
    private List<TeamMemberBean> mDatas;
    private OnItemClickListener mListener;
    private int mCurrentSortBy; //0 by position 1 by others

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choice_captain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TeamMemberBean bean = mDatas.get(position);
        DataHolder dataHolder = (DataHolder) holder;
        dataHolder.tv_name.setText(bean.getName());
        dataHolder.tv_team_info.setText(Num2StringUtils.toNumber(bean.getPoints()));
        // Without a URL the default header image is set explicitly, which also replaces a photo
        // left in a recycled holder.
        if(!TextUtils.isEmpty(bean.getUrl())){
            GlideTools.loadImage(mContext, bean.getUrl(), dataHolder.iv_header);
        }else {
            dataHolder.iv_header.setImageResource(R.mipmap.ic_header);
        }

        dataHolder.tv_c_sb.setText(Num2StringUtils.toNumber(bean.getCselect_rate()) + "%");
        dataHolder.tv_vc_sb.setText(Num2StringUtils.toNumber(bean.getVcselect_rate()) + "%");

        // The label joins the upper-cased team key and the role name; for example, key "ind" with
        // role 1 gives "IND-" followed by the tab_bat string.
        String info = bean.getTeam_key().toUpperCase() + "-" + getPositionName(mDatas.get(position).getRole());
        dataHolder.tv_team_role.setText(info);
        // Only an isLeftTeam value of 1 enables the label and every other value disables it; both
        // branches set the state, so a recycled row never keeps the old one.
        if (bean.getIsLeftTeam() == 1) {
            dataHolder.tv_team_role.setEnabled(true);
        } else {
            dataHolder.tv_team_role.setEnabled(false);
        }
        // A chosen captain shows 2x in the checked style, otherwise C in the unchecked style; the
        // vice-captain badge below follows the same pattern with 1.5x and VC.
        if (bean.isC()) {
            dataHolder.tvC.setText("2x");
            dataHolder.tvC.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            dataHolder.tvC.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_captainer_checked));

        } else {
            dataHolder.tvC.setText("C");
            dataHolder.tvC.setTextColor(ContextCompat.getColor(mContext, R.color.color_808080));
            dataHolder.tvC.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_captainer_uncheck));
        }
        if (bean.isVc()) {
            dataHolder.tvVC.setText("1.5x");
            dataHolder.tvVC.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            dataHolder.tvVC.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_captainer_checked));
        } else {
            dataHolder.tvVC.setText("VC");
            dataHolder.tvVC.setTextColor(ContextCompat.getColor(mContext, R.color.color_808080));
            dataHolder.tvVC.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_captainer_uncheck));
        }
        // In position sort the extra gap shows when the next member has a different role; for
        // roles [0, 0, 1], row 0 hides it, row 1 shows it, and the last row hides it because no
        // member follows.
        if (mCurrentSortBy == SORT_BY_POSITION && position < mDatas.size() - 1) {
            TeamMemberBean nextBean = mDatas.get(position + 1);
            if (nextBean.getRole() != bean.getRole()) {
                dataHolder.bottom_margin2.setVisibility(View.VISIBLE);
            } else {
                dataHolder.bottom_margin2.setVisibility(View.GONE);
            }
        } else {
            dataHolder.bottom_margin2.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom spacer.
        if (position == mDatas.size() - 1) {
            dataHolder.bottom_margin.setVisibility(View.VISIBLE);
        } else {
            dataHolder.bottom_margin.setVisibility(View.GONE);
        }
        // The badge listeners are attached only if a listener exists at bind time, and they call
        // it without a null check; a listener set later reaches the badges on the next rebind, for
        // example through setData or setSort.
        if (mListener != null) {
            dataHolder.tvC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position, true);
                }
            });
            dataHolder.tvVC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position, false);
                }
            });
        }
        // The photo listener is always attached, checks for a listener at click time and always
        // passes true as the captain flag.
        dataHolder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onHeaderClick(position, true);
                }
            }
        });
    }

    /**
     * Maps role codes 0 to 3 to the tab_wk, tab_bat, tab_ar and tab_bowl strings in that order;
     * any other code returns null.
     */
    private String getPositionName(int role) {
        String name = null;
        switch (role) {
            case 0:
                name = mContext.getString(R.string.tab_wk);
                break;
            case 1:
                name = mContext.getString(R.string.tab_bat);
                break;
            case 2:
                name = mContext.getString(R.string.tab_ar);
                break;
            case 3:
                name = mContext.getString(R.string.tab_bowl);
                break;
        }
        return name;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public ChoiceCaptainAdapter(Context context, List<TeamMemberBean> datas, int currentSortBy) {
        mContext = context;
        mDatas = datas;
        mCurrentSortBy = currentSortBy;
    }

    /**
     * Keeps the given list reference and rebinds all rows, which matters because a row's gap
     * depends on the member after it.
     */
    public void setData(List<TeamMemberBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    public void setSort(int sortBy) {
        mCurrentSortBy = sortBy;
        notifyDataSetChanged();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        public LinearLayout ll_container;
        @BindView(R.id.iv_header)
        public RadiusImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_team_info)
        public TextView tv_team_info;
        @BindView(R.id.tv_c)
        public TextView tvC;
        @BindView(R.id.tv_vc)
        public TextView tvVC;
        @BindView(R.id.divider)
        public View divider;
        @BindView(R.id.tv_c_sb)
        public TextView tv_c_sb;
        @BindView(R.id.tv_vc_sb)
        public TextView tv_vc_sb;
        @BindView(R.id.tv_team_role)
        public TextView tv_team_role;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.bottom_margin2)
        public View bottom_margin2;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * onItemClick receives true for the captain badge and false for the vice-captain badge.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isCaptain);
        void onHeaderClick(int position, boolean isCaptain);
    }

    /**
     * 添加一个点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
