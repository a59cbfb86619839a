/*
 * Supplies the home tabs to a ViewPager. getCount reports the count given to the constructor, and
 * the pager asks getItem and getPageTitle for each position below that count.
 */
package com.example.cric.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.cric.fragments.Fragment_SeriesList;
import com.example.cric.fragments.Live;

/**
 * The home tabs: live matches, then the series list.
 */
public class PagerAdapter_Home extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    private String[] tabTitles = new String[]{"Live", "Series"};

    /**
     * NumOfTabs must be at most 2, the length of tabTitles.
     */
    public PagerAdapter_Home(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call, and positions past 1 give null, so only positions
        // 0 and 1 yield tabs.
        switch (position) {
            case 0:
                return new Live();

            case 1:
                return new Fragment_SeriesList();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
