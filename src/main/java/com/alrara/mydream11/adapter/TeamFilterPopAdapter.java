/*
 * Fills the team filter popup's rows from a fixed array of labels. getView reuses a passed-in row
 * when there is one and rewrites its text and colour each time. The row at index mSelected gets
 * the primary colour and every other row grey.
 */
package com.alrara.mydream11.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrara.mydream11.R;

/**
 * Rows of the team filter popup (PopupUtils.showFilterPopup); the selected row is highlighted.
 */
public class TeamFilterPopAdapter extends BaseAdapter {
    private Activity mContext;
    private String[] mFilters;
    /**
     * Fixed at construction; an index outside the array, such as -1, leaves all rows grey.
     */
    private int mSelected;

    public TeamFilterPopAdapter(Activity context, String[] filters, int selected) {
        this.mContext = context;
        this.mFilters = filters;
        this.mSelected = selected;
    }

    @Override
    public int getCount() {
        return mFilters == null ? 0 : mFilters.length;
    }

    @Override
    public Object getItem(int position) {
        return mFilters[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated; a recycled one keeps its layout and is rewritten below.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_team_filter_pop, null);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(mFilters[position]);
        // The colour is set in both cases because a reused row may still carry the highlight of
        // another position.
        tv_name.setTextColor(mContext.getResources().getColor(position == mSelected ? R.color.colorPrimary : R.color.color_808080));
        return convertView;
    }
}
