/*
 * Shows order records as expandable cards in a RecyclerView. The adapter keeps a reference to the
 * caller's list rather than a copy. Each bind sets the signed amount, the date title and the open
 * or closed detail section from the bean. Clicking a card flips its open flag and closes other
 * open cards in the same startItem group. setTotalSize decides whether the last loaded row shows a
 * bottom spacer.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.OrderRecordBean;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.List;

/**
 * 订单记录RecyclerView --- Adapter
 */
public class OrderRecordAdapter extends RecyclerView.Adapter {


    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up on the next
     * bind. It may be null after setData(null), and getItemCount covers that case.
     */
    private List<OrderRecordBean> mDatas;
    private int mTotalSize;//数据总量

    public OrderRecordAdapter(Context mContext, List<OrderRecordBean> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
    }

    /**
     * Compared with the loaded count for the last row. Example: 20 loaded with a total of 35 shows
     * the spacer, and 35 of 35 hides it. The default of 0 never shows it.
     */
    public void setTotalSize(int totalSize) {
        this.mTotalSize = totalSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final OrderRecordBean bean = mDatas.get(i);
        DataHolder holder = (DataHolder) viewHolder;

        // 最后一个Item显示间距
        holder.bottom_margin.setVisibility(i == mDatas.size() - 1 && mDatas.size() < mTotalSize ? View.VISIBLE : View.GONE);

        // 标题
        holder.ll_top_date.setVisibility(bean.isShowTitle() ? View.VISIBLE : View.GONE);
        holder.tv_title_date.setText(bean.getDateStr());

        // 钱
        double money = bean.getChange_amount();
        // Only amounts above zero get "+ ", so 0 shows "- ". Example: -12.5 becomes "- " followed
        // by toMoney(12.5).
        String str = money > 0 ? "+ " : "- ";
        holder.tv_monney.setText(str + Num2StringUtils.toMoney(Math.abs(bean.getChange_amount())));

        // 提示信息
        holder.tv_info.setVisibility(bean.isOpen() ? View.GONE : View.VISIBLE);
        // 倒三角
        holder.iv_show_status.setImageResource(bean.isOpen() ? R.mipmap.ic_order_up : R.mipmap.ic_order_down);

        // Item下方详细信息
        holder.ll_info.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE);

        holder.tv_type.setText(bean.getOrder_type());// 类型

        // The detail texts are written only for open rows. Closed rows keep older text, but
        // ll_info is hidden then.
        if (bean.isOpen()) {
            holder.tv_id.setText(mContext.getString(R.string.transaction_id) + bean.getOrder_id());// 交易ID
            holder.tv_date.setText(mContext.getString(R.string.transaction_date) + DateUtils.changeMDHMSAtoLocal(bean.getCreate_time()));
            holder.tv_name.setText(mContext.getString(R.string.transaction_team_name) + "   " + UserInfoHelper.getUserName());
        }

        // 卡片点击事件
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 点击展开折叠
                bean.setOpen(!bean.isOpen());
                // Rebinds this row so the arrow, the hint and the details follow the new flag.
                notifyItemChanged(i);

                // 点击展开状态 关闭其他已打开item
                if (bean.isOpen()){
                    // The rows of a group are expected to be consecutive, starting at index
                    // startItem. The return ends the whole click at the first row from another
                    // group. Example: a group at rows 4 to 7, with a click on 6, closes 5 if it is
                    // open and stops at row 8.
                    for (int j = bean.getStartItem(); j < mDatas.size(); j++){
                        OrderRecordBean b =  mDatas.get(j);
                        if (bean.getStartItem() != b.getStartItem()){
                            return;
                        }else if (i != j){
                            if (b.isOpen()){
                                b.setOpen(false);
                                notifyItemChanged(j);
                            }
                        }
                    }

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Replaces the reference without a null check and rebinds every row.
     */
    public void setData(List<OrderRecordBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }


    public class DataHolder extends RecyclerView.ViewHolder {

        // 最后一个Item下方的间距
        @BindView(R.id.bottom_margin)
        public RelativeLayout bottom_margin;

        // 日期标题
        @BindView(R.id.ll_top_date)
        public LinearLayout ll_top_date;
        @BindView(R.id.tv_title_date)
        public TextView tv_title_date;

        @BindView(R.id.tv_monney)
        public TextView tv_monney;// 加减 和 余额显示

        @BindView(R.id.tv_type)
        public TextView tv_type;
        @BindView(R.id.iv_show_status)
        public ImageView iv_show_status;
        @BindView(R.id.tv_info)
        public TextView tv_info;

        // 底部信息
        @BindView(R.id.ll_info)
        public LinearLayout ll_info;

        @BindView(R.id.tv_id)
        public TextView tv_id;// 交易号
        @BindView(R.id.tv_date)
        public TextView tv_date;// 详细日期
        @BindView(R.id.tv_name)
        public TextView tv_name;// 姓名

        /**
         * The whole card is the click target that toggles this row's details.
         */
        @BindView(R.id.cv)
        public CardView cv;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
