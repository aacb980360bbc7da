package com.alrara.mydream11.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // i must be within 0..size-1.
        return fragments != null ? fragments.get(i) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Gives each fragment's current index so the pager can follow reordering; a fragment not
        // in the list gives POSITION_NONE.
        int index = fragments != null ? fragments.indexOf(object) : -1;
        return index >= 0 ? index : POSITION_NONE;
    }
}
