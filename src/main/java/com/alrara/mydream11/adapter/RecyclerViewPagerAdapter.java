/*
 * Pages a list of RecyclerViews in a ViewPager: each page object is the RecyclerView itself, added
 * to the container when the pager instantiates that position and removed when it destroys it.
 * Because the page object and its view are the same instance, isViewFromObject is an identity
 * check.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RecyclerViewPagerAdapter extends PagerAdapter {
    private List<RecyclerView> mData;

    public RecyclerViewPagerAdapter(List<RecyclerView> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // Every RecyclerView in the list is counted as a page
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal looks the view up by index, so the list must keep the same order while its pages
        // are shown.
        container.removeView(mData.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mData.get(position));
        return mData.get(position);
    }
}
