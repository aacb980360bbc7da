/*
 * Lists the players to choose from when building a team: one card per player with name, team and
 * role, selection rate, credits, points and an add or remove icon. The caller passes selection
 * limits through setMemberFull, setLeftFull, setRightFull and setCredits. onBindViewHolder turns
 * these into a mask over any card that cannot be picked right now. The setters only store state,
 * so the caller must cause a rebind, either with setData or by returning true from needRefreshAll
 * after a card tap. Taps on the card and on the avatar reach OnItemClickListener together with
 * whether that card was masked.
 */
package com.alrara.mydream11.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.NumberUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.List;

public class TeamMemberAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TeamMemberBean> mDatas;
    private String mLeftTeamName;
    /**
     * Quota flags checked in the order whole team, left side, right side; only the first one set
     * decides the quota part of the mask.
     */
    private boolean isLeftFull, isRightFull, isMemberFull;
    /**
     * Remaining budget; a card that is not checked and costs more than this is masked.
     */
    private double leftCredits = Constants.criketMaxCredits;
    private OnItemClickListener mListener;
    private int mFilter;

    /**
     * The list is kept by reference, not copied.
     */
    public TeamMemberAdapter(Context context, List<TeamMemberBean> mDatas, String mLeftTeamName, int filter) {
        mContext = context;
        this.mDatas = mDatas;
        this.mLeftTeamName = mLeftTeamName;
        mFilter = filter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_team_members, viewGroup, false);
        return new DataHolder(view);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        TeamMemberBean bean = mDatas.get(position);

        DataHolder dataHolder = (DataHolder) holder;
        // Only the last row gets extra bottom space, for example position 14 of 15.
        dataHolder.bottom_margin.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        dataHolder.tv_name.setText(bean.getName());
        // Builds text such as the uppercased team key, a dash, and the localized role name from
        // getPositionName.
        String teamAndPositionStr = bean.getTeam_key().toUpperCase() + "-" + getPositionName(mDatas.get(position).getRole());

        dataHolder.tv_team_role.setText(teamAndPositionStr);
        // The role label is enabled for left-team players and disabled for the others.
        dataHolder.tv_team_role.setEnabled(bean.getIsLeftTeam() == 1 ? true : false);

        // 显示队员选择率
        dataHolder.tv_team_info.setText(mContext.getString(R.string.team_sel_by)
                + Num2StringUtils.toNumber(bean.getSelect_rate()) + "%");
        // Without a URL the default header image is set, so a recycled card does not keep another
        // player's photo.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            GlideTools.loadImage(mContext, bean.getUrl(), dataHolder.iv_header);
        } else {
            dataHolder.iv_header.setImageResource(R.mipmap.ic_header);
        }
        dataHolder.tv_credits.setText(String.valueOf(NumberUtils.tranToADecimal(bean.getCredits())));
        dataHolder.tv_point.setText(String.valueOf(Num2StringUtils.toNumber(bean.getPoints())));

        // Checked players get a highlight color and a remove icon; others get white and an add
        // icon.
        dataHolder.ll_container.setBackgroundColor(bean.getChecked() == 1 ?
                mContext.getResources().getColor(R.color.color_FFF4DD) : Color.WHITE);
        dataHolder.iv_add_member.setImageResource(bean.getChecked() == 1 ? R.mipmap.ic_delete_member : R.mipmap.ic_add_member);

        // When the whole team is full, every unchosen player is masked; chosen players stay
        // tappable so they can be removed.
        if (isMemberFull) {
            dataHolder.mask.setVisibility(bean.getChecked() == 1 ? View.GONE : View.VISIBLE);
        } else if (isLeftFull) {
            dataHolder.mask.setVisibility(bean.getChecked() == 1 || bean.getIsLeftTeam() != 1 ? View.GONE : View.VISIBLE);
        } else if (isRightFull) {
            dataHolder.mask.setVisibility(bean.getChecked() == 1 || bean.getIsLeftTeam() == 1 ? View.GONE : View.VISIBLE);
        } else {
            dataHolder.mask.setVisibility(View.GONE);
        }
        // The credit test runs only if the quota step left the card unmasked. For example, with
        // 7.5 credits left, an unchosen 8.0 player is masked and a 7.0 player is not.
        if (dataHolder.mask.getVisibility() != View.VISIBLE) {
            dataHolder.mask.setVisibility(bean.getChecked() == 1 || leftCredits >= bean.getCredits() ?
                    View.GONE : View.VISIBLE);
        }
        // 显示队员是否阵容是否发布
        switch (bean.getState()) {
            // State 0 hides the announced block; 1 shows a green dot with its label; 2 shows a red
            // dot without the label.
            case 0:
                dataHolder.ll_anounced.setVisibility(View.GONE);
                break;
            case 1:
                dataHolder.ll_anounced.setVisibility(View.VISIBLE);
                dataHolder.view_anounced_point.setBackgroundResource(R.drawable.shape_green_point_8);
                dataHolder.tv_anounced.setVisibility(View.VISIBLE);
                break;
            case 2:
                dataHolder.ll_anounced.setVisibility(View.VISIBLE);
                dataHolder.view_anounced_point.setBackgroundResource(R.drawable.shape_red_point_8);
                dataHolder.tv_anounced.setVisibility(View.GONE);
                break;
        }

        // The current mask state goes to the listener, which decides whether to act; a true result
        // rebinds every row so the masks reflect the new selection.
        dataHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    if (mListener.needRefreshAll(position, dataHolder.mask.getVisibility() == View.VISIBLE)) {
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // An avatar tap also reports the mask state but never triggers a rebind.
        dataHolder.iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onHeaderClick(position, dataHolder.mask.getVisibility() == View.VISIBLE);
                }
            }
        });
    }

    /**
     * wicket keeper         0,
     * batsman               1,
     * allrounder            2,
     * bowler                3,
     *
     * @param position role code of the player
     * @return the localized role name, or null for an unknown role
     */
    private String getPositionName(int position) {
        String name = null;
        switch (position) {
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
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mask)
        public View mask;
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.ll_container)
        public LinearLayout ll_container;
        @BindView(R.id.rl_container)
        public RelativeLayout rl_container;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_team_info)
        public TextView tv_team_info;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_credits)
        public TextView tv_credits;
        @BindView(R.id.iv_add_member)
        public ImageView iv_add_member;
        @BindView(R.id.ll_anounced)
        public LinearLayout ll_anounced;
        @BindView(R.id.view_anounced_point)
        public View view_anounced_point;
        @BindView(R.id.tv_anounced)
        public TextView tv_anounced;
        @BindView(R.id.tv_team_role)
        public TextView tv_team_role;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * These setters do not call notifyDataSetChanged; their values apply only to rows bound
     * afterwards.
     */
    public void setMemberFull(boolean full) {
        isMemberFull = full;
    }

    public void setLeftFull(boolean full) {
        isLeftFull = full;
    }

    public void setRightFull(boolean full) {
        isRightFull = full;
    }

    /**
     * Sets the remaining budget used by the credit test in onBindViewHolder.
     */
    public void setCredits(double credits) {
        leftCredits = credits;
    }

    /**
     * Replaces the list reference and rebinds every row, which also applies any flags or credits
     * set before.
     */
    public void setData(List<TeamMemberBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * needRefreshAll returns whether the whole list must be redrawn after a card tap; masked tells
     * the caller whether that player is currently blocked.
     */
    public interface OnItemClickListener {
        boolean needRefreshAll(int position, boolean masked);

        void onHeaderClick(int position, boolean masked);
    }
}
