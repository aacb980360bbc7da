/*
 * Shows a list of strings, one text row each. setData replaces the list and redraws all rows, and
 * a null list gives an empty view.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.R;

import java.util.List;

/**
 * Release notes of UpdateApkDialog, one line per row.
 */
public class UpdateApkAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> mDatas;

    public UpdateApkAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row layout's own layout
        // params.
        return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_update_apk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DataHolder) holder).tv_content.setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<String> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    class DataHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
