/*
 * Gives a ViewPager its fragment pages and tab titles from two lists passed at construction; the
 * fragment list alone sets the page count.
 */
package com.alrara.mydream11.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ContestsFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public ContestsFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * Pages whose fragment left the list report POSITION_NONE, so notifyDataSetChanged removes
     * them.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments != null ? fragments.indexOf(object) : -1;
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same index as fragments, so the title list must be at least as
        // long; with no title list the base class's title is used.
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }
}
