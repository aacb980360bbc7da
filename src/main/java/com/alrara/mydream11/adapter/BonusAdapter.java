/*
 * Shows bonus offers in a RecyclerView, one item_bonus row per BonusBean, with the amount
 * formatted as money and an expiry line built from a string resource. Each row has two clickable
 * labels that pass the row's position to an OnItemClickListener, which the host sets after
 * construction. ButterKnife finds each row's views in the holder's constructor.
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
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.List;

public class BonusAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<BonusBean> mDatas;
    private OnItemClickListener mListener;

    /**
     * Callbacks for the two clickable labels; each receives the adapter position of the clicked
     * row.
     */
    public interface OnItemClickListener {
        void onOfferDetailsClick(int position);
        void onClaimNowClick(int position);
    }

    public BonusAdapter(Context context, List<BonusBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DataHolder dataHolder = (DataHolder) holder;
        BonusBean item = mDatas.get(position);
        dataHolder.tv_bonus.setText(Num2StringUtils.toMoney(item.getMoney()));
        // The coupons_expire resource is used as a format pattern, with the expiry day count as
        // its single argument.
        dataHolder.tv_expires.setText(String.format(mContext.getString(R.string.coupons_expire), item.getExpireDays()));
        // The listener is read when the label is clicked, not when the row is bound, so a listener
        // set after binding still gets clicks; the position passed is the one captured at this
        // bind.
        dataHolder.tv_offer_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOfferDetailsClick(position);
                }
            }
        });
        dataHolder.tv_claim_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClaimNowClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 添加一个点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 自定义ViewHolder
     */
    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;
        @BindView(R.id.tv_expires)
        public TextView tv_expires;
        @BindView(R.id.tv_offer_detail)
        public TextView tv_offer_detail;
        @BindView(R.id.tv_claim_now)
        public TextView tv_claim_now;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
