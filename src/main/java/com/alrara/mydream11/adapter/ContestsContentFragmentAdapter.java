/*
 * Serves a list of fragments to a ViewPager as its pages, one page per entry, and a null list
 * gives no pages.
 */
package com.alrara.mydream11.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ContestsContentFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ContestsContentFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
     * Returning POSITION_NONE lets the pager drop the page of a fragment that was taken out of the
     * list once notifyDataSetChanged is called.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports each fragment's current index in the list, or POSITION_NONE when it is not in the list.
        int index = fragments != null ? fragments.indexOf(object) : -1;
        return index >= 0 ? index : POSITION_NONE;
    }
}
