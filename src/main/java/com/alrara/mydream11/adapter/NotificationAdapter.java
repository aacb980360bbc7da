/*
 * Shows a list of notification beans as RecyclerView rows. The constructor and setData copy beans
 * into the adapter's own list, and onBindViewHolder fills each recycled DataHolder from its bean.
 * setUIByType then chooses the icon and text from the bean's type code, filling format strings
 * from pipe-separated content. Row clicks report the bound position to an optional listener.
 * setHasMore decides whether the last row shows a bottom spacer.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息列表Adapter
 */
public class NotificationAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Created once and never reassigned, so it is never null. It is only filled by copying, so
     * later changes to a caller's list show up only after setData.
     */
    private List<NotificationBean> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean hasMore;

    public NotificationAdapter(Context context, List<NotificationBean> data) {
        this.mContext = context;
        if (data != null) {
            mDatas.addAll(data);
        }
    }

    /**
     * Read only in onBindViewHolder for the last row. Nothing is refreshed here, so the value
     * applies on the next bind of that row.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notification, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {

        final NotificationBean bean = mDatas.get(i);
        DataHolder holder = (DataHolder) viewHolder;

        // Set on every bind because holders are reused. Example: with 10 beans and hasMore true,
        // only position 9 shows the spacer; with hasMore false no row does.
        holder.bottom_margin.setVisibility(i == mDatas.size() - 1 && hasMore ? View.VISIBLE : View.GONE);

        // 标题
        if (bean.isShowTitle()) {
            // Both branches set visibility so a reused holder never keeps a title from an earlier
            // bean. The title text is written only when it is shown.
            holder.ll_top_date.setVisibility(View.VISIBLE);
            holder.tv_title_date.setText(bean.getDateStr());
        } else {
            holder.ll_top_date.setVisibility(View.GONE);
        }


        // 时间
        holder.tv_date.setText(DateUtils.changeYMDtoLocal(bean.getTime()));

        // 未读标记
        holder.iv_unread.setVisibility(View.GONE);

        // Must run after tv_date gets its text, because type 0 then hides tv_date. Unknown types
        // reach default, which clears the icon and content and shows the date, so nothing stays
        // from the holder's previous bind.
        setUIByType(holder, bean);

        // item点击事件
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set, and setting it to null turns them
                // off again.
                if (mListener != null) {
                    mListener.onItemClick(i);
                }
            }
        });
    }

    /**
     * Each case sets the date visibility, the icon and the content text, so no field keeps a value
     * from an earlier bind. A missing content value, or one with too few parts, gives empty text
     * instead of an exception.
     */
    private void setUIByType(DataHolder holder, NotificationBean bean) {
        switch (bean.getType()) {
            case 0:// 当日没有通知
                holder.tv_date.setVisibility(View.GONE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_no);
                holder.tv_content.setText(mContext.getString(R.string.notify_today_none));
                break;
            case 1:// 积分升级通知
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_bonus);
                if (bean.getContent() != null) {
                    // The pipe is escaped because split takes a regex. Example: "a|b|c" gives
                    // three parts for the three format arguments. "a|b|" gives only two parts,
                    // because split drops trailing empty strings, so the text is cleared.
                    String[] contents = bean.getContent().split("\\|");
                    if (contents.length >= 3) {
                        holder.tv_content.setText(String.format(mContext.getString(R.string.notify_bonus_levelup), contents[0], contents[1], contents[2]));
                    } else {
                        holder.tv_content.setText("");
                    }
                } else {
                    holder.tv_content.setText("");
                }
                break;
            case 2:// 积分变化通知
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_bonus);
                if (bean.getContent() != null) {
                    String[] contents = bean.getContent().split("\\|");
                    // Only the first two parts are used: "x|y|z" formats with x and y, and "x"
                    // alone clears the text.
                    if (contents.length >= 2) {
                        holder.tv_content.setText(String.format(mContext.getString(R.string.notify_bonus), contents[0], contents[1]));
                    } else {
                        holder.tv_content.setText("");
                    }
                } else {
                    holder.tv_content.setText("");
                }

                break;
            case 3:
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_money);
                if (bean.getContent() != null) {
                    // The whole content string is the single format argument here and is not
                    // split.
                    holder.tv_content.setText(String.format(mContext.getString(R.string.notify_recharge), bean.getContent()));
                } else {
                    holder.tv_content.setText("");
                }
                break;
            case 4:// 提现成功提示
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_money);
                if (bean.getContent() != null) {
                    holder.tv_content.setText(String.format(mContext.getString(R.string.notify_withraw_success), bean.getContent()));
                } else {
                    holder.tv_content.setText("");
                }
                break;
            case 5:// PAN 成功
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_pan);
                // The text is a fixed string, and the bean's content is not read.
                holder.tv_content.setText(mContext.getString(R.string.notify_pan_success));
                break;
            case 6: // PAN 失败
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_pan);
                holder.tv_content.setText(mContext.getString(R.string.notify_pan_faild));
                break;
            case 7: // 赛事提醒
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_nofity_matches);
                if (bean.getContent() != null) {
                    String[] contents = bean.getContent().split("\\|");
                    if (contents.length >= 2) {
                        holder.tv_content.setText(String.format(mContext.getString(R.string.notify_match), contents[0], contents[1]));
                    } else {
                        holder.tv_content.setText("");
                    }
                } else {
                    holder.tv_content.setText("");
                }
                break;
            case 8:// 提现失败提示
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.iv_normal_notification.setImageResource(R.mipmap.ic_notify_money);
                if (bean.getContent() != null) {
                    holder.tv_content.setText(String.format(mContext.getString(R.string.notify_withraw_faild), bean.getContent()));
                } else {
                    holder.tv_content.setText("");
                }
                break;
            default:
                holder.tv_date.setVisibility(View.VISIBLE);
                // Setting a null drawable removes whatever icon a reused holder was showing.
                holder.iv_normal_notification.setImageDrawable(null);
                holder.tv_content.setText("");
                break;
        }
    }

    // 点击item
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // mDatas is never null here, so this returns the list size.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced and
     * every row is rebound.
     */
    public void setData(List<NotificationBean> list) {
        if (list != null) {
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }


    /**
     * Non-static and with public fields, so the binding class can assign each view directly.
     */
    public class DataHolder extends RecyclerView.ViewHolder {

        // 通知标题时间
        @BindView(R.id.ll_top_date)
        public LinearLayout ll_top_date;

        // item 容器
        @BindView(R.id.ll_container)
        public LinearLayout ll_container;

        @BindView(R.id.tv_title_date)
        public TextView tv_title_date;

        // 普通消息 ---------------

        // 普通消息 容器
        @BindView(R.id.rl_normal)
        public RelativeLayout rl_normal;

        @BindView(R.id.iv_normal_notification)
        public ImageView iv_normal_notification;

        @BindView(R.id.iv_unread)
        public ImageView iv_unread;

        @BindView(R.id.tv_content)
        public TextView tv_content;

        @BindView(R.id.tv_date)
        public TextView tv_date;

        @BindView(R.id.divider)
        public View divider;

        @BindView(R.id.bottom_margin)
        public RelativeLayout bottom_margin;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching _ViewBinding class. The adapter
            // reads these fields in onBindViewHolder, so this call must finish first.
            ButterKnife.bind(this, itemView);
        }
    }
}
